/*
 * Cache key holding a plain string, readable through the public field or getKey.
 */
package app.image;

public final class StringSource extends CacheEntry.CacheKey {
    public final String key;

    public StringSource(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}

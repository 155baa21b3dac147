package app.image;

import android.net.Uri;

/** 
 * UriSource - quản lý Uri nguồn ảnh
 */
public final class UriSource extends CacheEntry.CacheKey {
    /**
     * Stored exactly as passed; the constructor does no null check on the Uri.
     */
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }

    public final Uri getUri() {
        return uri;
    }
}

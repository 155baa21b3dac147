/*
 * Defines what the file-backed and source-backed entries share. Each one exposes its bytes as a
 * file path, as a path or null, or as a buffered source, and each reports its key and can be
 * closed. The nested key type is empty and serves only as a common base type.
 */
package app.image;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.Path;

/**
 * An image's bytes, readable as a source or as a file, with the key it was loaded under.
 */
public abstract class CacheEntry implements Closeable {

    /**
     * The argument is not read.
     */
    public CacheEntry(Object unused) {
    }

    public abstract Path getFile();

    public abstract Path getFileOrNull();

    public abstract CacheKey getCacheKey();

    public abstract BufferedSource getSource() throws IOException;

    /**
     * Where an entry's bytes came from (a string key or a Uri).
     */
    public abstract static class CacheKey {
    }
}

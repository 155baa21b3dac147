/*
 * Entry whose bytes already live in a file on a given FileSystem. The path, key and cache key are
 * fixed at construction. The buffered source is opened lazily from that file system and then
 * reused. close releases that source and an extra closeable supplied by the creator, after which
 * file and source access fail.
 */
package app.image;

import java.io.Closeable;
import java.io.IOException;

import app.image.util.IoUtils;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

/**
 * Nguồn dữ liệu đọc từ một file trên FileSystem
 */
public final class FileCacheEntry extends CacheEntry {

    public final Path file;
    public final FileSystem fileSystem;
    public final String key;
    public final Closeable closeable;
    public final CacheEntry.CacheKey cacheKey;
    public boolean isClosed;
    public BufferedSource source;

    public FileCacheEntry(
            Path file,
            FileSystem fileSystem,
            String key,
            Closeable closeable,
            CacheEntry.CacheKey cacheKey
    ) {
        // Methods that read state are synchronized on this instance, so close cannot interleave
        // with getSource or getFile.
        super(null);
        this.file = file;
        this.fileSystem = fileSystem;
        this.key = key;
        this.closeable = closeable;
        this.cacheKey = cacheKey;
    }

    @Override
    public synchronized Path getFile() {
        // Throws IllegalStateException once close has run; getFileOrNull delegates here and
        // throws too.
        checkNotClosed();
        return file;
    }

    @Override
    public Path getFileOrNull() {
        // The file exists from construction, so this never has a null case and returns the same
        // path as getFile.
        return getFile();
    }

    @Override
    public CacheEntry.CacheKey getCacheKey() {
        // Unlike getFile, this still works after close.
        return cacheKey;
    }

    @Override
    public synchronized void close() {
        // Set before closing anything, so later getSource and getFile calls fail even if a
        // close throws quietly. A second close closes the same objects again.
        isClosed = true;
        BufferedSource s = source;
        if (s != null) {
            IoUtils.closeQuietly(s);
        }
        // The extra closeable is released after the source, and a null one is simply skipped.
        Closeable c = closeable;
        if (c != null) {
            IoUtils.closeQuietly(c);
        }
    }

    @Override
    public synchronized BufferedSource getSource() throws IOException {
        checkNotClosed();
        BufferedSource s = source;
        // The buffered source is opened once, on first use, and the same instance is returned
        // afterwards.
        if (s != null) return s;
        // The source is opened through getFileSystem rather than by reading the field directly.
        source = Okio.buffer(getFileSystem().source(file));
        return source;
    }

    public final void checkNotClosed() {
        if (isClosed) throw new IllegalStateException("closed");
    }

    public final String getKey() {
        return key;
    }

    public FileSystem getFileSystem() {
        return fileSystem;
    }
}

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
public final class DiskCacheSnapshot extends CacheEntry {

    public final Path metadata;
    public final FileSystem fileSystem;
    public final String key;
    public final Closeable closeable;
    public final CacheEntry.CacheKey metadata2;
    public boolean isClosed;
    public BufferedSource source;

    public DiskCacheSnapshot(
            Path metadata,
            FileSystem fileSystem,
            String key,
            Closeable closeable,
            CacheEntry.CacheKey metadata2
    ) {
        // Methods that read state are synchronized on this instance, so close cannot interleave
        // with getSource or getMetadata.
        super(null);
        this.metadata = metadata;
        this.fileSystem = fileSystem;
        this.key = key;
        this.closeable = closeable;
        this.metadata2 = metadata2;
    }

    @Override
    public synchronized Path getMetadata() {
        // Throws IllegalStateException once close has run; getMetadataFile delegates here and
        // throws too.
        checkNotClosed();
        return metadata;
    }

    @Override
    public Path getMetadataFile() {
        return getMetadata();
    }

    @Override
    public CacheEntry.CacheKey getCacheKey() {
        // Unlike getMetadata, this still works after close.
        return metadata2;
    }

    @Override
    public synchronized void close() {
        // Set before closing anything, so later getSource and getMetadata calls fail even if a
        // close throws quietly. A second close closes the same objects again.
        isClosed = true;
        BufferedSource s = source;
        if (s != null) {
            IoUtils.closeQuietly(s);
        }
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
        source = Okio.buffer(getFileSystem().source(metadata));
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

/*
 * Entry that starts from an in-memory source and becomes a file only when one is asked for. Before
 * getFile, getSource returns the original source. getFile drains that source into a new temporary
 * file and drops it, and after that getSource opens a fresh source over the file. close releases
 * whichever source is held and deletes the temporary file if one was written.
 */
package app.image;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function0;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

import app.image.util.IoUtils;

/**
 * Bytes held as a source. When a file is asked for, the source is written once to a temporary
 * file in the directory the factory gives, and read from that file afterwards.
 */
public final class SourceCacheEntry extends CacheEntry {
    public final Function0<File> directory;
    public final CacheEntry.CacheKey cacheKey;
    public boolean isClosed;
    public BufferedSource source;
    public Path file;

    public SourceCacheEntry(BufferedSource source, Function0<File> directory, CacheEntry.CacheKey cacheKey) {
        super(null);
        this.source = source;
        this.directory = directory;
        this.cacheKey = cacheKey;
    }

    @Override
    public synchronized Path getFile() {
        checkNotClosed();
        if (file != null) return file;
        try {
            // The null suffix gives the default ".tmp" suffix. The directory factory is called
            // only here, so it runs once for each attempt to write the file.
            File tempFile = File.createTempFile("tmp", null, directory.invoke());
            Path path = Path.get(tempFile);
            try (BufferedSink sink = Okio.buffer(FileSystem.SYSTEM.sink(path, false))) {
                sink.writeAll(source);
            }
            // Clearing the source after writing is what makes getSource reopen from the file from
            // now on.
            source = null;
            file = path;
            return path;
        } catch (IOException e) {
            // IO failures are rethrown unchecked because getFile declares no IOException. file is
            // assigned only after a successful write.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized Path getFileOrNull() {
        checkNotClosed();
        // Returns null until getFile has written the temporary file, and it never starts that
        // write itself.
        return file;
    }

    @Override
    public CacheEntry.CacheKey getCacheKey() {
        return cacheKey;
    }

    @Override
    public synchronized BufferedSource getSource() throws IOException {
        checkNotClosed();
        if (source != null) return source;
        source = Okio.buffer(FileSystem.SYSTEM.source(file));
        return source;
    }

    @Override
    public synchronized void close() throws IOException {
        isClosed = true;
        if (source != null) IoUtils.closeQuietly(source);
        if (file != null) FileSystem.SYSTEM.delete(file, false);
    }

    public final void checkNotClosed() {
        if (isClosed) throw new IllegalStateException("closed");
    }
}

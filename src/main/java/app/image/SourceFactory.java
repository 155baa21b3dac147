package app.image;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

import app.image.util.IoUtils;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

public abstract class SourceFactory {

    /**
     * Both directory helpers return the same IoUtils.getDirectory result.
     */
    public static final File filesDirectory(Context ctx) {
        return IoUtils.getDirectory(ctx);
    }

    public static final File cacheDirectory(Context ctx) {
        return IoUtils.getDirectory(ctx);
    }

    public static final CacheEntry createSourceEntry(
            BufferedSource src,
            Context ctx,
            CacheEntry.CacheKey key
    ) {
        // The directory is passed as a supplier, so it is looked up only when SourceCacheEntry
        // calls it.
        return new SourceCacheEntry(src, () -> cacheDirectory(ctx), key);
    }

    public static final CacheEntry createSourceEntry(BufferedSource src, Context ctx) {
        // This overload has no cache key; it passes null.
        return new SourceCacheEntry(src, () -> filesDirectory(ctx), null);
    }

    public static final CacheEntry createFileEntry(
            Path file,
            FileSystem fileSystem,
            String key,
            Closeable closeable
    ) {
        return new FileCacheEntry(file, fileSystem, key, closeable, null);
    }

    /**
     * Bit 1 (file) has no default. Example: mask 6 uses FileSystem.SYSTEM and a null key but
     * keeps the given closeable; the any argument is not read.
     */
    public static CacheEntry createFileEntry(
            Path file,
            FileSystem fileSystem,
            String key,
            Closeable closeable,
            int mask,
            Object any
    ) {
        // Các bit trong mask chọn giá trị mặc định cho tham số tương ứng
        if ((mask & 2) != 0) {
            fileSystem = FileSystem.SYSTEM;
        }

        if ((mask & 4) != 0) {
            key = null;
        }

        if ((mask & 8) != 0) {
            closeable = null;
        }

        return createFileEntry(file, fileSystem, key, closeable);
    }
}

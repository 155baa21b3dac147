/*
 * Static helpers for closing and cache storage: closeQuietly swallows checked failures from close
 * but rethrows runtime ones, and getDirectory hands back the cache directory after trying to
 * create it.
 */
package app.image.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Closes without throwing; a RuntimeException still propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * The app's cache directory, created if missing.
     */
    public static File getDirectory(Context context) {
        File dir = context.getCacheDir();
        dir.mkdirs();
        return dir;
    }
}

/*
 * Static-only helper whose single method never returns null, so callers can pass its result on
 * without a check.
 */
package app.image.util;

import android.graphics.Bitmap;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The bitmap's config, or ARGB_8888 when it has none (e.g. a hardware bitmap's may be null).
     */
    public static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        return config != null ? config : Bitmap.Config.ARGB_8888;
    }
}

/*
 * Decides from the policy and MIME type whether EXIF is read, and answers simple questions about
 * an ExifInfo's rotation that ExifOrientationDecoder uses to skip work.
 */
package app.image;

import java.util.Set;

import coil.decode.ExifOrientationPolicy;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

/**
 * ExifUtils - chứa danh sách mime type & hàm tiện ích
 */
public abstract class ExifUtils {

    public static final Set<String> EXIF_MIME_TYPES = SetsKt.setOf(new String[]{
            "image/jpeg", "image/webp", "image/heic", "image/heif"
    });

    public static final boolean canUseExif(ExifOrientationPolicy policy, String mimeType) {
        switch (policy) {
            case RESPECT_PERFORMANCE:
                // A null MIME type yields false here, while RESPECT_ALL returns true even for a
                // null or unlisted type.
                return mimeType != null && EXIF_MIME_TYPES.contains(mimeType);
            case RESPECT_ALL:
                return true;
            case IGNORE:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean hasRotation(ExifInfo info) {
        // Negative or zero degrees count as no rotation.
        return info.getRotationDegrees() > 0;
    }

    public static final boolean needsDimensionSwap(ExifInfo info) {
        return info.getRotationDegrees() == 90 || info.getRotationDegrees() == 270;
    }
}

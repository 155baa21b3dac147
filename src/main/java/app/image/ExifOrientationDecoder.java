/*
 * Reads EXIF orientation from an image stream and redraws a decoded bitmap so it appears upright.
 * readExifInfo asks ExifUtils whether the policy and MIME type allow reading, then takes the
 * rotation and flip from a peeked view of the source, so the caller can still decode the whole
 * stream afterwards; otherwise it returns ExifInfo.NONE. applyOrientation takes that ExifInfo and
 * builds a matrix around the bitmap centre. It then shifts the result back to the origin and draws
 * it into a new bitmap. When a transform is needed it recycles the input, so callers must switch
 * to the returned bitmap.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.IOException;

import androidx.exifinterface.media.ExifInterface;

import coil.decode.ExifOrientationPolicy;
import app.image.util.BitmapUtils;
import okio.BufferedSource;

// ExifOrientationDecoder - đọc và xoay bitmap dựa theo EXIF
public final class ExifOrientationDecoder {

    public static final ExifOrientationDecoder INSTANCE = new ExifOrientationDecoder();

    /**
     * Flags 3 combine Paint.ANTI_ALIAS_FLAG and Paint.FILTER_BITMAP_FLAG, so rotated pixels are
     * filtered rather than picked; the one Paint is shared by every call.
     */
    public static final Paint paint = new Paint(3);

    /**
     * Đọc EXIF từ stream và trả về thông tin orientation
     */
    public final ExifInfo readExifInfo(String mimeType, BufferedSource srcStream, ExifOrientationPolicy policy) throws IOException {
        if (ExifUtils.canUseExif(policy, mimeType)) {
            // Đọc qua peek() để không tiêu thụ dữ liệu của source gốc
            srcStream = srcStream.peek();
            ExifInterface reader = new ExifInterface(new ExifInterfaceInputStream(srcStream.inputStream()));
            return new ExifInfo(reader.getRotationDegrees(), reader.isFlipped());
        } else {
            return ExifInfo.NONE;
        }
    }

    /**
     * Áp dụng xoay/flip cho bitmap dựa trên EXIF
     */
    public final Bitmap applyOrientation(Bitmap bitmap, ExifInfo exifInfo) {
        // With rotation 0 and no flip, the same instance comes back untouched and unrecycled, and
        // nothing is allocated.
        if (!exifInfo.isFlipped() && !ExifUtils.hasRotation(exifInfo)) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        float centerX = (float)bitmap.getWidth() / 2;
        float centerY = (float)bitmap.getHeight() / 2;

        // The flip is posted before the rotation, so the mirror happens in the image's own frame
        // and the result is then turned; reversing the order gives a different image for 90 and
        // 270 degrees.
        if (exifInfo.isFlipped()) {
            matrix.postScale(-1.0F, 1.0F, centerX, centerY);
        }

        if (ExifUtils.hasRotation(exifInfo)) {
            matrix.postRotate(exifInfo.getRotationDegrees(), centerX, centerY);
        }

        // Example: rotating a 400x300 bitmap by 90 about (200,150) maps its bounds to left 50, top
        // -50, right 350, bottom 350; translating by (-50, 50) moves it to 0..300 by 0..400, which
        // fits the swapped canvas.
        RectF boundsF = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(boundsF);
        if (boundsF.left != 0.0F || boundsF.top != 0.0F) {
            matrix.postTranslate(-boundsF.left, -boundsF.top);
        }

        Bitmap transformedBitmap;
        // Only 90 and 270 swap width and height; 180 and a flip alone keep the original size.
        if (ExifUtils.needsDimensionSwap(exifInfo)) {
            transformedBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), BitmapUtils.getSafeConfig(bitmap));
        } else {
            transformedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), BitmapUtils.getSafeConfig(bitmap));
        }

        Canvas canvas = new Canvas(transformedBitmap);
        canvas.drawBitmap(bitmap, matrix, paint);
        // Recycling happens only after drawing, because the canvas still reads the source pixels
        // until drawBitmap returns.
        bitmap.recycle();

        return transformedBitmap;
    }
}

/*
 * Computes how much a source image must be scaled to meet a destination size under Coil's FILL or
 * FIT rule. Both scale methods return a ratio: FILL takes the larger factor so the image covers
 * the target, and FIT takes the smaller so it fits inside. computeSampleSize instead returns a
 * power-of-two downsampling divisor and chooses the opposite way for each rule. No argument is
 * validated, so zero sizes give infinite ratios or an ArithmeticException.
 */
package app.image;

import coil.size.Scale;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ranges.RangesKt;

/**
 * ScaleCalculator - tính toán tỉ lệ bitmap khi resize
 */
public final class ScaleCalculator {

    public static final ScaleCalculator INSTANCE = new ScaleCalculator();

    // Tính scale double giữa image và destination size
    public static final double computeScaleInt(
            int srcWidth,
            int srcHeight,
            int dstWidth,
            int dstHeight,
            Scale scaleType
    ) {
        // Example: source 4000x3000 and destination 1000x1000 give 0.25 and 0.333; FILL returns
        // 0.333, FIT 0.25. The division is done in double, so a zero source width gives infinity
        // instead of an exception.
        double widthScale = (double) dstWidth / srcWidth;
        double heightScale = (double) dstHeight / srcHeight;

        switch (scaleType) {
            case FILL:
                return Math.max(widthScale, heightScale);

            case FIT:
                return Math.min(widthScale, heightScale);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Tính scale double giữa image và kích thước mong muốn (double)
    public static final double computeScaleDouble(
            double srcWidth,
            double srcHeight,
            double dstWidth,
            double dstHeight,
            Scale scaleType
    ) {
        double widthScale = dstWidth / srcWidth;
        double heightScale = dstHeight / srcHeight;

        switch (scaleType) {
            case FILL:
                return Math.max(widthScale, heightScale);

            case FIT:
                return Math.min(widthScale, heightScale);

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Tính sampleSize phù hợp, luôn >= 1
    public static final int computeSampleSize(
            int srcWidth,
            int srcHeight,
            int dstWidth,
            int dstHeight,
            Scale scaleType
    ) {
        // Integer division followed by highestOneBit rounds each ratio down to a power of two:
        // 4000/1000 is 4 and 3000/1000 is 3, giving 4 and 2. FILL takes 2 so the sampled 2000x1500
        // still covers the target, FIT takes 4. A zero destination side throws
        // ArithmeticException.
        int widthSample = Integer.highestOneBit(srcWidth / dstWidth);
        int heightSample = Integer.highestOneBit(srcHeight / dstHeight);

        int sampleSize;
        switch (scaleType) {
            case FILL:
                sampleSize = Math.min(widthSample, heightSample);
                break;

            case FIT:
                sampleSize = Math.max(widthSample, heightSample);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        // sampleSize >= 1
        return RangesKt.coerceAtLeast(sampleSize, 1);
    }
}

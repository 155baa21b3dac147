/*
 * Immutable pair of a rotation and a mirror flag, readable either through the public fields or
 * through the getters. NONE is the shared instance with no rotation and no mirroring. The
 * constructor accepts any int, so nothing limits a rotation to multiples of 90.
 */
package app.image;

/**
 * The EXIF orientation of an image: a clockwise rotation and whether it is mirrored.
 */
public final class ExifInfo {
    public static final ExifInfo NONE = new ExifInfo(0, false);

    public final int rotationDegrees;
    public final boolean flipped;

    public ExifInfo(int rotationDegrees, boolean flipped) {
        this.rotationDegrees = rotationDegrees;
        this.flipped = flipped;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public boolean isFlipped() {
        return flipped;
    }
}

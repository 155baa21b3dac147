/*
 * Models a target size as a width and a height Dimension. Size.ZERO, with both sides Undefined, is
 * the value that isZero() tests for, and createSize builds a concrete size from two pixel counts.
 * equals, hashCode and toString are written out by hand but cover the same two fields a data class
 * would.
 */
package app.size

data class Size(
    val width: Dimension,
    val height: Dimension,
) {
    /**
     * Compares the same two fields that hashCode combines, so equal sizes always hash alike, as
     * HashMap and HashSet keys need.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Both dimensions must match; Undefined only equals Undefined.
        return other is Size &&
            height == other.height &&
            width == other.width
    }

    /**
     * For example, Pixel(100) and Pixel(200) hash to 100 * 31 + 200 = 3300.
     */
    override fun hashCode() =
        width.hashCode() * 31 + height.hashCode()

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        /**
         * Both sides Undefined; isZero() checks against this value.
         */
        val ZERO = Size(Dimension.Undefined, Dimension.Undefined)
    }
}

/**
 * Both values must be above zero, or Dimension.Pixel throws IllegalArgumentException.
 */
fun createSize(
    width: Int,
    height: Int,
): Size {
    return Size(
        Dimension.Pixel(width),
        Dimension.Pixel(height),
    )
}

/**
 * True only for the Undefined pair, since a Pixel can never hold zero.
 */
fun Size.isZero(): Boolean {
    // Goes through the overridden equals rather than identity, so any separately built pair of
    // Undefined sides also counts as zero, not just the ZERO instance.
    return this == Size.ZERO
}

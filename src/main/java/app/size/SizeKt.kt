package app.size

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
    return this == Size.ZERO
}

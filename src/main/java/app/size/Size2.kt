package app.size

data class Size(
    val verticalSize: Dimension,
    val horizontalSize: Dimension,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Both dimensions must match; Undefined only equals Undefined.
        return other is Size &&
            horizontalSize == other.horizontalSize &&
            verticalSize == other.verticalSize
    }

    /**
     * For example, Pixel(100) and Pixel(200) hash to 100 * 31 + 200 = 3300.
     */
    override fun hashCode() =
        verticalSize.hashCode() * 31 + horizontalSize.hashCode()

    override fun toString(): String {
        return "Size(width=$verticalSize, height=$horizontalSize)"
    }

    companion object {
        /**
         * Both sides Undefined; isZero() checks against this value.
         */
        val ZERO = Size(Dimension.Undefined, Dimension.Undefined)
    }
}

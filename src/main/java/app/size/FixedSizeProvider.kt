/*
 * Returns the Size it was built with on every call, and its equality and hash come from that size.
 */
package app.size

class FixedSizeProvider(
    private val size: Size,
) : SizeProvider {
    override suspend fun getSize(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is FixedSizeProvider && size == other.size
    }

    override fun hashCode() = size.hashCode()
}

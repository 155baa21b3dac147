/*
 * Describes a length along one axis: either a positive pixel count or Undefined. Pixel equality
 * and hashing use only the value, and it prints as the bare number.
 */
package app.size

sealed class Dimension {
    class Pixel(
        val value: Int,
    ) : Dimension() {
        init {
            // A value of zero or less throws IllegalArgumentException.
            require(value > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Pixel && value == other.value
        }

        override fun hashCode(): Int {
            return value
        }

        override fun toString(): String {
            return "$value"
        }
    }

    object Undefined : Dimension() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}

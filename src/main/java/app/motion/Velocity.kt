package app.motion

/**
 * An amount by which an object is currently moving in 2D on the screen over a specific period of
 * time. Negative velocity means an object is moving in the opposite direction of the relevant
 * coordinate system, so a negative x velocity means an object is moving left, and a negative
 * y velocity means an object is moving up.
 *
 * [x] is stored as raw float bits in the high 32 bits of [packedValue], [y] in the low 32 bits.
 */
@JvmInline
value class Velocity(
    @PublishedApi internal val packedValue: Long
) {
    /**
     * The horizontal component of this [Velocity] in pixels per second.
     */
    inline val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * The vertical component of this [Velocity] in pixels per second.
     */
    inline val y: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Return a copy of this [Velocity] with [x] and [y] replaced by
     * the given values.
     */
    fun copy(
        x: Float = this.x,
        y: Float = this.y
    ) = Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

    override fun toString(): String = "($x, $y) px/sec"

    /**
     * The difference between two [Velocity] objects. This is allocation-free so that operations
     * like plus() and minus() can be chained allocation free.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun minus(other: Velocity): Velocity {
        val dx = x - other.x
        val dy = y - other.y
        // The low half is masked because toLong() sign-extends, so a negative dy such as -1f would
        // otherwise fill the high 32 bits and overwrite dx.
        return Velocity((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * The sum of two [Velocity] objects.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun plus(other: Velocity): Velocity {
        val sx = x + other.x
        val sy = y + other.y
        return Velocity((sx.toRawBits().toLong() shl 32) or (sy.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * Multiply a [Velocity] by a scalar.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun times(operand: Float): Velocity {
        // Each component is scaled on its own, so a NaN operand makes both components NaN.
        val mx = x * operand
        val my = y * operand
        return Velocity((mx.toRawBits().toLong() shl 32) or (my.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    companion object {
        /**
         * A velocity with zero horizontal or vertical component.
         */
        val Zero: Velocity = Velocity(0L)
    }
}

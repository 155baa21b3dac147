package image.transition

import mc.e_2
import mc.i_2
import mc.p_2
import image.transition.c_2
import image.transition.d_2

/**
 * Applies a crossfade from the target's current state to the result.
 */
class CrossfadeTransition(
    val target: d_2,
    val result: i_2,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : c_2 {

    init {
        // A zero or negative duration throws IllegalArgumentException when the object is built.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun a() {
        val params = fc.b_2(
            target.d(),
            result.a(),
            result.b().J(),
            durationMillis,
            result !is p_2 || !result.d(),
            preferExactIntrinsicSize
        )

        // Results that are neither p_2 nor e_2 make no call on the target.
        when (result) {
            is p_2 -> target.a(params)
            is e_2 -> target.c(params)
        }
    }

    class CrossfadeFactory(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false,
    ) : c_2.a_2 {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun a(
            target: d_2,
            result: i_2,
        ): c_2 {
            // Skip crossfading if the image came from the memory cache.
            if (result !is p_2) {
                return c_2.a_2.b.a(target, result)
            }
            // Only p_2 results that did not come from the memory cache get a crossfade.
            if (result.c() == dc.e_2.MEMORY_CACHE) {
                return c_2.a_2.b.a(target, result)
            }
            return CrossfadeTransition(
                target = target,
                result = result,
                durationMillis = durationMillis,
                preferExactIntrinsicSize = preferExactIntrinsicSize
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // Uses the same two fields as equals. For 100 ms and false this gives 3100 + 1237 =
            // 4337.
            return durationMillis * 31 + preferExactIntrinsicSize.hashCode()
        }
    }
}

/*
 * Crossfades from a target's current drawable to a loaded result by wrapping both in a
 * CrossfadeDrawable and passing it to the target's success or error callback. The nested factory
 * chooses per result between building this transition and the no-op from Transition.Factory.NONE.
 * Both classes reject a zero or negative duration when constructed.
 */
package image.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget

class CrossfadeTransition(
    val target: TransitionTarget,
    val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is true for every non-success result and for successes whose
        // placeholder was not cached, so only a success with a cached placeholder passes false.
        val params = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize
        )

        // Results that are neither SuccessResult nor ErrorResult make no call on the target.
        when (result) {
            is SuccessResult -> target.onSuccess(params)
            is ErrorResult -> target.onError(params)
        }
    }

    class CrossfadeFactory(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(
            target: TransitionTarget,
            result: ImageResult,
        ): Transition {
            // Skip crossfading if the image came from the memory cache.
            if (result !is SuccessResult) {
                // Error results also end here, so the ErrorResult branch in transition() runs only
                // when a CrossfadeTransition is built directly rather than through this factory.
                return Transition.Factory.NONE.create(target, result)
            }
            // Only SuccessResult results that did not come from the memory cache get a crossfade.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, result)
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

        /**
         * Both fields compared in equals feed the hash, so equal factories hash alike; the
         * defaults give 100 * 31 + 1237 = 4337, since false hashes to 1237.
         */
        override fun hashCode(): Int {
            return durationMillis * 31 + preferExactIntrinsicSize.hashCode()
        }
    }
}

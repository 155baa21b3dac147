/*
 * Collects keyframe arrays per property name, in the order they are added, then turns them into
 * one ObjectAnimator on the sprite that repeats without end. Each property setter replaces that
 * property's keyframes and records its fraction array as the latest one. startFrame indexes into
 * that latest array, so it must follow the setter whose fractions it means. easeInOut changes only
 * keyframes that have already been added.
 */
package app.animation

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import app.drawable.Sprite

/**
 * Builds a sprite's endless animator from keyframes: each property takes values[i] at
 * fractions[i] of the cycle.
 */
class AnimatorBuilder(private val sprite: Sprite) {
    private val holders = LinkedHashMap<String, Array<Keyframe>>()
    private var durationMs = 2000L
    private var startFraction = 0f
    private var fractions = floatArrayOf(0f)

    private fun holder(property: String, fractions: FloatArray, values: List<Float>): AnimatorBuilder {
        this.fractions = fractions
        // values must hold at least fractions.size entries or the Array initializer throws; any
        // extra values are ignored.
        holders[property] = Array(fractions.size) { Keyframe.ofFloat(fractions[it], values[it]) }
        return this
    }

    fun rotate(fractions: FloatArray, vararg degrees: Int) = holder("rotate", fractions, degrees.map { it.toFloat() })

    fun translateXPercentage(fractions: FloatArray, values: Array<Float>) = holder("translateXPercentage", fractions, values.toList())

    fun translateYPercentage(fractions: FloatArray, values: Array<Float>) = holder("translateYPercentage", fractions, values.toList())

    fun scale(fractions: FloatArray, values: Array<Float>) = holder("scale", fractions, values.toList())

    fun scaleY(fractions: FloatArray, values: Array<Float>) = holder("scaleY", fractions, values.toList())

    fun duration(durationMs: Long): AnimatorBuilder {
        this.durationMs = durationMs
        return this
    }

    /** Eases in and out between the keyframes at these fractions. */
    fun easeInOut(fractions: FloatArray): AnimatorBuilder {
        // Matching uses exact float equality, so 0.5f matches only a keyframe built from the same
        // value. A keyframe's interpolator governs the interval that ends at that keyframe.
        holders.values.forEach { frames -> frames.forEach { if (fractions.any { f -> f == it.fraction }) it.interpolator = AccelerateDecelerateInterpolator() } }
        return this
    }

    /** Starts the cycle at the keyframe of this index. */
    fun startFrame(index: Int): AnimatorBuilder {
        // An index outside the array falls back to 0f. For example, fractions [0, 0.5, 1] with
        // index 1 starts the cycle halfway through.
        startFraction = fractions.getOrElse(index) { 0f }
        return this
    }

    fun build(): ValueAnimator {
        // ObjectAnimator finds a setter on the sprite by each property name, so every name used
        // here needs a matching float setter.
        val values = holders.map { (property, frames) -> PropertyValuesHolder.ofKeyframe(property, *frames) }
        return ObjectAnimator.ofPropertyValuesHolder(sprite, *values.toTypedArray()).apply {
            duration = durationMs
            repeatCount = ValueAnimator.INFINITE
            setCurrentFraction(startFraction)
        }
    }
}

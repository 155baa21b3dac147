/*
 * Applies a Compose DrawStyle to the paint of the text it spans: Fill draws filled glyphs, while
 * Stroke draws outlined glyphs using the stroke's width, miter, join, cap and path effect, which
 * the two helpers convert to Android Paint values.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeStyleSpan(val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored, and a DrawStyle other than Fill or Stroke leaves the paint as
        // it is.
        paint?.let {
            when (style) {
                Fill -> it.style = Paint.Style.FILL
                is Stroke -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = style.width
                    it.strokeMiter = style.miter
                    it.strokeJoin = toStrokeJoin(style.join)
                    it.strokeCap = toStrokeCap(style.cap)
                    // A null path effect clears any effect already set on the paint.
                    it.pathEffect = style.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }

    /**
     * Any other cap falls back to BUTT, just as joins fall back to MITER.
     */
    fun toStrokeCap(cap: StrokeCap): Paint.Cap =
        when (cap) {
            StrokeCap.Butt -> Paint.Cap.BUTT
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

    /**
     * Converts from [StrokeJoin] to [Paint.Join].
     */
    fun toStrokeJoin(join: StrokeJoin): Paint.Join =
        when (join) {
            StrokeJoin.Miter -> Paint.Join.MITER
            StrokeJoin.Round -> Paint.Join.ROUND
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
}

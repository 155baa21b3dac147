/*
 * Small helpers around Android text layout. ParagraphLayout pairs a Layout with the flags it was
 * built with and reads the line count and text from it on each access, while the objects build a
 * StaticLayout, measure text bounds and test for spans.
 */
package app.ui.text

import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint

/** A laid-out paragraph and the settings it was laid out with. */
class ParagraphLayout(
    val layout: Layout,
    val includePadding: Boolean,
    val fallbackLineSpacing: Boolean,
    val isFallbackLineSpacingApplied: Boolean,
) {
    val lineCount: Int get() = layout.lineCount
    val text: CharSequence get() = layout.text
}

/** The default layout settings TextLayoutUtils hands out. */
class TextLayoutDefaults

/** A top and a bottom value packed in one Long, top in the high 32 bits. */
object PackedDimensions {
    /**
     * Returns its argument unchanged.
     */
    fun fromBits(bits: Long): Long = bits
}

object SpanUtils {
    /**
     * Scanning starts at -1 so that a span beginning at offset 0 still counts as a transition.
     * With no span of the type, nextSpanTransition returns the limit, so empty text always gives
     * false.
     */
    fun hasSpan(text: Spanned, type: Class<*>): Boolean = text.nextSpanTransition(-1, text.length, type) != text.length
}

object TextBoundsUtil {
    fun textBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect = Rect().also { paint.getTextBounds(text, start, end, it) }
}

object StaticLayoutFactory {
    fun create(
        source: CharSequence,
        paint: TextPaint,
        width: Int,
        start: Int,
        end: Int,
        textDir: TextDirectionHeuristic,
        includePadding: Boolean,
        useFallbackLineSpacing: Boolean,
    ): StaticLayout = StaticLayout.Builder.obtain(source, start, end, paint, width)
        .setTextDirection(textDir)
        .setIncludePad(includePadding)
        .setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
        .build()
}

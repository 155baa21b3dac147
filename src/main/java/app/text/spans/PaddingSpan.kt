/*
 * Changes line metrics as a LineHeightSpan. Android calls chooseHeight for each line the span
 * covers, and only the lines that hold the span's start or end are changed.
 */
package app.text.spans

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

/**
 * Moves the top of the first line by topOffset and the bottom of the last line by bottomOffset
 * (negative values add room), except the first line's top when trimFirstLine is set.
 */
class PaddingSpan(val topOffset: Int, val bottomOffset: Int, val trimFirstLine: Boolean) : LineHeightSpan {
    fun copyWith(start: Int, end: Int, trimFirstLine: Boolean) = PaddingSpan(topOffset, bottomOffset, trimFirstLine)

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        // Without Spanned the span can't look up its own bounds, so the metrics are left
        // unchanged.
        val spanned = text as? Spanned ?: return
        // ascent is negative, so adding moves the top down. For example, topOffset 4 with ascent
        // -20 gives -16, a shorter line.
        if (start == spanned.getSpanStart(this) && !trimFirstLine) fm.ascent += topOffset
        // descent is positive, so subtracting pulls the bottom up. For example, bottomOffset 3
        // with descent 5 gives 2.
        if (end == spanned.getSpanEnd(this)) fm.descent -= bottomOffset
    }
}

/*
 * Measures the extra vertical room text needs beyond its layout's line metrics, for a
 * ParagraphLayout. Padding results are two Ints packed into one Long, with ZERO meaning none.
 * computeTextPadding compares the drawn bounds of the first and last lines with their ascent and
 * descent. maxSpanPadding takes the largest negative offsets across the PaddingSpans that
 * findPaddingSpans returns. computeEmptyLineFontMetrics lays out a zero-width space to get metrics
 * for an empty last line. The public members mostly forward to these private ones, and one maps
 * integer codes to text direction heuristics.
 */
package app.ui.text

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import app.text.spans.PaddingSpan

internal object TextLayoutUtils {
    val DEFAULT_PROVIDER = TextLayoutDefaults()
    /**
     * For example, pack(3, 5) gives the bits 0x0000000300000005. Masking the bottom value keeps a
     * negative bottom from filling the top half with ones.
     */
    val ZERO = pack(0, 0)

    // Packs the top value into the high 32 bits and the bottom value into the low 32 bits.
    private fun pack(top: Int, bottom: Int) = PackedDimensions.fromBits(
        top.toLong() shl 32 or (bottom.toLong() and 0xFFFFFFFFL)
    )

    fun emptyLineFontMetrics(layout: ParagraphLayout, paint: TextPaint, textDirection: TextDirectionHeuristic, spans: Array<PaddingSpan>?): Paint.FontMetricsInt? =
        computeEmptyLineFontMetrics(layout, paint, textDirection, spans)

    fun getSpanPadding(array: Array<PaddingSpan>): Long =
        maxSpanPadding(array)

    fun getPaddingSpans(layout: ParagraphLayout): Array<PaddingSpan>? =
        findPaddingSpans(layout)

    fun getDefaults() = DEFAULT_PROVIDER

    fun getTextPadding(paragraphLayout: ParagraphLayout) =
        computeTextPadding(paragraphLayout)

    fun getZero() = ZERO

    private fun computeEmptyLineFontMetrics(
        paragraphLayout: ParagraphLayout,
        paint: TextPaint,
        textDirection: TextDirectionHeuristic,
        spans: Array<PaddingSpan>?,
    ): Paint.FontMetricsInt? {
        val lastLine = paragraphLayout.lineCount - 1
        val lineStart = paragraphLayout.layout.getLineStart(lastLine)
        val lineEnd = paragraphLayout.layout.getLineEnd(lastLine)
        // Returns null unless the last line holds no characters and at least one span is given.
        if (lineStart != lineEnd || spans.isNullOrEmpty()) return null
        // Lay out a zero-width space to measure the metrics of the empty last line.
        val spannable = SpannableString("\u200B")
        val span = spans.first()
        spannable.setSpan(
            span.copyWith(0, spannable.length, if (lastLine != 0 && span.trimFirstLine) false else span.trimFirstLine),
            0,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Unbounded width keeps the single character on one line. Padding and fallback spacing
        // follow the paragraph so the metrics agree with it.
        val staticLayout = StaticLayoutFactory.create(
            source = spannable,
            paint = paint,
            width = Int.MAX_VALUE,
            start = 0,
            end = spannable.length,
            textDir = textDirection,
            includePadding = paragraphLayout.includePadding,
            useFallbackLineSpacing = paragraphLayout.fallbackLineSpacing
        )
        val metricsInt = Paint.FontMetricsInt()
        metricsInt.ascent = staticLayout.getLineAscent(0)
        metricsInt.descent = staticLayout.getLineDescent(0)
        metricsInt.top = staticLayout.getLineTop(0)
        metricsInt.bottom = staticLayout.getLineBottom(0)
        return metricsInt
    }

    fun hasEllipsis(layout: android.text.Layout, line: Int): Boolean {
        return layout.getEllipsisCount(line) > 0
    }

    private fun maxSpanPadding(array: Array<PaddingSpan>): Long {
        var topPadding = 0
        var bottomPadding = 0
        for (span in array) {
            // Only negative offsets count, by their size. Top offsets -4 and -7 with a bottom
            // offset of 3 give top 7 and bottom 0.
            if (span.topOffset < 0) {
                topPadding = Math.max(topPadding, kotlin.math.abs(span.topOffset))
            }
            if (span.bottomOffset < 0) {
                bottomPadding = Math.max(bottomPadding, kotlin.math.abs(span.bottomOffset))
            }
        }
        if (topPadding == 0 && bottomPadding == 0) return ZERO
        return pack(topPadding, bottomPadding)
    }

    private fun findPaddingSpans(layout: ParagraphLayout): Array<PaddingSpan>? {
        if (layout.text !is Spanned) return null
        // Returns null when the text has no PaddingSpan, except for empty text, which still
        // reaches getSpans and gets an empty array.
        if (!SpanUtils.hasSpan(layout.text as Spanned, PaddingSpan::class.java) && layout.text.length > 0) return null
        return (layout.text as Spanned).getSpans(
            0,
            layout.text.length,
            PaddingSpan::class.java
        )
    }

    /**
     * Codes 0 to 5 map to fixed heuristics, and any other value falls back to FIRSTSTRONG_LTR, the
     * same as code 2.
     */
    fun toTextDirectionHeuristic(n: Int): TextDirectionHeuristic = when (n) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }

    private fun computeTextPadding(paragraphLayout: ParagraphLayout): Long {
        // No extra room is added when the layout already includes font padding or fallback line
        // spacing was applied.
        if (paragraphLayout.includePadding || paragraphLayout.isFallbackLineSpacingApplied) return ZERO
        val paint = paragraphLayout.layout.paint
        val text = paragraphLayout.layout.text
        val firstLineBounds = TextBoundsUtil.textBounds(paint, text, paragraphLayout.layout.getLineStart(0), paragraphLayout.layout.getLineEnd(0))
        val ascent = paragraphLayout.layout.getLineAscent(0)
        // Top padding is how far the glyphs rise above the ascent, so an ascent of -20 and a
        // bounds top of -24 give 4. Otherwise the layout's own topPadding is used.
        val topPadding = if (firstLineBounds.top < ascent) ascent - firstLineBounds.top else paragraphLayout.layout.topPadding

        // A single line reuses the first line's bounds instead of measuring again.
        val lastLineBounds = if (paragraphLayout.lineCount == 1) {
            firstLineBounds
        } else {
            val lastLine = paragraphLayout.lineCount - 1
            TextBoundsUtil.textBounds(paint, text, paragraphLayout.layout.getLineStart(lastLine), paragraphLayout.layout.getLineEnd(lastLine))
        }

        val descent = paragraphLayout.layout.getLineDescent(paragraphLayout.lineCount - 1)
        // Bottom mirrors top, so a bounds bottom of 26 against a descent of 22 gives 4. Otherwise
        // the layout's bottomPadding is used.
        val bottomPadding = if (lastLineBounds.bottom > descent) (lastLineBounds.bottom - descent) else paragraphLayout.layout.bottomPadding
        if (topPadding == 0 && bottomPadding == 0) return ZERO
        return pack(topPadding, bottomPadding)
    }
}

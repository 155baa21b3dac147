/*
 * Describes a timed text overlay and renders it to an image. `renderToBitmap` turns the style
 * flags and brush into a Compose `TextStyle`, then sizes the text with the private `layout` using
 * unbounded constraints. It then makes a bitmap that is that size plus padding and paints the text
 * into it, inset by the padding. `withBounds` moves the overlay on the timeline and keeps its
 * styling. The companion also holds the lists of font and color choices.
 */
package app.timing

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.brush.Brush
import app.theme.AppTextStyles
import app.ui.foundation.dpToPx
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * With the defaults, an overlay spans 0 to 5000 ms on the timeline and has empty text.
 */
data class TextOverlay(
    val text: String = "",
    val fontFamily: FontFamily = AppTextStyles.styleA,
    val color: Brush = Brush.SolidColor(0xFF000000),
    val fontSize: Float = 25f,
    val opacity: Float = 1f,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underline: Boolean = false,
    val strikethrough: Boolean = false,
    val textAlign: TextAlign = TextAlign.Left,
    val id: Long = 0L,
    override val startTimeMs: Long = 0L,
    override val endTimeMs: Long = 5000L
) : Interval {

    override fun withBounds(
        startMs: Long,
        endMs: Long
    ): TextOverlay {
        // Only the two times change; text, style and `id` carry over. Nothing here checks that
        // `startMs` is at most `endMs`.
        return copy(
            startTimeMs = startMs, endTimeMs = endMs
        )
    }

    /**
     * Renders this text overlay to a Bitmap.
     */
    fun renderToBitmap(context: Context): Bitmap {
        // `fontScale` is fixed at 1, so sp sizes scale only with display density and ignore the
        // user's font-size setting. For example, at density 2.0, 25 sp becomes 50 px.
        val density = Density(context.resources.displayMetrics.density, fontScale = 1f)

        // Padding around the text, in pixels
        val bitmapPadding = dpToPx(10f, density)
        val textStyle = TextStyle(
            fontSize = fontSize.sp,
            textAlign = textAlign,
            fontFamily = fontFamily,
            textDecoration = let {
                val decorations = buildList {
                    if (underline) add(TextDecoration.Underline)
                    if (strikethrough) add(TextDecoration.LineThrough)
                }
                // If neither flag is set, the combined decoration is empty and the text draws with
                // no line.
                val decoration = TextDecoration.combine(decorations)
                decoration
            },
            fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
        ).let { style ->
            when (val brush = color) {
                is Brush.SolidColor -> {
                    // `opacity` replaces the solid color's own alpha. For example, opacity 0.5
                    // makes any color half transparent.
                    style.copy(color = Color(brush.color).copy(alpha = opacity))
                }

                is Brush.GradientColor -> {
                    // A gradient has no single color to carry alpha, so `opacity` goes in the
                    // style's separate `alpha`. The gradient runs from the start color at the top
                    // to the end color at the bottom.
                    style.copy(
                        alpha = opacity,
                        brush = androidx.compose.ui.graphics.Brush.verticalGradient(
                            listOf(
                                Color(brush.startColor),
                                Color(brush.endColor)
                            )
                        )
                    )
                }
            }
        }

        // The text is plain, with no spans and no inline placeholders.
        val text: AnnotatedString = buildAnnotatedString { append(this@TextOverlay.text) }
        val inlineContent = emptyList<AnnotatedString.Range<Placeholder>>()

        // Layout with unbounded constraints
        val textLayoutResult = layout(TextLayoutInput(
            text = text,
            style = textStyle,
            placeholders = inlineContent,
            maxLines = Int.MAX_VALUE,
            softWrap = true,
            overflow = TextOverflow.Clip,
            density = density,
            layoutDirection = LayoutDirection.Ltr,
            fontFamilyResolver = createFontFamilyResolver(context),
            constraints = Constraints()
        ))

        // The bitmap is the laid-out text size plus the padding on both sides. For example, 10 dp
        // at density 2 is 20 px, so a 200x60 layout gives a 240x100 bitmap.
        val bitmap = Bitmap.createBitmap(
            textLayoutResult.size.width + (bitmapPadding.roundToInt() * 2),
            textLayoutResult.size.height + (bitmapPadding.roundToInt() * 2),
            Bitmap.Config.ARGB_8888
        )

        // The Compose canvas wraps the bitmap, so painting writes straight into its pixels.
        val canvas = Canvas(bitmap.asImageBitmap())

        // Offset to account for padding
        canvas.translate(
            dx = bitmapPadding,
            dy = bitmapPadding
        )

        // Draw the text layout
        textLayoutResult.multiParagraph.paint(canvas)

        return bitmap
    }

    companion object {
        /**
         * Resolves style defaults, measures the text's intrinsics, picks a layout width, then
         * builds a `MultiParagraph` and reports its size clamped to the constraints.
         */
        private fun layout(layoutInput: TextLayoutInput): TextLayoutResult {
            val annotatedString = layoutInput.text
            val style = resolveDefaults(layoutInput.style, layoutInput.layoutDirection)
            val density = layoutInput.density
            val resolver = layoutInput.fontFamilyResolver
            val placeholders = layoutInput.placeholders

            val paragraph = MultiParagraphIntrinsics(
                annotatedString = annotatedString,
                style = style,
                placeholders = placeholders,
                density = density,
                fontFamilyResolver = resolver
            )

            val minWidth = layoutInput.constraints.minWidth
            // Width limits wrapping only when soft wrap or ellipsis is on. Otherwise the text may
            // overflow.
            val widthMatters = layoutInput.softWrap ||
                layoutInput.overflow == TextOverflow.Ellipsis

            // If its width does not matter, we can safely relax max width to infinity and let the text overflow.
            val maxWidth = if (widthMatters && layoutInput.constraints.hasBoundedWidth) {
                layoutInput.constraints.maxWidth
            } else {
                Int.MAX_VALUE
            }

            // Only the case of no soft wrap with ellipsis forces a single line.
            val maxLines = if (layoutInput.softWrap ||
                layoutInput.overflow != TextOverflow.Ellipsis
            ) {
                layoutInput.maxLines
            } else {
                1
            }

            // `Constraints()` gives min 0 and an unbounded max, so the width becomes the
            // rounded-up unwrapped width. For example, 183.2 becomes 184. Explicit newlines still
            // start new lines.
            val layoutWidth = if (minWidth != maxWidth) {
                ceilToInt(paragraph.maxIntrinsicWidth).coerceIn(minWidth, maxWidth)
            } else {
                maxWidth
            }

            // `fitPrioritizingWidth` keeps the chosen width and fits the height within the given
            // bounds.
            val textLayout = MultiParagraph(
                intrinsics = paragraph,
                constraints = Constraints.fitPrioritizingWidth(
                    minWidth = 0, maxWidth = layoutWidth, minHeight = 0, maxHeight = layoutInput.constraints.maxHeight
                ),
                maxLines = maxLines,
                overflow = layoutInput.overflow
            )

            // With the unbounded constraints used here, `constrain` leaves the rounded-up width
            // and height as they are.
            return TextLayoutResult(
                layoutInput = layoutInput,
                multiParagraph = textLayout,
                size = layoutInput.constraints.constrain(
                    IntSize(
                        width = ceilToInt(textLayout.width), height = ceilToInt(textLayout.height)
                    )
                )
            )
        }

        /**
         * Rounding up keeps fractional edges from being clipped. For example, 10.1 becomes 11.
         */
        fun ceilToInt(value: Float): Int {
            val ceilValue = ceil(x = value)
            return ceilValue.toInt()
        }

        /**
         * `styleA`, the first entry, is also the default font of a new overlay.
         */
        val fontFamilies = listOf(
            AppTextStyles.styleA,
            AppTextStyles.styleB,
            AppTextStyles.styleC2,
            AppTextStyles.styleC,
            AppTextStyles.styleD,
            AppTextStyles.styleE,
            AppTextStyles.styleF,
            AppTextStyles.styleG,
            AppTextStyles.styleI,
        )

        /**
         * Colors are ARGB values as `Long`. The first entry matches the default `SolidColor`.
         */
        val colors = listOf(
            0xFF000000,
            0xFFE05047,
            0xFFFF7000,
            0xFFFFCD00,
            0xFF2EC73B,
            0xFF12C7F4,
            0xFF8E21C8,
            0xFF92F628
        )
    }
}

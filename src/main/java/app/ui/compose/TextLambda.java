/*
 * Captures the arguments of one caption content call. When invoked with a composer and change
 * flags, it calls CaptionContentKt.restartCaptionContent with them, so the same content can be run
 * again with identical inputs.
 */
package app.ui.compose;

import n3.v1_2;

import u2.m_2;

public final class TextLambda implements gp.p_2 {
    public final g3.c_2 $alignment;
    public final gp.l_2 $background;
    public final float $alpha;
    public final gp.l_2 $color;
    public final CaptionConfig $config;
    public final v1_2 $colorFilter;
    public final d4.h_2 $density;
    public final int $flags;
    public final String $htmlString;
    public final boolean $isLineBreak;
    public final g3.i_2 $modifier;
    public final int $recomposeFlags;
    public final int $stringHeight;
    public final gp.q_2 $textStyle;
    public final int $wordSpacing;

    /**
     * Every argument is stored unchanged in a field and read back only by invoke.
     */
    public TextLambda(CaptionConfig config, String htmlString, g3.i_2 modifier, gp.l_2 color, gp.l_2 background, g3.c_2 alignment, d4.h_2 density, float alpha, v1_2 colorFilter, int recomposeFlags, boolean isLineBreak, gp.q_2 textStyle, int wordSpacing, int stringHeight, int flags) {
        this.$config = config;
        this.$htmlString = htmlString;
        this.$modifier = modifier;
        this.$color = color;
        this.$background = background;
        this.$alignment = alignment;
        this.$density = density;
        this.$alpha = alpha;
        this.$colorFilter = colorFilter;
        this.$recomposeFlags = recomposeFlags;
        this.$isLineBreak = isLineBreak;
        this.$textStyle = textStyle;
        this.$wordSpacing = wordSpacing;
        this.$stringHeight = stringHeight;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        // The composer must be an m_2 and the changed flag an Integer. Any other types throw
        // ClassCastException at these casts.
        return CaptionContentKt.restartCaptionContent($config, $htmlString, $modifier, $color, $background, $alignment, $density, $alpha, $colorFilter, $recomposeFlags, $isLineBreak, $textStyle, $wordSpacing, $stringHeight, $flags, (m_2) $composer, (Integer) changed);
    }
}

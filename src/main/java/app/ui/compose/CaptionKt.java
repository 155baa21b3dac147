/*
 * Resolves default arguments for a caption composable and passes everything on to
 * CaptionContentKt.captionContent. Each bit of the defaults mask replaces one argument with its
 * default. A loader obtained from the current local context is inserted as the third argument. The
 * change flag words are then repacked so that every argument's bit field lines up with its new
 * position in the inner call.
 */
package app.ui.compose;

import gp.r_2;

import n3.v1_2;

import u2.m_2;

public abstract class CaptionKt {
    /**
     * config and htmlString take no defaults. Their default bits 1 and 2 are never checked, so the
     * checks start at 4 with modifier.
     */
    public static final void caption(Object config, String htmlString, g3.i_2 modifier, gp.l_2 color, r_2 backgroundFloatingSticker, r_2 backgroundSticker, r_2 overlaySticker, gp.l_2 onTapWord, gp.l_2 onLongClick, gp.l_2 onTapOutside, g3.c_2 alignment, d4.h_2 density, float alpha, v1_2 colorFilter, int recomposeFlags, boolean isLineBreak, TextStyleProvider textStyle, m_2 $this$composeContent, int changed, int changed1, int defaults) {
        g3.i_2 modifier2;
        gp.l_2 color2;
        r_2 backgroundFloatingSticker2;
        r_2 backgroundSticker2;
        r_2 overlaySticker2;
        gp.l_2 onTapWord2;
        gp.l_2 onLongClick2;
        gp.l_2 onTapOutside2;
        g3.c_2 alignment2;
        d4.h_2 density2;
        float alpha2;
        v1_2 colorFilter2;
        int recomposeFlags2;
        boolean isLineBreak2;
        TextStyleProvider textStyle2;
        $this$composeContent.z(-1555574782);
        // Each set bit in defaults means the matching parameter takes its default value.
        if ((defaults & 4) != 0) {
            modifier2 = g3.i_2.a_5;
        } else {
            modifier2 = modifier;
        }
        // For example, a defaults value of 4100 has bits 4 and 4096 set. Only modifier and alpha
        // take defaults: the modifier default and 1.0f.
        if ((defaults & 8) != 0) {
            color2 = CaptionColor.Companion.getDefault();
        } else {
            color2 = color;
        }
        if ((defaults & 16) != 0) {
            backgroundFloatingSticker2 = null;
        } else {
            backgroundFloatingSticker2 = backgroundFloatingSticker;
        }
        if ((defaults & 32) != 0) {
            backgroundSticker2 = null;
        } else {
            backgroundSticker2 = backgroundSticker;
        }
        if ((defaults & 64) != 0) {
            overlaySticker2 = null;
        } else {
            overlaySticker2 = overlaySticker;
        }
        if ((defaults & 128) != 0) {
            onTapWord2 = null;
        } else {
            onTapWord2 = onTapWord;
        }
        if ((defaults & 256) != 0) {
            onLongClick2 = null;
        } else {
            onLongClick2 = onLongClick;
        }
        if ((defaults & 512) != 0) {
            onTapOutside2 = null;
        } else {
            onTapOutside2 = onTapOutside;
        }
        if ((defaults & 1024) != 0) {
            alignment2 = g3.c_2.a.e();
        } else {
            alignment2 = alignment;
        }
        if ((defaults & 2048) != 0) {
            density2 = d4.h_2.a.d();
        } else {
            density2 = density;
        }
        if ((defaults & 4096) != 0) {
            alpha2 = 1.0f;
        } else {
            alpha2 = alpha;
        }
        if ((defaults & 8192) != 0) {
            colorFilter2 = null;
        } else {
            colorFilter2 = colorFilter;
        }
        if ((defaults & 16384) != 0) {
            recomposeFlags2 = p3.f_2.d8.b();
        } else {
            recomposeFlags2 = recomposeFlags;
        }
        // When bit 32768 is set, line breaking defaults to true and the passed flag is ignored.
        if ((32768 & defaults) != 0) {
            isLineBreak2 = true;
        } else {
            isLineBreak2 = isLineBreak;
        }
        if ((65536 & defaults) != 0) {
            // With bit 65536 set, the text style comes from ComposableSingletons.defaultTextStyle.
            textStyle2 = ComposableSingletons.defaultTextStyle();
        } else {
            textStyle2 = textStyle;
        }
        // The loader is looked up on every call with the local context and the composer. It is
        // passed ahead of modifier, which pushes every later argument one slot to the right.
        bc.h_2 loader = CaptionLoaders.current(CaptionLocals.getLocalContext(), $this$composeContent, 6);
        // The change flags are shifted to the parameter positions of the inner call.
        CaptionContentKt.captionContent(config, htmlString, loader, modifier2, color2, backgroundFloatingSticker2, backgroundSticker2, overlaySticker2, onTapWord2, onLongClick2, onTapOutside2, alignment2, density2, alpha2,
                colorFilter2, recomposeFlags2, isLineBreak2, textStyle2, $this$composeContent, (changed & 112) | 520 | ((changed << 3) & 7168) | ((changed << 3) & 57344) | ((changed << 3) & 458752) | ((changed << 3) & 3670016) | ((changed << 3) & 29360128) | (234881024 & (changed << 3)) | ((changed << 3) & 1879048192), ((changed >> 27) & 14) | ((changed1 << 3) & 112) | ((changed1 << 3) & 896) | ((changed1 << 3) & 7168) | ((changed1 << 3) & 57344) | ((changed1 << 3) & 458752) | ((changed1 << 3) & 3670016) | ((changed1 << 3) & 29360128), 0);
        $this$composeContent.P();
    }
}

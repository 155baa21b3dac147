package app.theme;

import app.motion.w_2;

import n3.u1_2;

import o4.s0_2;

import r2.o1_2;

import t4.a0_2;
import t4.k_2;
import t4.l_2;
import t4.p_2;

import app.resources.ViewIds;

/**
 * Fonts and text styles are built once, in the static block below.
 */
public abstract class AppTextStyles {
    public static final k_2 textStyleDefault;
    public static final k_2 textStyleB;
    public static final k_2 textStyleC;
    public static final k_2 textStyleD;
    public static final k_2 textStyleE;
    public static final k_2 textStyleF;
    public static final k_2 textStyleG;
    public static final k_2 textStyleH;
    public static final k_2 textStyleI;
    public static final k_2 textStyleJ;
    public static final k_2 textStyleK;
    public static final o1_2 textStyleL;
    public static final s0_2 textStyleM;
    public static final s0_2 textStyleN;
    public static final s0_2 textStyleO;
    public static final s0_2 textStyleP;
    public static final s0_2 textStyleQ;
    public static final s0_2 textStyleR;
    public static final s0_2 textStyleS;
    public static final s0_2 textStyleT;
    public static final s0_2 textStyleU;
    public static final s0_2 textStyleV;
    public static final s0_2 textStyleW;
    public static final s0_2 textStyleX;
    public static final s0_2 textStyleY;

    static {
        // textStyleDefault must be assigned first. textStyleL names it directly, and the
        // createTextStyleDefaults calls reach it through buildTextStyle. Through a method call, a
        // read before assignment gives null instead of a compile error.
        a0_2.a_2 weights = a0_2.b;
        // One family holding a font file per weight
        textStyleDefault = l_2.a(
                p_2.b(ViewIds.fontThin, weights.a(), 0, 0, 12, null),
                p_2.b(ViewIds.fontBold, weights.g(), 0, 0, 12, null),
                p_2.b(ViewIds.fontExtraLight, weights.b(), 0, 0, 12, null),
                p_2.b(ViewIds.fontLight, weights.c(), 0, 0, 12, null),
                p_2.b(ViewIds.fontExtraBold, weights.h(), 0, 0, 12, null),
                p_2.b(ViewIds.fontSemiBold, weights.f(), 0, 0, 12, null),
                p_2.b(ViewIds.fontMedium, weights.e(), 0, 0, 12, null),
                p_2.b(ViewIds.fontRegular, weights.d(), 0, 0, 12, null),
                p_2.b(ViewIds.fontBlack, weights.i(), 0, 0, 12, null));
        // Families B to K hold one font each. They pass null where the default family passes a
        // weight, and their trailing int is 14 rather than 12.
        textStyleB = l_2.a(p_2.b(ViewIds.styleBFont, null, 0, 0, 14, null));
        textStyleC = l_2.a(p_2.b(ViewIds.styleCFont, null, 0, 0, 14, null));
        textStyleD = l_2.a(p_2.b(ViewIds.styleDFont, null, 0, 0, 14, null));
        textStyleE = l_2.a(p_2.b(ViewIds.styleEFont, null, 0, 0, 14, null));
        textStyleF = l_2.a(p_2.b(ViewIds.styleFFont, null, 0, 0, 14, null));
        textStyleG = l_2.a(p_2.b(ViewIds.styleGFont, null, 0, 0, 14, null));
        textStyleH = l_2.a(p_2.b(ViewIds.styleHFont, null, 0, 0, 14, null));
        textStyleI = l_2.a(p_2.b(ViewIds.styleIFont, null, 0, 0, 14, null));
        textStyleJ = l_2.a(p_2.b(ViewIds.styleJFont, null, 0, 0, 14, null));
        textStyleK = l_2.a(p_2.b(ViewIds.styleKFont, null, 0, 0, 14, null));
        // Each s0_2 here pairs a size with a second w_2.g value 1.5 times as large: 24/36, 18/27,
        // 16/24, 14/21 and 12/18. The first three use weight 700, the last three 400.
        textStyleL = new o1_2(null, null, null,
                new s0_2(0L, w_2.g(24), new a0_2(700), null, null, textStyleDefault,
                        null, 0L, null, null, null, 0L,
                        null, null,
                        null, 0, 0,
                        w_2.g(36), null, new o4.a0_2(false), null,
                        0, 0, null, 16121817, null),
                new s0_2(0L, w_2.g(18), new a0_2(700), null, null,
                        textStyleDefault, null, 0L, null, null, null, 0L, null, null,
                        null, 0, 0, w_2.g(27), null, new o4.a0_2(false), null, 0,
                        0,
                        null, 16121817, null),
                new s0_2(0L, w_2.g(16), new a0_2(700), null,
                        null, textStyleDefault, null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.g(24), null, new o4.a0_2(false), null, 0, 0, null, 16121817, null),
                null,
                null,
                null,
                new s0_2(0L, w_2.g(16), new a0_2(400), null,
                        null, textStyleDefault, null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.g(24), null, new o4.a0_2(false), null, 0, 0, null, 16121817, null),
                new s0_2(0L, w_2.g(14), new a0_2(400), null, null, textStyleDefault, null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.g(21), null, new o4.a0_2(false), null, 0, 0, null, 16121817, null),
                new s0_2(0L, w_2.g(12), new a0_2(400), null, null,
                        textStyleDefault, null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.g(18), null, new o4.a0_2(false), null, 0, 0, null, 16121817, null),
                null,
                null,
                null,
                29127,
                null
        );

        // Every call passes mask 12, which sets both bits 4 and 8. So the color and lineHeight
        // arguments are ignored and the line height is derived from the font size, for example 10
        // gives 12, 16 gives 19 and 20 gives 24.
        textStyleM = createTextStyleDefaults(10, 400, 0L, 0, 12, null);
        textStyleN = createTextStyleDefaults(12, 400, 0L, 0, 12, null);
        textStyleO = createTextStyleDefaults(14, 400, 0L, 0, 12, null);
        textStyleP = createTextStyleDefaults(16, 400, 0L, 0, 12, null);
        textStyleQ = createTextStyleDefaults(18, 400, 0L, 0, 12, null);
        textStyleR = createTextStyleDefaults(12, 500, 0L, 0, 12, null);
        textStyleS = createTextStyleDefaults(14, 500, 0L, 0, 12, null);
        textStyleT = createTextStyleDefaults(16, 500, 0L, 0, 12, null);
        textStyleU = createTextStyleDefaults(18, 500, 0L, 0, 12, null);
        textStyleV = createTextStyleDefaults(20, 500, 0L, 0, 12, null);
        textStyleW = createTextStyleDefaults(16, 600, 0L, 0, 12, null);
        textStyleX = createTextStyleDefaults(16, 700, 0L, 0, 12, null);
        textStyleY = createTextStyleDefaults(18, 700, 0L, 0, 12, null);
    }

    // Bit 4 of mask picks the default color, bit 8 a line height of 1.2x the font size
    public static s0_2 createTextStyleDefaults(int fontSize, int fontWeight, long color, int lineHeight, int mask, Object marker) {
        long resolvedColor;
        // Only bits 4 and 8 of mask are tested, and other bits have no effect.
        if ((mask & 4) != 0) {
            resolvedColor = u1_2.b.a();
        } else {
            resolvedColor = color;
        }
        // The int cast truncates instead of rounding: 14 * 1.2f is 16.8 and becomes 16, and 18
        // gives 21 from 21.6. With bit 8 clear, lineHeight is used exactly as passed, including 0.
        return buildTextStyle(fontSize, fontWeight, resolvedColor, (mask & 8) != 0 ? (int) (fontSize * 1.2f) : lineHeight);
    }

    /**
     * Uses textStyleDefault as the family and passes fontSize and lineHeight through w_2.g. It
     * reads that field on every call, so it must not run before the static block assigns it.
     */
    public static final s0_2 buildTextStyle(int fontSize, int fontWeight, long color, int lineHeight) {
        return new s0_2(color, w_2.g(fontSize), new a0_2(fontWeight), null, null, textStyleDefault, null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.g(lineHeight), null, null, null, 0, 0, null, 16646104, null);
    }

    public static final k_2 getStyleB() {
        return textStyleB;
    }

    public static final k_2 getStyleC() {
        return textStyleC;
    }

    public static final k_2 getStyleD() {
        return textStyleD;
    }

    public static final k_2 getStyleE() {
        return textStyleE;
    }

    public static final k_2 getStyleF() {
        return textStyleF;
    }

    public static final k_2 getStyleG() {
        return textStyleG;
    }

    public static final k_2 getStyleH() {
        return textStyleH;
    }

    public static final k_2 getStyleI() {
        return textStyleI;
    }

    /**
     * This is the accessor for textStyleDefault, since there is no field named textStyleA.
     */
    public static final k_2 getStyleA() {
        return textStyleDefault;
    }

    public static final o1_2 getStyleL() {
        return textStyleL;
    }

    public static final s0_2 getStyleM() {
        return textStyleM;
    }

    public static final s0_2 getStyleN() {
        return textStyleN;
    }

    public static final s0_2 getStyleO() {
        return textStyleO;
    }

    public static final s0_2 getStyleP() {
        return textStyleP;
    }

    public static final s0_2 getStyleQ() {
        return textStyleQ;
    }

    public static final s0_2 getStyleR() {
        return textStyleR;
    }

    public static final s0_2 getStyleS() {
        return textStyleS;
    }

    public static final s0_2 getStyleT() {
        return textStyleT;
    }

    public static final s0_2 getStyleU() {
        return textStyleU;
    }

    public static final s0_2 getStyleV() {
        return textStyleV;
    }

    public static final s0_2 getStyleW() {
        return textStyleW;
    }

    public static final s0_2 getStyleX() {
        return textStyleX;
    }

    public static final s0_2 getStyleY() {
        return textStyleY;
    }
}

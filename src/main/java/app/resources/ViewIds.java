/*
 * Maps names to int ids: nineteen consecutive literal fields, viewA to viewS, then nineteen fields
 * copied from R.font members. The font fields come in two runs: nine weight names from fontThin to
 * fontBlack, and ten style fonts from styleBFont to styleKFont. Each reads the R.font member whose
 * name is its own in snake case. Being static and not final, every field can be reassigned and
 * none is a compile-time constant.
 */
package app.resources;

public abstract class ViewIds {

    /**
     * viewA is 0x7f090000 and each later letter adds one, so viewS is 0x7f090000 + 18 =
     * 0x7f090012.
     */
    public static int viewA = 0x7f090000;

    public static int viewB = 0x7f090001;

    public static int viewC = 0x7f090002;

    public static int viewD = 0x7f090003;

    public static int viewE = 0x7f090004;

    public static int viewF = 0x7f090005;

    public static int viewG = 0x7f090006;

    public static int viewH = 0x7f090007;

    public static int viewI = 0x7f090008;

    public static int viewJ = 0x7f090009;

    public static int viewK = 0x7f09000a;

    public static int viewL = 0x7f09000b;

    public static int viewM = 0x7f09000c;

    public static int viewN = 0x7f09000d;

    public static int viewO = 0x7f09000e;

    public static int viewP = 0x7f09000f;

    public static int viewQ = 0x7f090010;

    public static int viewR = 0x7f090011;

    public static int viewS = 0x7f090012;

    /**
     * The fonts AppTextStyles reads, by name.
     */
    public static int fontThin = R.font.font_thin;

    public static int fontExtraLight = R.font.font_extra_light;

    public static int fontLight = R.font.font_light;

    public static int fontRegular = R.font.font_regular;

    public static int fontMedium = R.font.font_medium;

    public static int fontSemiBold = R.font.font_semi_bold;

    public static int fontBold = R.font.font_bold;

    public static int fontExtraBold = R.font.font_extra_bold;

    public static int fontBlack = R.font.font_black;

    /**
     * The style fonts start at B, with styleBFont reading R.font.style_b_font; the letter in each
     * field name is the letter in its member name.
     */
    public static int styleBFont = R.font.style_b_font;

    public static int styleCFont = R.font.style_c_font;

    public static int styleDFont = R.font.style_d_font;

    public static int styleEFont = R.font.style_e_font;

    public static int styleFFont = R.font.style_f_font;

    public static int styleGFont = R.font.style_g_font;

    public static int styleHFont = R.font.style_h_font;

    public static int styleIFont = R.font.style_i_font;

    public static int styleJFont = R.font.style_j_font;

    public static int styleKFont = R.font.style_k_font;

}

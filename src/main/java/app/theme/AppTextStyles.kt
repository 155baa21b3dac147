/*
 * Builds the app's font families, Material typography and fixed text styles once, as members of
 * one object initialized top to bottom, then gives them role names for screens and Java callers.
 * The typography styles use a 1.5x line height and turn off font padding with
 * PlatformTextStyle(false). The fixed styles come from createTextStyleDefaults in the init block,
 * which goes through buildTextStyle to a 1.2x line height and sets no platform style. Every built
 * style uses the multi-weight defaultFontFamily; the single-font families are exposed on their
 * own, and only textStyleD swaps one in.
 */
package app.theme;

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.resources.ViewIds;

/**
 * Fonts and text styles are built once, in the static block below.
 */
object AppTextStyles {
    // defaultFontFamily must be assigned first. typography names it directly, and the
    // createTextStyleDefaults calls reach it through buildTextStyle. Through a method call, a
    // read before assignment gives null instead of a compile error.
    // One family holding a font file per weight
    @JvmField val defaultFontFamily: FontFamily = FontFamily(
                Font(ViewIds.fontThin, FontWeight.Thin),
                Font(ViewIds.fontBold, FontWeight.Bold),
                Font(ViewIds.fontExtraLight, FontWeight.ExtraLight),
                Font(ViewIds.fontLight, FontWeight.Light),
                Font(ViewIds.fontExtraBold, FontWeight.ExtraBold),
                Font(ViewIds.fontSemiBold, FontWeight.SemiBold),
                Font(ViewIds.fontMedium, FontWeight.Medium),
                Font(ViewIds.fontRegular, FontWeight.Normal),
                Font(ViewIds.fontBlack, FontWeight.Black))
    // Families B to K hold one font each, with the default weight.
    @JvmField val fontB: FontFamily = FontFamily(Font(ViewIds.styleBFont))
    /**
     * Like fontB, each of these families has one entry at FontWeight.Normal, since Font defaults
     * its weight to that.
     */
    @JvmField val fontC: FontFamily = FontFamily(Font(ViewIds.styleCFont))
    @JvmField val fontD: FontFamily = FontFamily(Font(ViewIds.styleDFont))
    @JvmField val fontE: FontFamily = FontFamily(Font(ViewIds.styleEFont))
    @JvmField val fontF: FontFamily = FontFamily(Font(ViewIds.styleFFont))
    @JvmField val fontG: FontFamily = FontFamily(Font(ViewIds.styleGFont))
    @JvmField val fontH: FontFamily = FontFamily(Font(ViewIds.styleHFont))
    @JvmField val fontI: FontFamily = FontFamily(Font(ViewIds.styleIFont))
    @JvmField val fontJ: FontFamily = FontFamily(Font(ViewIds.styleJFont))
    @JvmField val fontK: FontFamily = FontFamily(Font(ViewIds.styleKFont))
    // Each style here pairs a size with a line height 1.5 times as large: 24/36, 18/27,
    // 16/24, 14/21 and 12/18. The first three use weight 700, the last three 400.
    @JvmField val typography: Typography = Typography(
        headlineLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight(700), fontFamily = defaultFontFamily,
                        lineHeight = 36.sp, platformStyle = PlatformTextStyle(false)),
        headlineMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(700), fontFamily = defaultFontFamily,
                        lineHeight = 27.sp, platformStyle = PlatformTextStyle(false)),
        headlineSmall = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = defaultFontFamily,
                        lineHeight = 24.sp, platformStyle = PlatformTextStyle(false)),
        bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(400), fontFamily = defaultFontFamily,
                        lineHeight = 24.sp, platformStyle = PlatformTextStyle(false)),
        bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = defaultFontFamily,
                        lineHeight = 21.sp, platformStyle = PlatformTextStyle(false)),
        bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = defaultFontFamily,
                        lineHeight = 18.sp, platformStyle = PlatformTextStyle(false)),
    )

    @JvmField val regular10: TextStyle
    @JvmField val regular12: TextStyle
    @JvmField val regular14: TextStyle
    @JvmField val regular16: TextStyle
    @JvmField val regular18: TextStyle
    @JvmField val medium12: TextStyle
    @JvmField val medium14: TextStyle
    @JvmField val medium16: TextStyle
    @JvmField val medium18: TextStyle
    @JvmField val medium20: TextStyle
    @JvmField val semiBold16: TextStyle
    @JvmField val bold16: TextStyle
    @JvmField val bold18: TextStyle

    /**
     * Runs at its place in the text, after typography and before the role names at the bottom,
     * which copy these fields.
     */
    init {
        // Every call passes mask 12, which sets both bits 4 and 8. So the color and lineHeight
        // arguments are ignored and the line height is derived from the font size, for example 10
        // gives 12, 16 gives 19 and 20 gives 24.
        regular10 = createTextStyleDefaults(10, 400, 0L, 0, 12, null);
        regular12 = createTextStyleDefaults(12, 400, 0L, 0, 12, null);
        regular14 = createTextStyleDefaults(14, 400, 0L, 0, 12, null);
        regular16 = createTextStyleDefaults(16, 400, 0L, 0, 12, null);
        regular18 = createTextStyleDefaults(18, 400, 0L, 0, 12, null);
        // The name gives weight and size, with medium meaning 500. For example, medium12 is 12 sp,
        // weight 500, with a 14 sp line height, in black.
        medium12 = createTextStyleDefaults(12, 500, 0L, 0, 12, null);
        medium14 = createTextStyleDefaults(14, 500, 0L, 0, 12, null);
        medium16 = createTextStyleDefaults(16, 500, 0L, 0, 12, null);
        medium18 = createTextStyleDefaults(18, 500, 0L, 0, 12, null);
        medium20 = createTextStyleDefaults(20, 500, 0L, 0, 12, null);
        semiBold16 = createTextStyleDefaults(16, 600, 0L, 0, 12, null);
        // bold16 and semiBold16 share size 16 and line height 19 and differ only in weight, 700
        // against 600.
        bold16 = createTextStyleDefaults(16, 700, 0L, 0, 12, null);
        bold18 = createTextStyleDefaults(18, 700, 0L, 0, 12, null);
    }

    // Bit 4 of mask picks the default color, bit 8 a line height of 1.2x the font size
    fun createTextStyleDefaults(fontSize: Int, fontWeight: Int, color: Long, lineHeight: Int, mask: Int, marker: Any?): TextStyle {
        // Kept in Compose's packed form, the form Color.value holds, because the return line
        // rebuilds the color with Color(resolvedColor.toULong()).
        val resolvedColor: Long
        // Only bits 4 and 8 of mask are tested, and other bits have no effect.
        if ((mask and 4) != 0) {
            // value is a ULong; toLong() keeps the same 64 bits as a signed Long and toULong()
            // below restores them, so black comes back as black.
            resolvedColor = Color.Black.value.toLong()
        } else {
            // With bit 4 clear, color is used as the packed value passed in. The 0L that the init
            // calls send would then give Color(0UL), which is Color.Transparent.
            resolvedColor = color;
        }
        // The int cast truncates instead of rounding: 14 * 1.2f is 16.8 and becomes 16, and 18
        // gives 21 from 21.6. With bit 8 clear, lineHeight is used exactly as passed, including 0.
        return buildTextStyle(fontSize, fontWeight, Color(resolvedColor.toULong()), if ((mask and 8) != 0) (fontSize * 1.2f).toInt() else lineHeight)
    }

    // The default color is black, and the default line height 1.2x the font size
    fun createTextStyleDefaults(fontSize: Int, fontWeight: Int, color: Color = Color.Black, lineHeight: Int = (fontSize * 1.2f).toInt()): TextStyle {
        // Kotlin picks this overload for calls with two to four arguments, since the other one
        // takes six with no defaults. Called with only size and weight, it returns the same values
        // as the masked overload with mask 12.
        return buildTextStyle(fontSize, fontWeight, color, lineHeight)
    }

    /**
     * Uses defaultFontFamily as the family and passes fontSize and lineHeight as sp. It
     * reads that field on every call, so it must not run before the static block assigns it.
     */
    fun buildTextStyle(size: Int, weight: Int, color: Color = Color.Black, lineHeight: Int = (size * 1.2f).toInt()): TextStyle {
        // size and lineHeight become sp, so both follow the user's font scale. The default color
        // is black, the same as bit 4 gives in the masked overload.
        return TextStyle(color = color, fontSize = size.sp, fontWeight = FontWeight(weight), fontFamily = defaultFontFamily, lineHeight = lineHeight.sp)
    }

    @JvmStatic fun getFontB(): FontFamily {
        return fontB;
    }

    @JvmStatic fun getFontC(): FontFamily {
        return fontC;
    }

    @JvmStatic fun getFontD(): FontFamily {
        return fontD;
    }

    @JvmStatic fun getFontE(): FontFamily {
        return fontE;
    }

    @JvmStatic fun getFontF(): FontFamily {
        return fontF;
    }

    @JvmStatic fun getFontG(): FontFamily {
        return fontG;
    }

    @JvmStatic fun getFontH(): FontFamily {
        return fontH;
    }

    @JvmStatic fun getFontI(): FontFamily {
        return fontI;
    }

    /**
     * This is the accessor for defaultFontFamily.
     */
    @JvmStatic fun getDefaultFontFamily(): FontFamily {
        return defaultFontFamily;
    }

    @JvmStatic fun getTypography(): Typography {
        return typography;
    }

    @JvmStatic fun getRegular10(): TextStyle {
        return regular10;
    }

    @JvmStatic fun getRegular12(): TextStyle {
        return regular12;
    }

    @JvmStatic fun getRegular14(): TextStyle {
        return regular14;
    }

    @JvmStatic fun getRegular16(): TextStyle {
        return regular16;
    }

    @JvmStatic fun getRegular18(): TextStyle {
        return regular18;
    }

    @JvmStatic fun getMedium12(): TextStyle {
        return medium12;
    }

    @JvmStatic fun getMedium14(): TextStyle {
        return medium14;
    }

    @JvmStatic fun getMedium16(): TextStyle {
        return medium16;
    }

    @JvmStatic fun getMedium18(): TextStyle {
        return medium18;
    }

    @JvmStatic fun getMedium20(): TextStyle {
        return medium20;
    }

    @JvmStatic fun getSemiBold16(): TextStyle {
        return semiBold16;
    }

    @JvmStatic fun getBold16(): TextStyle {
        return bold16;
    }

    @JvmStatic fun getBold18(): TextStyle {
        return bold18;
    }

    // Names the screens read, each pointing at the style it stands for.
    @JvmField val styleA: FontFamily = defaultFontFamily
    /**
     * Each family alias is the same FontFamily object as its source; note that styleC2 points at
     * fontJ.
     */
    @JvmField val styleB: FontFamily = fontB
    @JvmField val styleC: FontFamily = fontC
    @JvmField val styleC2: FontFamily = fontJ
    @JvmField val styleD: FontFamily = fontD
    @JvmField val styleE: FontFamily = fontE
    @JvmField val styleF: FontFamily = fontF
    @JvmField val styleG: FontFamily = fontG
    @JvmField val styleI: FontFamily = fontI
    /**
     * These copy the references the init block assigned, so each is the same object as regular10,
     * medium14 or medium16.
     */
    @JvmField val styleM: TextStyle = regular10
    @JvmField val styleS: TextStyle = medium14
    @JvmField val styleT: TextStyle = medium16
    /**
     * style and textStyle do the same thing: each call builds a new TextStyle in defaultFontFamily
     * with a line height of 1.2x the size, truncated, so size 13 gives 15 sp.
     */
    fun style(size: Int, weight: Int, color: Color = Color.Black): TextStyle = buildTextStyle(size, weight, color)
    fun textStyle(size: Int, weight: Int, color: Color = Color.Black): TextStyle = buildTextStyle(size, weight, color)
    /**
     * copy keeps regular14's 14 sp size, weight 400, black color and 16 sp line height, swaps only
     * the family, and returns a new TextStyle on each call.
     */
    fun textStyleD(): TextStyle = regular14.copy(fontFamily = fontD)
    fun textStyleBody(): TextStyle = regular14
    /**
     * ButtonText, buttonText and button are all semiBold16: 16 sp, weight 600, with a 19 sp line
     * height.
     */
    @JvmField val ButtonText: TextStyle = semiBold16
    @JvmField val buttonText: TextStyle = semiBold16
    @JvmField val button: TextStyle = semiBold16
    @JvmField val body: TextStyle = regular14
    fun body(): TextStyle = body
    @JvmField val bodyText: TextStyle = regular14
    @JvmField val bodyMedium: TextStyle = medium14
    @JvmField val emphasizedText: TextStyle = medium14
    /**
     * caption, itemDescription and label all read regular12: 12 sp, weight 400, with a 14 sp line
     * height.
     */
    @JvmField val caption: TextStyle = regular12
    fun caption(): TextStyle = caption
    fun countLabel(): TextStyle = medium12
    @JvmField val itemDescription: TextStyle = regular12
    @JvmField val itemLabel: TextStyle = medium16
    fun getItemTitleStyle(): TextStyle = medium16
    @JvmField val label: TextStyle = regular12
    /**
     * labelSelected, labelStyle, storyToolBox and countLabel all give medium12, the same size and
     * line height as label but at weight 500.
     */
    @JvmField val labelSelected: TextStyle = medium12
    fun labelStyle(): TextStyle = medium12
    @JvmField val storyToolBox: TextStyle = medium12
    /**
     * subtitle is 16 sp at weight 400 with a 19 sp line height, and title is medium18 with a 21 sp
     * line height.
     */
    @JvmField val subtitle: TextStyle = regular16
    @JvmField val title: TextStyle = medium18
    @JvmField val titleMedium: TextStyle = medium16
    @JvmField val titleText: TextStyle = medium16
    /**
     * headerText and h5 share bold18: 18 sp at weight 700 with a 21 sp line height, tighter than
     * headlineMedium's 18/27 in typography.
     */
    @JvmField val headerText: TextStyle = bold18
    @JvmField val h5: TextStyle = bold18
    @JvmStatic fun topBarLabel(): TextStyle = medium14
}

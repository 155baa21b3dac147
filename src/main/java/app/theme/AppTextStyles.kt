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
    // textStyleDefault must be assigned first. textStyleL names it directly, and the
    // createTextStyleDefaults calls reach it through buildTextStyle. Through a method call, a
    // read before assignment gives null instead of a compile error.
    // One family holding a font file per weight
    @JvmField val textStyleDefault: FontFamily = FontFamily(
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
    @JvmField val textStyleB: FontFamily = FontFamily(Font(ViewIds.styleBFont))
    @JvmField val textStyleC: FontFamily = FontFamily(Font(ViewIds.styleCFont))
    @JvmField val textStyleD: FontFamily = FontFamily(Font(ViewIds.styleDFont))
    @JvmField val textStyleE: FontFamily = FontFamily(Font(ViewIds.styleEFont))
    @JvmField val textStyleF: FontFamily = FontFamily(Font(ViewIds.styleFFont))
    @JvmField val textStyleG: FontFamily = FontFamily(Font(ViewIds.styleGFont))
    @JvmField val textStyleH: FontFamily = FontFamily(Font(ViewIds.styleHFont))
    @JvmField val textStyleI: FontFamily = FontFamily(Font(ViewIds.styleIFont))
    @JvmField val textStyleJ: FontFamily = FontFamily(Font(ViewIds.styleJFont))
    @JvmField val textStyleK: FontFamily = FontFamily(Font(ViewIds.styleKFont))
    // Each style here pairs a size with a line height 1.5 times as large: 24/36, 18/27,
    // 16/24, 14/21 and 12/18. The first three use weight 700, the last three 400.
    @JvmField val textStyleL: Typography = Typography(
        headlineLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight(700), fontFamily = textStyleDefault,
                        lineHeight = 36.sp, platformStyle = PlatformTextStyle(false)),
        headlineMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(700), fontFamily = textStyleDefault,
                        lineHeight = 27.sp, platformStyle = PlatformTextStyle(false)),
        headlineSmall = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(700), fontFamily = textStyleDefault,
                        lineHeight = 24.sp, platformStyle = PlatformTextStyle(false)),
        bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(400), fontFamily = textStyleDefault,
                        lineHeight = 24.sp, platformStyle = PlatformTextStyle(false)),
        bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = textStyleDefault,
                        lineHeight = 21.sp, platformStyle = PlatformTextStyle(false)),
        bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight(400), fontFamily = textStyleDefault,
                        lineHeight = 18.sp, platformStyle = PlatformTextStyle(false)),
    )

    @JvmField val textStyleM: TextStyle
    @JvmField val textStyleN: TextStyle
    @JvmField val textStyleO: TextStyle
    @JvmField val textStyleP: TextStyle
    @JvmField val textStyleQ: TextStyle
    @JvmField val textStyleR: TextStyle
    @JvmField val textStyleS: TextStyle
    @JvmField val textStyleT: TextStyle
    @JvmField val textStyleU: TextStyle
    @JvmField val textStyleV: TextStyle
    @JvmField val textStyleW: TextStyle
    @JvmField val textStyleX: TextStyle
    @JvmField val textStyleY: TextStyle

    init {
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
    fun createTextStyleDefaults(fontSize: Int, fontWeight: Int, color: Long, lineHeight: Int, mask: Int, marker: Any?): TextStyle {
        val resolvedColor: Long
        // Only bits 4 and 8 of mask are tested, and other bits have no effect.
        if ((mask and 4) != 0) {
            resolvedColor = Color.Black.value.toLong()
        } else {
            resolvedColor = color;
        }
        // The int cast truncates instead of rounding: 14 * 1.2f is 16.8 and becomes 16, and 18
        // gives 21 from 21.6. With bit 8 clear, lineHeight is used exactly as passed, including 0.
        return buildTextStyle(fontSize, fontWeight, Color(resolvedColor.toULong()), if ((mask and 8) != 0) (fontSize * 1.2f).toInt() else lineHeight)
    }

    // The default color is black, and the default line height 1.2x the font size
    fun createTextStyleDefaults(fontSize: Int, fontWeight: Int, color: Color = Color.Black, lineHeight: Int = (fontSize * 1.2f).toInt()): TextStyle {
        return buildTextStyle(fontSize, fontWeight, color, lineHeight)
    }

    /**
     * Uses textStyleDefault as the family and passes fontSize and lineHeight as sp. It
     * reads that field on every call, so it must not run before the static block assigns it.
     */
    fun buildTextStyle(size: Int, weight: Int, color: Color = Color.Black, lineHeight: Int = (size * 1.2f).toInt()): TextStyle {
        return TextStyle(color = color, fontSize = size.sp, fontWeight = FontWeight(weight), fontFamily = textStyleDefault, lineHeight = lineHeight.sp)
    }

    @JvmStatic fun getStyleB(): FontFamily {
        return textStyleB;
    }

    @JvmStatic fun getStyleC(): FontFamily {
        return textStyleC;
    }

    @JvmStatic fun getStyleD(): FontFamily {
        return textStyleD;
    }

    @JvmStatic fun getStyleE(): FontFamily {
        return textStyleE;
    }

    @JvmStatic fun getStyleF(): FontFamily {
        return textStyleF;
    }

    @JvmStatic fun getStyleG(): FontFamily {
        return textStyleG;
    }

    @JvmStatic fun getStyleH(): FontFamily {
        return textStyleH;
    }

    @JvmStatic fun getStyleI(): FontFamily {
        return textStyleI;
    }

    /**
     * This is the accessor for textStyleDefault, since there is no field named textStyleA.
     */
    @JvmStatic fun getStyleA(): FontFamily {
        return textStyleDefault;
    }

    @JvmStatic fun getStyleL(): Typography {
        return textStyleL;
    }

    @JvmStatic fun getStyleM(): TextStyle {
        return textStyleM;
    }

    @JvmStatic fun getStyleN(): TextStyle {
        return textStyleN;
    }

    @JvmStatic fun getStyleO(): TextStyle {
        return textStyleO;
    }

    @JvmStatic fun getStyleP(): TextStyle {
        return textStyleP;
    }

    @JvmStatic fun getStyleQ(): TextStyle {
        return textStyleQ;
    }

    @JvmStatic fun getStyleR(): TextStyle {
        return textStyleR;
    }

    @JvmStatic fun getStyleS(): TextStyle {
        return textStyleS;
    }

    @JvmStatic fun getStyleT(): TextStyle {
        return textStyleT;
    }

    @JvmStatic fun getStyleU(): TextStyle {
        return textStyleU;
    }

    @JvmStatic fun getStyleV(): TextStyle {
        return textStyleV;
    }

    @JvmStatic fun getStyleW(): TextStyle {
        return textStyleW;
    }

    @JvmStatic fun getStyleX(): TextStyle {
        return textStyleX;
    }

    @JvmStatic fun getStyleY(): TextStyle {
        return textStyleY;
    }

    // Names the screens read, each pointing at the style it stands for.
    @JvmField val styleA: FontFamily = textStyleDefault
    @JvmField val styleB: FontFamily = textStyleB
    @JvmField val styleC: FontFamily = textStyleC
    @JvmField val styleC2: FontFamily = textStyleJ
    @JvmField val styleD: FontFamily = textStyleD
    @JvmField val styleE: FontFamily = textStyleE
    @JvmField val styleF: FontFamily = textStyleF
    @JvmField val styleG: FontFamily = textStyleG
    @JvmField val styleI: FontFamily = textStyleI
    @JvmField val styleM: TextStyle = textStyleM
    @JvmField val styleS: TextStyle = textStyleS
    @JvmField val styleT: TextStyle = textStyleT
    fun style(size: Int, weight: Int, color: Color = Color.Black): TextStyle = buildTextStyle(size, weight, color)
    fun textStyle(size: Int, weight: Int, color: Color = Color.Black): TextStyle = buildTextStyle(size, weight, color)
    fun textStyleD(): TextStyle = textStyleO.copy(fontFamily = textStyleD)
    fun textStyleBody(): TextStyle = textStyleO
    @JvmField val ButtonText: TextStyle = textStyleW
    @JvmField val buttonText: TextStyle = textStyleW
    @JvmField val button: TextStyle = textStyleW
    @JvmField val body: TextStyle = textStyleO
    fun body(): TextStyle = body
    @JvmField val bodyText: TextStyle = textStyleO
    @JvmField val bodyMedium: TextStyle = textStyleS
    @JvmField val emphasizedText: TextStyle = textStyleS
    @JvmField val caption: TextStyle = textStyleN
    fun caption(): TextStyle = caption
    fun countLabel(): TextStyle = textStyleR
    @JvmField val itemDescription: TextStyle = textStyleN
    @JvmField val itemLabel: TextStyle = textStyleT
    fun getItemTitleStyle(): TextStyle = textStyleT
    @JvmField val label: TextStyle = textStyleN
    @JvmField val labelSelected: TextStyle = textStyleR
    fun labelStyle(): TextStyle = textStyleR
    @JvmField val storyToolBox: TextStyle = textStyleR
    @JvmField val subtitle: TextStyle = textStyleP
    @JvmField val title: TextStyle = textStyleU
    @JvmField val titleMedium: TextStyle = textStyleT
    @JvmField val titleText: TextStyle = textStyleT
    @JvmField val headerText: TextStyle = textStyleY
    @JvmField val h5: TextStyle = textStyleY
    @JvmStatic fun topBarLabel(): TextStyle = textStyleS
}

/*
 * Keeps the app's palette as Compose Color fields, six horizontal gradient Brushes and one
 * vertical one built from them, and a long list of role names that point back at palette fields.
 * Everything lives in one object, so each value is built once on first use and then shared, and
 * the getters and role functions only return stored fields. Many roles share one palette field, so
 * editing a literal recolors every role that reads it, while an Alt field stays separate.
 * topBarContent gives Java callers textPrimary in Compose's packed form, which is the form
 * createTextStyleDefaults in AppTextStyles turns back into a Color with Color(ULong).
 */
package app.theme;

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Colors and brushes are built once when the class initializes. Static finals initialize in
 * textual order, so a field can only use fields declared above it.
 */
object AppColors {
    /**
     * Color(Long) reads the literal's low 32 bits as an ARGB value. The digits in each field name
     * repeat its literal, and the matching getter below carries the same digits.
     */
    val colorValue4294111743 = Color(4294111743L)
    val colorValue4292204030 = Color(4292204030L)
    val colorValue4289045758 = Color(4289045758L)
    val colorValue4287927037 = Color(4287927037L)
    val colorValue4286150653 = Color(4286150653L)
    val colorValue4285426918 = Color(4285426918L)
    val colorValue4282597771 = Color(4282597771L)
    val colorValue4279703095 = Color(4279703095L)
    val colorValue4293914607 = Color(4293914607L)
    val colorValue4293519849 = Color(4293519849L)
    val colorValue4293322470 = Color(4293322470L)
    val colorValue4289769648 = Color(4289769648L)
    val colorValue4287269514 = Color(4287269514L)
    val colorValue4283716692 = Color(4283716692L)
    val colorValue4281545523 = Color(4281545523L)
    // Same color as colorValue4286150653, exposed separately
    val colorValue4286150653Alias = colorValue4286150653
    val colorValue4280675583 = Color(4280675583L)
    val colorValue4292927712 = Color(4292927712L)
    val colorValue4294638330 = Color(4294638330L)
    val colorValue4279834918 = Color(4279834918L)
    val colorValue4286413978 = Color(4286413978L)
    /**
     * Unlike the alias, this calls Color again with the same literal as colorValue4279834918, as
     * the other Alt fields below do for their twins. Editing one literal leaves its twin
     * unchanged.
     */
    val colorValue4279834918Alt = Color(4279834918L)
    val colorValue4282006092 = Color(4282006092L)
    val colorValue4283716692Alt = Color(4283716692L)
    val colorValue4289769648Alt = Color(4289769648L)
    val colorValue4294046193 = Color(4294046193L)

    /**
     * Each getter returns the field assigned at initialization, so every call gives the same
     * Color.
     */
    fun getColor4294111743(): Color {
        return colorValue4294111743;
    }

    fun getColor4292204030(): Color {
        return colorValue4292204030;
    }

    fun getColor4289045758(): Color {
        return colorValue4289045758;
    }

    fun getColor4287927037(): Color {
        return colorValue4287927037;
    }

    fun getColor4286150653(): Color {
        return colorValue4286150653;
    }

    fun getColor4285426918(): Color {
        return colorValue4285426918;
    }

    fun getColor4282597771(): Color {
        return colorValue4282597771;
    }

    fun getColor4279703095(): Color {
        return colorValue4279703095;
    }

    fun getColor4293914607(): Color {
        return colorValue4293914607;
    }

    fun getColor4293519849(): Color {
        return colorValue4293519849;
    }

    fun getColor4293322470(): Color {
        return colorValue4293322470;
    }

    fun getColor4289769648(): Color {
        return colorValue4289769648;
    }

    fun getColor4287269514(): Color {
        return colorValue4287269514;
    }

    fun getColor4283716692(): Color {
        return colorValue4283716692;
    }

    fun getColor4281545523(): Color {
        return colorValue4281545523;
    }

    fun getColor4280675583(): Color {
        return colorValue4280675583;
    }

    fun getColor4286413978(): Color {
        return colorValue4286413978;
    }

    fun getColor4294638330(): Color {
        return colorValue4294638330;
    }

    fun getColor4294046193(): Color {
        return colorValue4294046193;
    }

    fun getColor4283716692Alt(): Color {
        return colorValue4283716692Alt;
    }

    fun getColor4289769648Alt(): Color {
        return colorValue4289769648Alt;
    }

    /**
     * Returns the same value as getColor4286150653, because the alias copies that field.
     */
    fun getColor4286150653Alias(): Color {
        return colorValue4286150653Alias;
    }

    /**
     * Every brush except brushF reads colorValue4286150653, so the brushes must stay below it.
     * Each pair puts a float before a color, and in every array the second float is larger
     * than the first, for example 0.35 then 1 here and 0.0 then 0.16 in brushC.
     */
    @JvmField val brushA: Brush = Brush.horizontalGradient(
                            0.35f to colorValue4286150653,
                            1f to Color(4294939384L))
    /**
     * Compose holds the first stop's color before that stop, so this gradient stays at the first
     * color from 0 to 0.85 and blends only over the last 15 percent; gradientOnboard1 is this same
     * object.
     */
    @JvmField val brushB: Brush = Brush.horizontalGradient(0.85f to colorValue4286150653, 1.0f to Color(4293626111L))
    /**
     * The blend is finished by 0.16, so the remaining 84 percent shows only the second color;
     * gradientOnboard2 is this same object.
     */
    @JvmField val brushC: Brush = Brush.horizontalGradient(0.0f to colorValue4286150653, 0.16f to Color(4294939384L))
    /**
     * Holds the first color up to 0.4 and blends over the remaining 60 percent; gradientOnboard3
     * is this same object.
     */
    @JvmField val brushD: Brush = Brush.horizontalGradient(0.4f to colorValue4286150653, 1.0f to Color(4293626111L))
    /**
     * Blends between 0.14 and 0.76 and holds each end color outside that range;
     * gradientOnboard3Alt is this same object.
     */
    @JvmField val brushE: Brush = Brush.horizontalGradient(0.14f to colorValue4286150653, 0.76f to Color(4294939384L))
    /**
     * brushF alone is vertical and uses no shared color field. Its first
     * float is 1.0E-5f, not 0.
     */
    @JvmField val brushF: Brush = Brush.verticalGradient(1.0E-5f to Color(4294243583L), 0.27f to Color(4289835261L))
    /**
     * brushG passes a list of colors only, with no float for
     * each color.
     */
    @JvmField val brushG: Brush = Brush.horizontalGradient(listOf(colorValue4286150653, Color(4294939384L)))

    fun getBrushA(): Brush {
        return brushA;
    }

    fun getBrushB(): Brush {
        return brushB;
    }

    fun getBrushC(): Brush {
        return brushC;
    }

    fun getBrushD(): Brush {
        return brushD;
    }

    fun getBrushE(): Brush {
        return brushE;
    }

    fun getBrushG(): Brush {
        return brushG;
    }

    // Names the screens read, each pointing at the palette value it stands for.
    val primary = colorValue4286150653
    /**
     * PRIMARY_COLOR, accent, highlight and the tint, button, border, capture, record and label
     * names below all read primary, so editing colorValue4286150653 recolors all of them together.
     */
    val PRIMARY_COLOR = primary
    fun primary(): Color = primary
    fun primaryColor(): Color = primary
    val accent = primary
    val accentColor = primary
    val accentNegative = colorValue4280675583
    val highlight = primary
    val selectedTint = primary
    /**
     * unselectedTint, AppGrey, disabled, inactive, iconInactive and tick all read
     * colorValue4289769648, not its Alt twin; only getColor4289769648Alias reads the Alt field.
     */
    val unselectedTint = colorValue4289769648
    val primaryButtonBackground = primary
    val buttonBorder = primary
    val buttonText = primary
    val captureButtonColor = primary
    val recordBorderColor = primary
    val labelBackground = primary
    val White = Color.White
    val AppGrey = colorValue4289769648
    val disabled = colorValue4289769648
    val inactive = colorValue4289769648
    val iconInactive = colorValue4289769648
    val tick = colorValue4289769648
    /**
     * border, outline, iconBorder, inactiveLine and getSliderInactiveColor all share
     * colorValue4293322470.
     */
    val border = colorValue4293322470
    val outline = colorValue4293322470
    fun outline(): Color = outline
    val iconBorder = colorValue4293322470
    val inactiveLine = colorValue4293322470
    val dividerColor = colorValue4293519849
    /**
     * The text and icon names from here through iconTint read colorValue4279834918 itself, not
     * colorValue4279834918Alt.
     */
    val textPrimary = colorValue4279834918
    fun textPrimary(): Color = textPrimary
    val colorTextDark = colorValue4279834918
    val labelText = colorValue4279834918
    val iconPrimary = colorValue4279834918
    val iconColor = colorValue4279834918
    fun iconColor(): Color = iconColor
    val iconTint = colorValue4279834918
    fun iconTint(): Color = iconTint
    @JvmName("iconTintColor") fun getIconTint(): Color = iconTint
    /**
     * Returns the same value as iconSecondary and inactiveText.
     */
    fun getArrowTint(): Color = colorValue4287269514
    val iconSecondary = colorValue4287269514
    val inactiveText = colorValue4287269514
    /**
     * textSecondary and secondaryText are the same color.
     */
    val textSecondary = colorValue4286413978
    val secondaryText = colorValue4286413978
    val indicatorInactive = colorValue4292204030
    /**
     * selectedItemBackground and lockIconBackground are the same color.
     */
    val selectedItemBackground = colorValue4294111743
    val lockIconBackground = colorValue4294111743
    val color29292933 = colorValue4281545523
    val color6702fafa = colorValue4294638330
    @get:JvmName("color4283716692Value") val color4283716692 = colorValue4283716692
    @get:JvmName("color4286150653AliasValue") val color4286150653Alias = colorValue4286150653Alias
    /**
     * Reads colorValue4289769648Alt, a separate Color built from the same literal, so it compares
     * equal to colorValue4289769648.
     */
    fun getColor4289769648Alias(): Color = colorValue4289769648Alt
    fun getSliderActiveColor(): Color = primary
    fun getTrackActiveColor(): Color = primary
    fun getSliderInactiveColor(): Color = colorValue4293322470
    fun selectionBorderColor(): Color = primary
    fun thumbColor(): Color = primary
    fun surface(): Color = Color.White
    /**
     * The onboarding gradients are the same Brush objects as brushB to brushE under other names,
     * so each is built only once.
     */
    @JvmField val gradientOnboard1 = brushB
    @JvmField val gradientOnboard2 = brushC
    @JvmField val gradientOnboard3 = brushD
    @JvmField val gradientOnboard3Alt = brushE

    fun recordIndicator(): Color = primary

    /** The packed colour value for the Java composables, which pass colours as long. */
    @JvmStatic fun topBarContent(): Long = textPrimary.value.toLong()
}

/*
 * Publishes top-level theme values that screens import from app.theme. Each is read once from
 * AppColors or AppTextStyles when the file's top-level class initializes, and then keeps the value
 * it read. BadgeTextStyle is a new copy of medium12 with white text, and buildTextStyle and
 * textStyle here forward to the same AppTextStyles call.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

// Theme names the screens import from app.theme, each pointing at the AppColors or AppTextStyles
// value it stands for.
val AccentColor: Color = AppColors.accent
val ArrowIconColor: Color = AppColors.getArrowTint()
val ColorBadge: Color = AppColors.primary
val ColorDivider: Color = AppColors.dividerColor
val ColorTabSelected: Color = AppColors.primary
val ColorTabUnselected: Color = AppColors.inactiveText
val IconColor: Color = AppColors.iconColor
val IconTint: Color = AppColors.iconTint
val InactiveLineColor: Color = AppColors.inactiveLine
val InactiveTextColor: Color = AppColors.inactiveText
val TextColor: Color = AppColors.textPrimary
val TextPrimary: Color = AppColors.textPrimary
val TrimFrameBorder: Color = AppColors.primary
val titleTextColor: Color = AppColors.textPrimary

/**
 * copy changes only the color; the 12 sp size, weight 500 and 14 sp line height stay as they are.
 */
val BadgeTextStyle: TextStyle = AppTextStyles.medium12.copy(color = Color.White)
val BodyText: TextStyle = AppTextStyles.regular14
val DurationTextStyle: TextStyle = AppTextStyles.regular12
val LabelStyle: TextStyle = AppTextStyles.label
val SelectedLabelStyle: TextStyle = AppTextStyles.labelSelected
val TabLabelStyle: TextStyle = AppTextStyles.regular14
val SelectedTabLabelStyle: TextStyle = AppTextStyles.medium14
val defaultFontFamily: FontFamily = AppTextStyles.defaultFontFamily

/**
 * There is no lineHeight parameter here, so the result always gets AppTextStyles' default of 1.2x
 * the size, truncated.
 */
fun buildTextStyle(size: Int, weight: Int, color: Color = Color.Black): TextStyle = AppTextStyles.buildTextStyle(size, weight, color)

fun textStyle(size: Int, weight: Int, color: Color = Color.Black): TextStyle = AppTextStyles.buildTextStyle(size, weight, color)

object SwitchColorsProvider {
    object ThemeColorPalette {
        fun unselectedBackground(): Color = Color.White
        /**
         * Reads AppColors.textPrimary on each call rather than keeping a copy of its own.
         */
        fun primaryText(): Color = AppColors.textPrimary
    }
}

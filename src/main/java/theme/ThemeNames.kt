/*
 * Gives top-level names to values from AppColors and AppTextStyles, so that code importing from
 * this package gets them under these names. Several names point at the same source value, for
 * example PrimaryColor, color9d77fd and adBadgeBackground all read AppColors.primary. Each val
 * stores the value it read when the file's properties were first initialized. The two functions at
 * the end forward a size, weight and colour to AppTextStyles.buildTextStyle.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppColors
import app.theme.AppTextStyles

// Theme names the bottom sheets import from theme, each pointing at the AppColors or
// AppTextStyles value it stands for.
val PrimaryColor: Color = AppColors.primary
val HighlightColor: Color = AppColors.highlight
val themeAccent: Color = AppColors.accent
val color9d77fd: Color = AppColors.primary
val adBadgeBackground: Color = AppColors.primary
val PrimaryTextColor: Color = AppColors.textPrimary
val TextPrimary: Color = AppColors.textPrimary
val TitleTextColor: Color = AppColors.textPrimary
val IconTint: Color = AppColors.iconTint
val menuIconTint: Color = AppColors.iconTint
val SecondaryTextColor: Color = AppColors.textSecondary
val themeTextSecondary: Color = AppColors.textSecondary
val HintTextColor: Color = AppColors.inactive
val noneFilterIconTint: Color = AppColors.inactive
val color9D9E9F: Color = AppColors.inactiveText
val DividerColor: Color = AppColors.dividerColor
/**
 * DividerColor and dividerColor would both compile to a JVM getter named getDividerColor and
 * clash, so this getter is renamed. Kotlin callers still use dividerColor.
 */
@get:JvmName("getDividerColorValue")
val dividerColor: Color = AppColors.dividerColor
val SelectedBackgroundColor: Color = AppColors.selectedItemBackground
val CardBackground: Color = AppColors.colorValue4294046193
val noneFilterBackground: Color = AppColors.colorValue4294046193
val themeBottomSheetBackgroundTertiary: Color = AppColors.colorValue4294046193
val durationBadgeBackground: Color = AppColors.colorValue4283716692

val BodyTextStyle: TextStyle = AppTextStyles.regular14
val LabelTextStyle: TextStyle = AppTextStyles.medium14
val ButtonLabelStyle: TextStyle = AppTextStyles.medium14
val TitleTextStyle: TextStyle = AppTextStyles.medium18
/**
 * This is the only style here that changes its source: it is regular10 with the colour set to
 * white.
 */
val durationTextStyle: TextStyle = AppTextStyles.regular10.copy(color = Color.White)
val labelStyle: TextStyle = AppTextStyles.label
val selectedLabelStyle: TextStyle = AppTextStyles.labelSelected
val styleO: TextStyle = AppTextStyles.regular14
val styleR: TextStyle = AppTextStyles.medium12
val styleS: TextStyle = AppTextStyles.medium14

/**
 * appTextStyle and textStyle are identical. Both default the colour to black when the caller
 * passes none.
 */
fun appTextStyle(size: Int, weight: Int, color: Color = Color.Black): TextStyle = AppTextStyles.buildTextStyle(size, weight, color)

fun textStyle(size: Int, weight: Int, color: Color = Color.Black): TextStyle = AppTextStyles.buildTextStyle(size, weight, color)

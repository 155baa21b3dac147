/*
 * Holds a screen's two colours, with a static default of white behind AppColors.textPrimary, plus
 * a text-style shortcut that forwards to AppTextStyles.buildTextStyle with black as the default
 * colour.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.AppTextStyles

/** The colours of a BaseScreen: its background and the default colour of its text and icons. */
class ScreenColors(val background: Color, val content: Color) {
    companion object {
        @JvmStatic
        fun default(): ScreenColors = ScreenColors(Color.White, AppColors.textPrimary)
    }
}

/** The app's text style builder: size in sp, weight 100-900, color. */
fun appTextStyle(size: Int, weight: Int, color: Color = Color.Black) = AppTextStyles.buildTextStyle(size, weight, color)

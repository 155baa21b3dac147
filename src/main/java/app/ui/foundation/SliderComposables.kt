/*
 * Supplies a shared thumb for Material 3 sliders: a 16 dp spacer with the app's rounded modifier
 * and thumb color.
 */
package app.ui.foundation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.modifier.rounded

/**
 * SliderState is marked experimental in Material 3, so opting in is required to reference it.
 */
@OptIn(ExperimentalMaterial3Api::class)
object SliderComposables {
    /**
     * Typed as a composable taking SliderState so it fits a slider's thumb slot directly.
     */
    val thumb: @Composable (SliderState) -> Unit = { state ->
        Spacer(
            modifier = Modifier
                .size(16.dp)
                .rounded()
                .background(AppColors.thumbColor())
        )
    }
}

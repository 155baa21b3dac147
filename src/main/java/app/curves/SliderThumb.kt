package app.curves

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.modifier.clipCircle

// Slider thumb: a small white circle with a translucent border.
@OptIn(ExperimentalMaterial3Api::class)
internal val sliderThumb: @Composable (SliderState) -> Unit = {
    Spacer(
        modifier = Modifier
            .size(16.dp)
            .clipCircle()
            .background(Color.White)
            .border(2.dp, Color(0x4DC8C8C8), CircleShape)
    )
}

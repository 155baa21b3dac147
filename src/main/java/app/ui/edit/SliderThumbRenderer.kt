/*
 * Draws a slider thumb whose size follows a State read during composition. A change to isDragging
 * recomposes the thumb at the new size.
 */
package app.ui.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The progress slider's thumb: a white dot ringed in the track colour, larger while dragged.
 */
@Composable
fun SliderThumbRenderer(isDragging: State<Boolean>) {
    // Size is set before background and border, so both fit the 12dp or 18dp circle, with the 2dp
    // ring drawn inside that circle.
    Box(
        modifier = Modifier
            .size(if (isDragging.value) 18.dp else 12.dp)
            .background(Color.White, CircleShape)
            .border(2.dp, AppColors.getTrackActiveColor(), CircleShape)
    )
}

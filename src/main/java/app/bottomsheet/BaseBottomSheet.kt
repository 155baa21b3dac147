/*
 * Shows a Material 3 modal bottom sheet only while the caller's show flag is true. The sheet fills
 * the screen, has no drag handle, uses zero window insets by default, and puts its content in a
 * horizontally centred column. A dismiss request first animates the sheet closed and only then
 * calls the caller's callback. Two modifier helpers go with it: one swallows vertical drags, the
 * other applies the sheetContent styling.
 */
package app.bottomsheet

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch
import app.ui.modifier.sheetContent

/**
 * The default state skips the partially expanded stop, so the sheet opens straight to full height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheet(
    show: Boolean,
    onDismissRequest: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    shape: Shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    containerColor: Color = Color.White,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
    content: @Composable ColumnScope.() -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // When show turns false the sheet simply leaves composition, with no hide animation.
    if (show) {

        ModalBottomSheet(
            modifier = Modifier.fillMaxSize(),
            onDismissRequest = {
                // Hide the sheet before notifying the caller
                coroutineScope.launch {
                    sheetState.hide()
                    // This runs only after hide() has returned, so setting show to false here
                    // removes a sheet that is already out of view.
                    onDismissRequest()
                }
            },
            sheetState = sheetState,
            shape = shape,
            containerColor = containerColor,
            dragHandle = null,
            contentWindowInsets = { windowInsets }
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Contenido personalizado
                content()
            }
        }
    }

}

// Consumes vertical drags so they are not passed on to the parent
fun Modifier.dragModifier() = this.pointerInput(Unit) {
    // With Unit as the key, this gesture handler is never restarted on recomposition.
    detectVerticalDragGestures { change, _ ->
        change.consume()
    }
}

/** The white panel of a sheet's content, with rounded top corners. */
fun Modifier.bottomSheetStyle(): Modifier = sheetContent()

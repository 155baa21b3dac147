/*
 * Supplies a 12 dp rounded-corner shape, created anew on each call, for the clip and border of
 * list items.
 */
package app.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shape of list items, shared by their clip and their border. */
object BorderStrokeFactory {
    fun roundedShape(): Shape = RoundedCornerShape(12.dp)
}

/*
 * Reports a square Size whose edge is the longer side of the display in pixels. The metrics are
 * read again on each call, and taking the larger side keeps the result the same in either
 * orientation.
 */
package app.size

import android.content.Context
import kotlin.math.max

class ScreenSizeProvider(
    private val context: Context,
) : SizeProvider {
    override suspend fun getSize(): Size {
        val dm = context.resources.displayMetrics
        // For example, 1080 x 2400 gives Size(2400, 2400); a result of 0 would make Pixel throw.
        val edge = Dimension.Pixel(max(dm.widthPixels, dm.heightPixels))
        return Size(edge, edge)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode() = context.hashCode()
}

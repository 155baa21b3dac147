/*
 * Wraps a clip's pixel dimensions as the project's frame size; toFrameSize builds one from a clip,
 * and Empty stands for zero size.
 */
package app.motion

import android.content.Context
import androidx.compose.ui.unit.IntSize
import app.segment.Clip

/**
 * The size of the project's first clip, which sets the video's frame; Empty when there is none.
 */
data class FrameSize(val size: IntSize) {
    companion object {
        val Empty = FrameSize(IntSize.Zero)
    }
}

fun Clip.toFrameSize(context: Context): FrameSize = FrameSize(readDimensions(context))

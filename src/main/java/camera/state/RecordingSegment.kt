package camera.state

import android.graphics.Bitmap

/**
 * A recorded video's duration in milliseconds with a frame grabbed at its end.
 */
typealias RecordingSegment = Pair<Long, Bitmap>

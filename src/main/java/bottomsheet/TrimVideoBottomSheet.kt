/*
 * Lets the user pick a trim range over a strip of frames decoded from the video, with a bordered
 * selection and two drag handles measured in milliseconds. The inner content owns the positions
 * that drive the drawing and reports every drag through onChange. The outer sheet mirrors those
 * values and hands them to onConfirm when the confirm icon is tapped. Both levels seed their
 * ranges from the state's startMs and endMs. Positions are converted to dp and back using the
 * measured strip width and the state's duration.
 */
package bottomsheet

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import coil.size.Scale
import app.bottomsheet.bottomSheetStyle
import app.segment.VideoFrame
import app.ui.modifier.appClickable
import app.segment.TrimVideoState
import app.resources.DrawableIds as Drawables
import app.resources.StringIds as Strings
import app.theme.BodyText
import app.theme.IconTint
import app.theme.TextPrimary
import app.theme.TrimFrameBorder
import app.utils.logEvent
import kotlin.math.roundToLong

/**
 * Draws nothing while state is null or visible is false; onConfirm receives the start and end in
 * milliseconds.
 */
@Composable
fun TrimVideoBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    state: TrimVideoState?,
    onConfirm: (Long, Long) -> Unit
) {
    // Both returns come before any remember call. When the sheet is hidden, the positions are
    // dropped and are seeded again from the state when it is shown.
    val s = state ?: return
    if (!visible) return
    // These copies hold the latest values from onChange so that confirm can read them.
    var startPosition by remember { mutableLongStateOf(s.startMs) }
    var endPosition by remember { mutableLongStateOf(s.endMs) }

    // Visibility is passed as true because the function has already returned when hidden; the
    // fourth argument supplies the confirm icon.
    BaseEditBottomSheet(
        true,
        onDismissRequest,
        stringResource(Strings.trimTitle),
        {
            Icon(
                painter = painterResource(Drawables.icConfirm),
                contentDescription = stringResource(Strings.confirm),
                modifier = Modifier.size(24.dp).appClickable {
                    // The confirmed range is reported before the sheet is dismissed.
                    onConfirm(startPosition, endPosition)
                    onDismissRequest()
                },
                tint = IconTint
            )
        }
    ) {
        // The early return removes this content from composition whenever the sheet is hidden, so
        // the event is logged again on each showing.
        LaunchedEffect(Unit) {
            logEvent("trim_pop_up")
        }
        // Every change from the content overwrites the outer copies, so confirming without a drag
        // reports the seeded start and end.
        TrimVideoBottomSheetContent(state = s) { start, end ->
            startPosition = start
            endPosition = end
        }
    }
}

/**
 * Loads the video frame at positionMs as an 80 dp tall thumbnail through coil; weight(1f) means it
 * must sit in a Row, where it shares the width with its siblings.
 */
@Composable
fun RowScope.TrimVideoFrameItem(
    uri: Uri,
    positionMs: Long
) {
    // Scale.FILL together with ContentScale.Crop makes the frame fill its cell, cropping any
    // overflow instead of leaving bars.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(uri)
            .scale(Scale.FILL)
            .videoFrameMillis(positionMs)
            .build(),
        contentDescription = stringResource(Strings.videoFrame),
        modifier = Modifier.height(80.dp).weight(1f),
        contentScale = ContentScale.Crop
    )
}

/**
 * Holds its own start and end and redraws the border and handles from them; each drag step is also
 * pushed out through onChange.
 */
@Composable
private fun TrimVideoBottomSheetContent(
    state: TrimVideoState,
    onChange: (Long, Long) -> Unit
) {
    // Used to turn measured strip pixels and drag pixels into dp, so all position maths share one
    // unit.
    val density = LocalDensity.current
    // The frames are extracted once per composition, even if the state argument changes later.
    val frames = remember { VideoFrame.extractFrames(state, 8) }
    // The duration is read once and is the divisor in every millisecond-to-dp and
    // dp-to-millisecond conversion below.
    val duration = remember { state.durationMs }
    // Seeded from state only on first composition; the outer sheet's copies follow these through
    // onChange, never the other way round.
    var startPosition by remember { mutableLongStateOf(state.startMs) }
    var endPosition by remember { mutableLongStateOf(state.endMs) }
    // Width of the frame strip, in dp.
    var stripWidthDp by remember { mutableFloatStateOf(0f) }
    // Recomputed only when stripWidthDp or startPosition changes. Before the strip is measured the
    // width is 0, so both insets are 0 and the border spans the whole strip.
    val startDisplayDp by remember {
        // Left inset of the selection. With a 320 dp strip, a 10000 ms video and a start of 2500
        // ms, the inset is 80 dp.
        derivedStateOf { (stripWidthDp * (startPosition.toFloat() / duration)).coerceAtLeast(0f).dp }
    }
    // When the end equals the duration the right inset is 0, so the border reaches the strip's
    // right edge.
    val endDisplayDp by remember {
        // Right inset, measured back from the end. With a 320 dp strip, a 10000 ms video and an
        // end of 8000 ms, the inset is 64 dp.
        derivedStateOf {
            val total = duration.toFloat()
            (stripWidthDp * ((total - endPosition) / total)).coerceAtLeast(0f).dp
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().bottomSheetStyle().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The weighted Spacer takes all free width, pinning the start label to the left and the
        // end label to the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Milliseconds are shown as seconds with two decimals, so 1234 ms shows as 1.23s.
            Text(
                text = "${stringResource(Strings.start)}: ${"%.02f".format(startPosition / 1000f)}s",
                color = TextPrimary,
                style = BodyText
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = "${stringResource(Strings.end)}: ${"%.02f".format(endPosition / 1000f)}s",
                color = TextPrimary,
                style = BodyText
            )
        }
        // A Box stacks the overlay on top of the frame strip, and the overlay takes its size from
        // the strip.
        Box {
            Row(
                modifier = Modifier.onSizeChanged {
                    // Stored as a dp value so that the inset and drag maths stay in dp.
                    stripWidthDp = with(density) { it.width.toDp() }.value
                }
            ) {
                // Previews show bundled drawables, because no video frames are decoded there.
                if (LocalInspectionMode.current) {
                    // Three drawables at weight 1f each stand in for the decoded frames and share
                    // the strip width equally.
                    listOf(Drawables.previewFrame1, Drawables.previewFrame2, Drawables.previewFrame3).forEach { id ->
                        Image(
                            painter = painterResource(id),
                            contentDescription = stringResource(Strings.videoFrame),
                            modifier = Modifier.height(80.dp).weight(1f),
                            contentScale = ContentScale.Crop
                        )
                    }
                } else {
                    // Each frame takes weight 1f, so the frames split the strip width equally.
                    frames.forEach { frame ->
                        TrimVideoFrameItem(
                            uri = state.uri,
                            positionMs = frame.timeMs
                        )
                    }
                }
            }
            // matchParentSize gives the overlay exactly the strip's size, so insets computed from
            // stripWidthDp line up with the frames beneath.
            Box(
                modifier = Modifier.matchParentSize()
            ) {
                // Border around the selected range.
                Spacer(
                    Modifier
                        .matchParentSize()
                        .padding(start = startDisplayDp, end = endDisplayDp)
                        .border(2.dp, TrimFrameBorder)
                )
                // The start handle is aligned to the left edge and shifted right by the inset
                // minus 12 dp, half its 24 dp size, which centres it on the border's left side. A
                // drag converts to milliseconds as drag dp divided by strip dp times duration: 32
                // dp on a 320 dp strip of a 10000 ms video is 1000 ms. The cap is applied first
                // and the zero floor second, so with an end of 8000 a start of 7950 dragged by 200
                // ms stops at 7900, and with an end below 100 the start is clamped to 0.
                Image(
                    painter = painterResource(Drawables.trimStartHandle),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(24.dp)
                        .offset { IntOffset((startDisplayDp - 12.dp).roundToPx(), 0) }
                        .pointerInput(Unit) {
                            // The pointerInput key never changes, so this block is not restarted.
                            // It reads the current positions through state on each event.
                            detectHorizontalDragGestures { _, dragAmount ->
                                val delta = (with(density) { dragAmount.toDp() }.value / stripWidthDp * duration).roundToLong()
                                // Keeps the start at least 100 ms before the end and not below zero.
                                startPosition = (startPosition + delta).coerceAtMost(endPosition - 100).coerceAtLeast(0L)
                                // Called on every drag event, not only when the drag ends, so the
                                // outer copies always hold the latest pair.
                                onChange(startPosition, endPosition)
                            }
                        }
                )
                // The end handle is aligned to the right edge and shifted left by the right inset,
                // plus 12 dp, which centres it on the border's right side.
                Image(
                    painter = painterResource(Drawables.trimEndHandle),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .offset { IntOffset((-endDisplayDp + 12.dp).roundToPx(), 0) }
                        .pointerInput(Unit) {
                            // The conversion matches the start handle's: on a 320 dp strip of a
                            // 10000 ms video, a drag of -16 dp moves the end back by 500 ms. The
                            // duration cap is applied last, so it wins over the 100 ms gap when
                            // the start is within 100 ms of the end.
                            detectHorizontalDragGestures { _, dragAmount ->
                                val delta = (with(density) { dragAmount.toDp() }.value / stripWidthDp * duration).roundToLong()
                                // Keeps the end at least 100 ms after the start and within the video.
                                endPosition = (endPosition + delta).coerceAtLeast(startPosition + 100).coerceAtMost(duration)
                                onChange(startPosition, endPosition)
                            }
                        }
                )
            }
        }
    }
}

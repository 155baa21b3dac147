package app.editor2

import androidx.compose.runtime.snapshotFlow
import content.MediaContent
import content.OverlayPlacement
import editor.state.EditUiState
import app.export.ExportState
import event.ExportEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import overlays.OverlayItem
import z9.q_2
import kotlin.math.abs

class EditorViewModel {

    /**
     * Retry until compareAndSet succeeds, so an update made by another writer between the read and
     * the write is not lost.
     */
    private val onDurationChanged: suspend (Long) -> Unit = { durationMs ->
        var currentState: EditUiState
        var newState: EditUiState

        do {
            currentState = _editUiState.value

            newState = currentState.copy(
                totalDurationMs = durationMs
            )

        } while (!_editUiState.compareAndSet(currentState, newState))
    }

    private val trackPlaybackPosition: suspend (q_2?) -> Unit = { player ->
        if (player == null) {
            Unit
        } else {

            // Polls until the coroutine is cancelled; the loop has no other exit.
            while (true) {

                // ⏸ si el usuario está arrastrando → ignorar actualización
                if (isScrubbing) {
                    // While scrubbing, polling stops so the position being dragged is not
                    // overwritten.
                    delay(10L)
                    continue
                }

                val totalDur = totalDurationMs.value

                val pos = runSuspended {
                    // Clamped into [0, totalDur]; with totalDur 10000, a reported 10030 becomes
                    // 10000.
                    player.currentPosition.coerceIn(0L, totalDur)
                }

                // Pause once playback is within 50 ms of the end
                val reachedEnd = abs(pos - totalDur) < 50L

                // With totalDur 10000, a position of 9960 differs by 40, so playback pauses.
                if (reachedEnd) {
                    runSuspended {
                        player.pause()
                    }
                }

                val segIndex = segmentIndexAt(pos)

                var currentState: EditUiState
                var newState: EditUiState

                // Same retry loop, so position and segment do not overwrite fields changed
                // elsewhere.
                do {
                    currentState = _editUiState.value

                    newState = currentState.copy(
                        currentPositionMs = pos,
                        currentSegmentIndex = if (segIndex != currentState.currentSegmentIndex) segIndex else segIndex
                    )

                } while (!_editUiState.compareAndSet(currentState, newState))


                delay(10L)
            }
        }
    }

    /**
     * distinctUntilChanged skips reloads for equal content, and collectLatest cancels a reload
     * still running when new content arrives.
     */
    private val observeItem: suspend (OverlayItem?) -> Unit = { item ->
        snapshotFlow {
            item?.content
        }
            .distinctUntilChanged()
            .collectLatest {
                runSuspended {
                    reloadMedia()
                }
            }
    }

    private val combineUndoRedo: suspend (Boolean, Boolean) -> Pair<Boolean, Boolean> = { canUndo, canRedo ->
        canUndo to canRedo
    }

    private val onUndoRedoChanged: suspend (Pair<Boolean, Boolean>) -> Unit = { pair ->
        var currentState: EditUiState
        var newState: EditUiState

        val canUndo = pair.first
        val canRedo = pair.second

        do {
            currentState = _editUiState.value

            newState = currentState.copy(
                canUndo = canUndo,
                canRedo = canRedo
            )

        } while (!_editUiState.compareAndSet(currentState, newState))
    }

    private val changeCountCollector = FlowCollector<Int> { count ->
        if (count == 0) {
            // A count of zero leaves the preview as it is.
            return@FlowCollector
        }
        invalidatePreview()
    }

    private val onOverlayRangesChanged: suspend (Map<*, *>) -> Unit = { snapshot ->
        overlayRanges.value = snapshot
    }

    // Emits the first item whose content is media, or null if there is none
    private fun firstMediaItem(items: Flow<List<OverlayItem>>): Flow<OverlayItem?> =
        items.map { list ->
            list.firstOrNull { it.content is MediaContent }
        }

    private suspend fun runExport() {

        val items = overlaysFlow.value.map {

            it.content
        }

        val ranges = overlaysFlow.value.map {
            OverlayPlacement(it.id, it.startMs, it.endMs, it.layer)
        }

        val title = exportUiState.value.fileName
        val format = exportUiState.value.quality

        // Contents come first in the list, followed by one placement per overlay.
        exportUseCase.export(
            title,
            format,
            segmentsFlow.value,
            items + ranges,
            SelectionHandler(viewModel = this)
        ).collect(
            EventConsumer(viewModel = this)
        )
    }

    private class SelectionHandler(
        val viewModel: EditorViewModel
    ) : (() -> Unit) -> Unit {
        /**
         * The action is stored through the view model, not run here.
         */
        override fun invoke(action: () -> Unit) {
            viewModel.setPendingAction(action)
        }
    }

    private class EventConsumer(
        val viewModel: EditorViewModel
    ) : FlowCollector<ExportEvent> {

        override suspend fun emit(value: ExportEvent) {

            var currentState: ExportState
            var newState: ExportState

            val event = value

            when (event) {
                is ExportEvent.Success, is ExportEvent.Error, ExportEvent.Canceled -> {
                    // Terminal events replace the pending action with a no-op before the event is
                    // published.
                    viewModel.setPendingAction(NoOpAction)
                }
                else -> {}
            }

            do {
                currentState = viewModel._exportUiState.value

                newState = currentState.copy(
                    event = event
                )

            } while (!viewModel._exportUiState.compareAndSet(currentState, newState))
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {

        }
    }
}

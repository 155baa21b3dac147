/*
 * Holds the small adapters that the editor's background jobs pass to flow operators. Each adapter
 * takes one value and forwards it to a single EditorViewModel method or collector. The jobs
 * themselves only choose the flow and the operator.
 */
package app.editor

import androidx.media3.common.Player
import app.overlay.OverlayState
import app.timing.AudioOverlay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Pairs the undo and redo flags. */
internal object BooleanPairCombiner {
    /**
     * The first value in the pair is the undo flag and the second is the redo flag.
     */
    fun combine(canUndo: Boolean, canRedo: Boolean): Pair<Boolean, Boolean> = canUndo to canRedo
}

/** Publishes the undo and redo flags into the edit state. */
internal class FlagsUpdater(private val editor: EditorViewModel) : suspend (Pair<Boolean, Boolean>) -> Unit {
    override suspend fun invoke(value: Pair<Boolean, Boolean>) = editor.onUndoRedoChanged(value)
}

/** Rebuilds the preview once the edit count settles. */
internal class RevisionCollector(private val editor: EditorViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) = editor.changeCountCollector.emit(value)
}

/** Publishes the timeline length. */
internal class TimelineLengthUpdater(private val editor: EditorViewModel) : suspend (Long) -> Unit {
    override suspend fun invoke(value: Long) = editor.onDurationChanged(value)
}

/** Emits the first overlay whose content is media (audio), or null if there is none. */
internal class AudioOverlayFlow(private val upstream: Flow<List<OverlayState>>) : Flow<OverlayState?> {
    override suspend fun collect(collector: FlowCollector<OverlayState?>) {
        // Emits once for every upstream list, null included; for [text, audio1, audio2] the result
        // is audio1, the earliest audio overlay in list order.
        upstream.collect { list -> collector.emit(list.firstOrNull { it.overlay is AudioOverlay }) }
    }
}

/** Reloads the media while that overlay's content changes. */
internal class ItemCollector(private val editor: EditorViewModel) : suspend (OverlayState?) -> Unit {
    override suspend fun invoke(value: OverlayState?) = editor.observeItem(value)
}

/** Keeps the filter-unlock map. */
internal class StateMapUpdater(private val editor: EditorViewModel) : suspend (Map<*, *>) -> Unit {
    /**
     * The map's key and value types are not checked here; the map is passed on unchanged.
     */
    override suspend fun invoke(value: Map<*, *>) = editor.onOverlayRangesChanged(value)
}

/** Follows the player's position while it exists. */
internal class PositionPoller(private val editor: EditorViewModel) : suspend (Player?) -> Unit {
    /**
     * Also called with null, so trackPlaybackPosition has to accept a missing player.
     */
    override suspend fun invoke(value: Player?) = editor.trackPlaybackPosition(value)
}

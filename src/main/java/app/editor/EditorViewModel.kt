/*
 * Keeps one editing session in state flows: the clip list, live overlay states, the selection,
 * playback UI state and export state. Each clip or overlay edit assigns a new list, calls
 * commitSnapshot to push a deduplicated VideoProject into ProjectHistory, and bumps revision;
 * changeCountCollector turns each nonzero count into a composition rebuild on the
 * CompositionPlayer. The jobs launched in init reach private state through the companion accessors
 * and feed results back through the internal handler lambdas, such as the position poller, the
 * undo/redo flags and the timeline length. Undo, redo and project loading all end in
 * restoreProject, which rebuilds overlay states and resets the playhead. Export collects
 * VideoExporter's event flow, keeping its cancel action in pendingAction until a terminal event.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.transformer.CompositionPlayer
import app.colortint.AdjustState
import app.export.ExportState
import app.export.ExportStatus
import app.filter.FilterState
import app.overlay.DefaultOverlayState
import app.overlay.OverlayPainterState
import app.overlay.OverlayState
import app.project.repository.FilterPresetRepository
import app.project.repository.VideoProjectRepository
import app.segment.Clip
import app.segment.ImageSegment
import app.segment.VideoSegment
import app.timing.AudioOverlay
import app.timing.ImageOverlay
import app.timing.Interval
import app.timing.OverlayPositionInfo
import app.timing.StickerOverlay
import app.timing.TextOverlay
import app.timing.VideoOverlay
import app.resources.R
import app.ui.base.BaseViewModel
import app.video.OverlayData
import app.video.VideoProject
import app.brush.ExportQuality
import com.elrino.video.platform.app.App
import editor.state.EditMode
import editor.state.EditUiState
import event.ExportEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import timeline.SegmentTiming
import video.compose.CompositionBuilder
import video.compose.VideoExporter
import kotlin.math.abs

/**
 * The editor's state, shared by home, library, camera preview, edit and export (activity-scoped):
 * clips, overlays, the preview player, undo/redo history, save and export.
 */
class EditorViewModel(
    private val app: App,
    private val videoExporter: VideoExporter,
    private val compositionBuilder: CompositionBuilder,
    private val videoProjectRepository: VideoProjectRepository,
    private val filterPresetRepository: FilterPresetRepository,
) : BaseViewModel() {

    /**
     * Holds position, clip index, duration, edit mode, playing and undo/redo flags; writers use
     * update or compare-and-set loops, so a concurrent change makes them retry rather than lose a
     * field.
     */
    private val _editUiState = MutableStateFlow(EditUiState())
    val editUiState: StateFlow<EditUiState> = _editUiState.asStateFlow()

    /**
     * Written only by onDurationChanged; it bounds seeks and polled positions, and while it is 0
     * every seek is clamped to 0.
     */
    private val totalDurationMs = MutableStateFlow(0L)

    @Volatile
    private var isScrubbing = false

    /** The preview player; null until the view model has built it. */
    val playerFlow = MutableStateFlow<Player?>(null)

    /**
     * Clips in timeline order; positions map to indices by summing durationMs in this order, and
     * each edit assigns a new list.
     */
    val segmentsFlow = MutableStateFlow<List<Clip>>(emptyList())

    /**
     * The states carry live position, size and rotation; that placement reaches history only when
     * commitSnapshot converts it.
     */
    val overlaysFlow = MutableStateFlow<List<OverlayState>>(emptyList())

    val selectedOverlayFlow = MutableStateFlow<OverlayState?>(null)

    /** Which filter presets are unlocked, as the monetization store reports it. */
    val overlayRanges = MutableStateFlow<Map<*, *>>(emptyMap<Any, Boolean>())

    /**
     * replaceSegments resets everything here except the chosen quality.
     */
    private val _exportUiState = MutableStateFlow(ExportState())
    val exportUiState: StateFlow<ExportState> = _exportUiState.asStateFlow()

    /**
     * The current snapshot is the base for the next one, so fields commitSnapshot does not set
     * carry over.
     */
    private val history = ProjectHistory()

    /** Counts the edits; each change rebuilds the preview once the count settles. */
    private val revision = MutableStateFlow(0)

    /**
     * NoOpAction stands for no running export, so cancelExport can call this without a null check.
     */
    private var pendingAction: () -> Unit = NoOpAction

    /**
     * Compare-and-set loop: read, copy with the new duration, and retry with a fresh value if
     * another writer changed the state in between.
     */
    internal val onDurationChanged: suspend (Long) -> Unit = { durationMs ->
        totalDurationMs.value = durationMs
        var currentState: EditUiState
        var newState: EditUiState

        do {
            currentState = _editUiState.value

            newState = currentState.copy(
                totalDurationMs = durationMs
            )

        } while (!_editUiState.compareAndSet(currentState, newState))
    }

    /**
     * Polls every 10 ms for as long as the coroutine lives; a null player returns at once.
     */
    internal val trackPlaybackPosition: suspend (Player?) -> Unit = { player ->
        if (player == null) {
            Unit
        } else {

            // The loop ends only when the coroutine is cancelled at one of its delays.
            while (true) {

                // ⏸ si el usuario está arrastrando → ignorar actualización
                if (isScrubbing) {
                    // While dragging, seek writes the position itself; waiting keeps the player's
                    // older position from overwriting it.
                    delay(10L)
                    continue
                }

                val totalDur = totalDurationMs.value

                // The player is read on the main dispatcher, the thread a Media3 player is meant
                // to be used from.
                val pos = runSuspended {
                    // Clamped to the timeline: with totalDur 0 every position reads as 0.
                    player.currentPosition.coerceIn(0L, totalDur)
                }

                // Pause once playback is within 50 ms of the end; an empty timeline has no end to
                // reach.
                val reachedEnd = totalDur > 0 && abs(pos - totalDur) < 50L

                // For example, totalDur 10000 and pos 9960 differ by 40 < 50, so playback pauses.
                if (reachedEnd) {
                    runSuspended {
                        player.pause()
                    }
                }

                // With clips of 3000 and 5000 ms, pos 3000 gives index 1.
                val segIndex = segmentIndexAt(pos)

                var currentState: EditUiState
                var newState: EditUiState

                // Position and index go in one compare-and-set, so the UI never sees one without
                // the other.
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
     * snapshotFlow emits when the overlay read from Compose state changes; collectLatest cancels a
     * reload still waiting for the main dispatcher when a newer value arrives. A null item emits
     * null once.
     */
    internal val observeItem: suspend (OverlayState?) -> Unit = { item ->
        snapshotFlow {
            item?.overlay
        }
            .distinctUntilChanged()
            .collectLatest {
                // reloadMedia touches the player, so it runs on the main dispatcher.
                runSuspended {
                    reloadMedia()
                }
            }
    }

    /**
     * Pairs the two flags so they can travel as one value.
     */
    internal val combineUndoRedo: suspend (Boolean, Boolean) -> Pair<Boolean, Boolean> = { canUndo, canRedo ->
        canUndo to canRedo
    }

    /**
     * Both flags are written in one compare-and-set, so the buttons update together.
     */
    internal val onUndoRedoChanged: suspend (Pair<Boolean, Boolean>) -> Unit = { pair ->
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

    /**
     * revision starts at 0, so its initial value builds no composition; the first restore or edit,
     * count 1, does.
     */
    internal val changeCountCollector = FlowCollector<Int> { count ->
        if (count == 0) {
            return@FlowCollector
        }
        invalidatePreview()
    }

    /**
     * The whole map is replaced on each snapshot.
     */
    internal val onOverlayRangesChanged: suspend (Map<*, *>) -> Unit = { snapshot ->
        overlayRanges.value = snapshot
    }

    /**
     * Suspends until the exporter's flow completes, handling its events in order.
     */
    private suspend fun runExport() {

        // Each overlay goes with its placement on the canvas it was edited on.
        val items = overlaysFlow.value.map {

            it.overlay to it.toPositionInfo()
        }

        // Name and quality are read once; changing them during an export does not affect it.
        val title = exportUiState.value.fileName
        val format = exportUiState.value.quality

        // The exporter hands its cancel action to CancelActionHandler, which stores it in
        // pendingAction.
        videoExporter.export(
            title,
            format,
            segmentsFlow.value,
            items,
            CancelActionHandler(viewModel = this)
        ).collect(
            ExportEventCollector(viewModel = this)
        )
    }

    // ---- Project: load, replace, restore, save ----

    /** Starts the editor with new clips (library, camera preview): a fresh, unnamed project. */
    fun replaceSegments(segments: List<Clip>) {
        // The new project holds only the clips, and history is cleared and then seeded with it, so
        // the first undo has a base and cannot reach the previous project.
        val project = VideoProject(mediaSegments = segments)
        history.clear()
        history.push(project)
        // Drops the previous export's name, status and preview so they do not show for the new
        // project.
        _exportUiState.update { ExportState(quality = it.quality) }
        restoreProject(project)
    }

    /** Opens a saved project (home); the stored copy wins over the one passed. */
    fun loadProject(project: VideoProject) {
        // History is cleared at once; ProjectLoadJob gets the launched coroutine's scope.
        history.clear()
        viewModelScope.launch { ProjectLoadJob(this@EditorViewModel, project)(this) }
    }

    /** Shows the given project: its clips, its overlays and the start of the timeline. */
    fun restoreProject(project: VideoProject) {
        // The old OverlayState objects are replaced below, so a selection kept here would point at
        // none of the new ones.
        selectedOverlayFlow.value = null
        segmentsFlow.value = project.mediaSegments
        // Fresh states are built from the stored data on every restore.
        overlaysFlow.value = project.overlays.map { it.toOverlayState() }
        _editUiState.update { it.copy(editMode = EditMode.DEFAULT, currentPositionMs = 0L, currentSegmentIndex = 0) }
        // Before the first composition, the player's timeline is empty and cannot take a seek.
        playerFlow.value?.seekIfReady(0L)
        // Bumping revision rebuilds the preview for the restored project.
        revision.value++
    }

    /** Stores the project, then runs [callback] on the main thread (to go on to export). */
    fun saveProject(callback: () -> Unit) {
        pause()
        viewModelScope.launch {
            // ProjectSaveJob receives the launched coroutine's scope.
            ProjectSaveJob(this@EditorViewModel, callback)(this)
        }
    }

    /** Runs [block] on the main dispatcher (BaseViewModel.runOnDispatcher) and returns its result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runSuspended(block: suspend CoroutineScope.() -> T): T =
        runOnDispatcher(block as Function2<Any?, Any?, Any?>) as T

    /** Records the clips and overlays as they are now, when they differ from the last snapshot. */
    private fun commitSnapshot() {
        // The last snapshot is copied, so only clips, overlays and total duration change.
        val current = history.current()
        val snapshot = current.copy(
            mediaSegments = segmentsFlow.value,
            overlays = overlaysFlow.value.map { OverlayData(it.overlay, it.toPositionInfo()) },
            totalDurationMs = segmentsFlow.value.sumOf { it.durationMs },
        )
        // A commit with nothing new pushes nothing: overlays differing only in canvas size, say
        // 0x0 against 1080x1920, compare equal, and repeated commits add no steps.
        if (snapshot.withoutCanvas() != current.withoutCanvas()) history.push(snapshot)
    }

    /** The project with the canvas sizes left out: the preview recording its size is no edit. */
    private fun VideoProject.withoutCanvas() =
        copy(overlays = overlays.map { it.copy(positionInfo = it.positionInfo.copy(canvasSize = IntSize.Zero)) })

    /** Applies an edit of the clips, records it for undo and rebuilds the preview. */
    private fun editSegments(transform: (List<Clip>) -> List<Clip>) {
        // The transform sees the current list, and its result replaces it before the snapshot
        // reads it.
        segmentsFlow.value = transform(segmentsFlow.value)
        commitSnapshot()
        revision.value++
    }

    private fun editCurrentSegment(transform: (Clip) -> Clip) {
        // An index outside the list matches no clip, so the list comes back unchanged and no
        // history step is pushed.
        val index = _editUiState.value.currentSegmentIndex
        editSegments { list -> list.mapIndexed { i, clip -> if (i == index) transform(clip) else clip } }
    }

    /**
     * Rebuilds the clip with the same uri and original duration and a transformed segment info.
     */
    private fun Clip.withInfo(transform: (timeline.SegmentInfo) -> timeline.SegmentInfo): Clip =
        withSource(uri, originalDurationMs, transform(segmentInfo))

    // ---- Playback ----

    fun play() {
        // Nothing happens before the player exists or after onCleared.
        val player = playerFlow.value ?: return
        // At the end, play starts again from the beginning.
        if (totalDurationMs.value > 0 && abs(player.currentPosition - totalDurationMs.value) < 50L) player.seekIfReady(0L)
        player.play()
    }

    fun pause() {
        playerFlow.value?.pause()
    }

    /** Moves the playhead; while [dragging] the position poller leaves the position alone. */
    fun seek(dragging: Boolean, positionMs: Long) {
        // A call with dragging true holds off the poller until a later call passes false.
        isScrubbing = dragging
        // With a total of 8000 ms, 9000 becomes 8000 and a negative position becomes 0.
        val pos = positionMs.coerceIn(0L, totalDurationMs.value)
        playerFlow.value?.seekIfReady(pos)
        // Position and index are written now, so the UI follows a drag without waiting for the
        // poller.
        _editUiState.update { it.copy(currentPositionMs = pos, currentSegmentIndex = segmentIndexAt(pos)) }
    }

    /** The player can seek only once it holds a composition. */
    private fun Player.seekIfReady(positionMs: Long) {
        if (!currentTimeline.isEmpty) seekTo(positionMs)
    }

    fun seekToPercent(dragging: Boolean, percent: Float) {
        // For example, 0.25 of 12000 ms seeks to 3000; seek clamps percents outside 0 to 1.
        seek(dragging, (totalDurationMs.value * percent).toLong())
    }

    fun selectSegment(index: Int) {
        // Clip start times as running sums: durations 3000, 5000 and 2000 give 0, 3000, 8000 and
        // 10000, so index 1 seeks to 3000. A negative index, or one past the last sum, finds
        // nothing and does not seek.
        val starts = segmentsFlow.value.runningFold(0L) { acc, clip -> acc + clip.durationMs }
        starts.getOrNull(index)?.let { seek(false, it) }
    }

    fun nextSegment() {
        // With no clips lastIndex is -1, so selectSegment finds no start and does nothing.
        selectSegment((_editUiState.value.currentSegmentIndex + 1).coerceAtMost(segmentsFlow.value.lastIndex))
    }

    fun previousSegment() {
        selectSegment((_editUiState.value.currentSegmentIndex - 1).coerceAtLeast(0))
    }

    /** The index of the clip playing at [positionMs]; the end of the timeline is in the last one. */
    private fun segmentIndexAt(positionMs: Long): Int {
        // Clips of 3000 and 5000 ms: 2999 is index 0, 3000 is index 1, and 8000 falls through to
        // the last index; an empty list gives 0.
        var end = 0L
        segmentsFlow.value.forEachIndexed { index, clip ->
            end += clip.durationMs
            if (positionMs < end) return index
        }
        return segmentsFlow.value.lastIndex.coerceAtLeast(0)
    }

    fun setEditMode(mode: EditMode) {
        _editUiState.update { it.copy(editMode = mode) }
    }

    // ---- Clips ----

    fun trimCurrentSegment(startMs: Long, endMs: Long) {
        // Start and end are source times; resetting the mode closes the trim tool.
        editCurrentSegment { clip -> clip.withInfo { it.copy(timing = SegmentTiming(startMs, endMs)) } }
        setEditMode(EditMode.DEFAULT)
    }

    /** Cuts the current clip in two at the playhead; a playhead on a clip's edge cuts nothing. */
    fun splitCurrentSegment() {
        val index = _editUiState.value.currentSegmentIndex
        val clip = segmentsFlow.value.getOrNull(index) ?: return
        val clipStart = segmentsFlow.value.take(index).sumOf { it.durationMs }
        // The playhead's offset inside the clip, times speed, gives a source time: a clip starting
        // at 4000 on the timeline with source start 1000 and speed 2, at playhead 5500, cuts at
        // 1000 + 1500 × 2 = 4000.
        val cut = clip.startMs + ((_editUiState.value.currentPositionMs - clipStart) * clip.segmentInfo.speed).toLong()
        if (cut <= clip.startMs || cut >= clip.endMs) return
        val first = clip.withInfo { it.copy(timing = SegmentTiming(clip.startMs, cut)) }
        val second = clip.withInfo { it.copy(timing = SegmentTiming(cut, clip.endMs)) }
        // The halves take the original's place, so the current index now points at the first half.
        editSegments { list -> list.take(index) + first + second + list.drop(index + 1) }
    }

    fun rotateCurrentSegment() {
        // Cycles through 0, 90, 180 and 270 degrees back to 0.
        editCurrentSegment { clip -> clip.withInfo { it.copy(rotationDegrees = (it.rotationDegrees + 90f) % 360f) } }
    }

    fun flipCurrentSegment() {
        editCurrentSegment { clip -> clip.withInfo { it.copy(flipHorizontal = !it.flipHorizontal) } }
    }

    fun copyCurrentSegment() {
        val index = _editUiState.value.currentSegmentIndex
        // The copy goes right after the original; an index outside the list leaves it unchanged.
        editSegments { list -> list.getOrNull(index)?.let { list.take(index + 1) + it + list.drop(index + 1) } ?: list }
    }

    fun deleteCurrentSegment() {
        val index = _editUiState.value.currentSegmentIndex
        // At least one clip stays, since a composition needs one.
        if (segmentsFlow.value.size <= 1) return
        editSegments { list -> list.filterIndexed { i, _ -> i != index } }
        // Seeking to the same position recomputes the clip index against the shortened list.
        seek(false, _editUiState.value.currentPositionMs)
    }

    fun addSegments(segments: List<Clip>) {
        // New clips go at the end of the timeline.
        editSegments { it + segments }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateCurrentSegmentSpeed(speed: Float) {
        editCurrentSegment { clip -> clip.withInfo { it.copy(speed = speed) } }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateAllSegmentsSpeed(speed: Float) {
        // Every clip changes in one edit, so a single undo reverts them all.
        editSegments { list -> list.map { clip -> clip.withInfo { it.copy(speed = speed) } } }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateCurrentSegmentSound(volume: Float) {
        editCurrentSegment { clip -> clip.withInfo { it.copy(soundVolume = volume) } }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateAllSegmentsSound(volume: Float) {
        editSegments { list -> list.map { clip -> clip.withInfo { it.copy(soundVolume = volume) } } }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateCurrentSegmentAdjust(adjust: AdjustState) {
        editCurrentSegment { clip -> clip.withInfo { it.copy(adjustState = adjust) } }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateAllSegmentsAdjust(adjust: AdjustState) {
        editSegments { list -> list.map { clip -> clip.withInfo { it.copy(adjustState = adjust) } } }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateCurrentSegmentFilter(filter: FilterState) {
        editCurrentSegment { clip -> clip.withInfo { it.copy(filter = filter) } }
        setEditMode(EditMode.DEFAULT)
    }

    fun updateAllSegmentsFilter(filter: FilterState) {
        editSegments { list -> list.map { clip -> clip.withInfo { it.copy(filter = filter) } } }
        setEditMode(EditMode.DEFAULT)
    }

    // ---- Overlays ----

    /** Adds overlays starting at the playhead; a new one is selected. */
    fun addOverlays(overlays: List<Interval>) {
        // New overlays begin at the playhead.
        val start = _editUiState.value.currentPositionMs
        val states = overlays.map { overlay ->
            // Audio runs from the start to the end of the timeline; the others show for 5 s.
            val bounds = if (overlay is AudioOverlay) overlay.withBounds(0L, totalDurationMs.value)
            else overlay.withBounds(start, start + overlay.endTimeMs - overlay.startTimeMs)
            // New overlays get the default placement.
            OverlayData(bounds, OverlayPositionInfo()).toOverlayState()
        }
        overlaysFlow.value = overlaysFlow.value + states
        // Among the added overlays, the last that is not audio becomes selected; adding audio only
        // clears the selection.
        selectedOverlayFlow.value = states.lastOrNull { it.overlay !is AudioOverlay }
        commitSnapshot()
        revision.value++
    }

    fun createTextOverlay() {
        pause()
        // The default text comes from the string resources.
        addOverlays(listOf(TextOverlay(text = app.getString(R.string.text_overlay_default))))
    }

    fun selectOverlay(overlay: OverlayState?) {
        selectedOverlayFlow.value = overlay
        // A move, resize or text edit of the overlay left is recorded for undo now.
        commitSnapshot()
    }

    fun deleteSelectedOverlay() {
        // With no selection there is nothing to delete.
        val selected = selectedOverlayFlow.value ?: return
        removeOverlays { it == selected }
    }

    fun deleteAudioOverlay() {
        removeOverlays { it.overlay is AudioOverlay }
    }

    private fun removeOverlays(predicate: (OverlayState) -> Boolean) {
        overlaysFlow.value = overlaysFlow.value.filterNot(predicate)
        // The selection is cleared only if it was among the removed overlays.
        selectedOverlayFlow.value = selectedOverlayFlow.value?.takeUnless(predicate)
        // The text editor closes, since the overlay it edited may be gone.
        if (_editUiState.value.editMode == EditMode.EDIT_TEXT_OVERLAY) setEditMode(EditMode.DEFAULT)
        commitSnapshot()
        revision.value++
    }

    /**
     * Text overlays get DefaultOverlayState; every other kind gets OverlayPainterState, video
     * overlays with a placeholder.
     */
    private fun OverlayData.toOverlayState(): OverlayState {
        val state: OverlayState = when (val item = overlay) {
            is TextOverlay -> DefaultOverlayState(app, item)
            else -> OverlayPainterState(app, item, usePlaceholder = item is VideoOverlay)
        }
        // A zero size means none was recorded, so the state keeps its default size.
        if (positionInfo.size != IntSize.Zero) state.setSize(positionInfo.size)
        state.position = positionInfo.centerOffset
        state.rotation = positionInfo.rotationDegrees
        // Recorded first, so the preview's own canvas size rescales the placement.
        if (positionInfo.canvasSize != IntSize.Zero) state.rescale(positionInfo.canvasSize)
        return state
    }

    /**
     * The canvas size is taken from the state's lastSize.
     */
    private fun OverlayState.toPositionInfo() = OverlayPositionInfo(
        centerOffset = position,
        size = size,
        rotationDegrees = rotation,
        canvasSize = lastSize,
    )

    // ---- Undo / redo ----

    fun undo() {
        // Committing first turns overlay moves made since the last commit into a step, so undo
        // returns to the state before them; no earlier step does nothing.
        commitSnapshot()
        history.undo()?.let { restoreProject(it) }
    }

    fun redo() {
        // With nothing to redo, nothing changes.
        history.redo()?.let { restoreProject(it) }
    }

    // ---- Preview ----

    private fun invalidatePreview() {
        // Only a CompositionPlayer takes a composition; any other player or none skips the
        // rebuild.
        val player = playerFlow.value as? CompositionPlayer ?: return
        val segments = segmentsFlow.value
        // A composition needs at least one clip.
        if (segments.isEmpty()) return
        val overlays = overlaysFlow.value.map { it.overlay to it.toPositionInfo() }
        // The new composition starts at the playhead, so an edit keeps the preview in place.
        val position = _editUiState.value.currentPositionMs
        player.setComposition(compositionBuilder.buildComposition(segments, overlays), position)
        // The player is prepared again after each new composition.
        player.prepare()
    }

    /**
     * Called from observeItem when an overlay changes.
     */
    private fun reloadMedia() {
        invalidatePreview()
    }

    /** A frame of the first clip, for the project thumbnail and the export preview. */
    private val currentBitmap: Bitmap?
        get() {
            // With no clips there is no thumbnail.
            val clip = segmentsFlow.value.firstOrNull() ?: return null
            return when (clip) {
                is ImageSegment -> app.contentResolver.openInputStream(clip.uri)?.use { BitmapFactory.decodeStream(it) }
                is VideoSegment -> MediaMetadataRetriever().run {
                    try {
                        setDataSource(app, clip.uri)
                        // getFrameAtTime takes microseconds: a trimmed start of 1500 ms asks for
                        // the frame at 1,500,000 µs.
                        getFrameAtTime(clip.startMs * 1000L)
                    } finally {
                        // Released in finally, so the retriever is freed even when setDataSource
                        // throws.
                        release()
                    }
                }
                else -> null
            }
        }

    // ---- Export ----

    fun updateFileName(name: String) {
        _exportUiState.update { it.copy(fileName = name) }
    }

    fun updateExportQuality(quality: ExportQuality) {
        _exportUiState.update { it.copy(quality = quality) }
    }

    fun startExport() {
        // Status switches to progress before the coroutine starts, so the UI changes at once; the
        // preview bitmap is decoded here on the calling thread.
        _exportUiState.update { it.copy(status = ExportStatus.Progress(0f), preview = currentBitmap) }
        viewModelScope.launch { runExport() }
    }

    /** Keeps the action that cancels the running export. */
    private fun setPendingAction(action: () -> Unit) {
        // Called with the exporter's action, and with NoOpAction once a terminal event arrives.
        pendingAction = action
    }

    fun clearPendingAction() {
        pendingAction = NoOpAction
    }

    /** Leaving the export screen cancels an export still running and resets its state. */
    fun cancelExport() {
        // After an export has ended pendingAction is already NoOpAction, so this only resets the
        // status.
        pendingAction()
        pendingAction = NoOpAction
        _exportUiState.update { it.copy(status = ExportStatus.Idle) }
    }

    override fun onCleared() {
        // The player is released and the flow cleared, so later playback calls find no player and
        // return.
        playerFlow.value?.release()
        playerFlow.value = null
    }

    // Last in the class, so the handlers above exist before the jobs start.
    init {
        // The playing flag follows playWhenReady, the requested state, not whether frames are
        // advancing.
        playerFlow.value = CompositionPlayer.Builder(app).build().apply {
            addListener(object : Player.Listener {
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    _editUiState.update { it.copy(playing = playWhenReady) }
                }
            })
        }
        // Each job runs in its own coroutine in viewModelScope and is cancelled when the view
        // model is cleared.
        viewModelScope.launch { PlaybackPositionJob(this@EditorViewModel)() }
        viewModelScope.launch { UndoRedoFlagsJob(this@EditorViewModel)() }
        viewModelScope.launch { DebounceJob(this@EditorViewModel)() }
        viewModelScope.launch { TimelineLengthJob(this@EditorViewModel)() }
        viewModelScope.launch { AudioOverlayReloadJob(this@EditorViewModel)() }
        viewModelScope.launch { ProjectListJob(this@EditorViewModel)() }
    }

    /**
     * Accessors that let the job classes reach this view model's private state and collaborators.
     */
    companion object {
        internal fun getProjectHistoryOf(editor: EditorViewModel) = editor.history
        internal fun getRevisionStateOf(editor: EditorViewModel): Flow<Int> = editor.revision
        internal fun getTimelineLengthFlowOf(editor: EditorViewModel): Flow<Long> =
            flow { ClipDurationsFlow(editor.segmentsFlow).collect(DurationSumCollector(this)) }
        internal fun getMonetizationRepositoryOf(editor: EditorViewModel) = editor.filterPresetRepository
        internal fun getVideoProjectRepositoryOf(editor: EditorViewModel) = editor.videoProjectRepository
        internal fun getExportUiStateOf(editor: EditorViewModel) = editor._exportUiState
        internal fun getEditUiStateOf(editor: EditorViewModel) = editor._editUiState
        internal fun getTagOf(editor: EditorViewModel): String = editor.tag
        internal fun getCurrentBitmapOf(editor: EditorViewModel) = editor.currentBitmap
        internal fun getAppContextOf(editor: EditorViewModel) = editor.app
        internal fun commitSnapshotOf(editor: EditorViewModel) = editor.commitSnapshot()
    }

    /**
     * Fits the exporter's cancel-callback type, (() -> Unit) -> Unit, by storing the action it is
     * given.
     */
    private class CancelActionHandler(
        val viewModel: EditorViewModel
    ) : (() -> Unit) -> Unit {
        override fun invoke(action: () -> Unit) {
            viewModel.setPendingAction(action)
        }
    }

    private class ExportEventCollector(
        val viewModel: EditorViewModel
    ) : FlowCollector<ExportEvent> {

        override suspend fun emit(value: ExportEvent) {

            val event = value

            // Success, error and cancel end the export, so the stored cancel action is dropped and
            // a later cancelExport cannot call it.
            when (event) {
                is ExportEvent.Success, is ExportEvent.Error, is ExportEvent.Canceled -> {
                    viewModel.setPendingAction(NoOpAction)
                }
                else -> {}
            }

            // A cancelled export returns to idle rather than to an error.
            val status = when (event) {
                is ExportEvent.Progress -> ExportStatus.Progress(event.progress)
                is ExportEvent.Success -> ExportStatus.Done(event.path)
                is ExportEvent.Error -> ExportStatus.Error(event.message)
                is ExportEvent.Canceled -> ExportStatus.Idle
            }
            viewModel._exportUiState.update { it.copy(status = status) }
        }
    }

    /**
     * A single shared no-op, so every empty action is the same object.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {

        }
    }
}

/*
 * Builds the editor's bottom area and sends every control in it to EditUiInteraction. A column
 * stacks four parts: a 56dp control row with the time readout, segment stepping, play or pause,
 * and undo and redo; then the EditorBars timeline; then a divider; then the main buttons. After
 * the column come the bottom sheets, each shown while uiState.editMode holds its own value. The
 * top-level handlers turn clicks and sheet results into interaction calls, and most end by
 * changing the edit mode, so the uiState that comes back decides which sheet is visible. Several
 * handlers pause playback before they change the mode or segment values, and the item loaders are
 * passed to the sheets as given.
 */
package app.editor.bottombar

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colortint.AdjustState
import app.curves.AdjustBottomSheet
import app.filter.FilterState
import media.model.AudioItem
import media.model.ImageItem
import media.model.MediaFilter
import media.model.MediaItem
import media.model.VideoItem
import app.media.DurationFormatter
import app.ui.modifier.singleClickable
import app.overlay.OverlayState
import com.elrino.video.ui.screen.edit.edit.component.editorbar.EditorBars
import app.segment.ImageSegment
import app.segment.Clip
import app.segment.TrimVideoState
import app.segment.VideoSegment
import app.sound.SoundItem
import app.timing.AudioOverlay
import app.timing.ImageOverlay
import app.timing.StickerOverlay
import app.timing.VideoOverlay
import app.editor.AddItemInteraction
import app.editor.EditUiInteraction
import app.resources.R
import app.theme.AppColors
import app.theme.AppTextStyles
import bottomsheet.AddOverlayBottomSheet
import bottomsheet.AddSoundBottomSheet
import bottomsheet.FilterBottomSheetDialog
import bottomsheet.LibraryBottomSheet
import bottomsheet.MusicBottomSheet
import bottomsheet.SoundControlBottomSheet
import bottomsheet.SoundEffectBottomSheet
import bottomsheet.SpeedControlBottomSheet
import bottomsheet.StickerBottomSheet
import bottomsheet.TrimVideoBottomSheet
import editor.state.EditMode
import editor.state.EditUiState
import app.analytics.EventTracker
import app.util.ToastUtils

/**
 * Holds no state of its own. Everything drawn comes from uiState and the two lists, and every
 * change goes out through interaction and returns as new arguments.
 */
@Composable
fun EditMainBottomBar(
    mediaSegments: List<Clip>,
    overlayState: List<OverlayState>,
    modifier: Modifier = Modifier,
    uiState: EditUiState = EditUiState(),
    interaction: EditUiInteraction = EditUiInteraction(),
    loadImages: () -> List<ImageItem> = { noImageItems() },
    loadVideos: () -> List<VideoItem> = { noVideoItems() },
    loadAudios: () -> List<AudioItem> = { noAudioItems() },
) {
    // Captured in composable scope so the plain handlers below can resolve strings, send the
    // overlay-limit message and show toasts.
    val context = LocalContext.current
    // Read once per composition, and every sheet below compares it against its own mode.
    val editMode = uiState.editMode

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Transparent)
    ) {
        // Three children share this box, pinned to its start, center and end, inside 16dp side
        // padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.Transparent)
                .padding(horizontal = 16.dp)
        ) {
            // Shows the current position and total duration, both formatted by DurationFormatter,
            // as "position / duration".
            Text(
                text = "${DurationFormatter.formatDuration(uiState.currentPositionMs)} / ${DurationFormatter.formatDuration(uiState.totalDurationMs)}",
                modifier = Modifier.align(Alignment.CenterStart),
                style = AppTextStyles.bodyMedium.copy(color = AppColors.primary),
            )

            // Segment navigation and playback
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Previous and next are enabled and tinted only when there are at least two
                // segments. With zero or one segment they are gray and ignore clicks.
                Icon(
                    painter = painterResource(R.drawable.ic_previous),
                    contentDescription = stringResource(R.string.previous),
                    modifier = Modifier
                        .size(24.dp)
                        .singleClickable(enabled = mediaSegments.size > 1) { onPreviousSegmentClick(interaction) },
                    tint = if (mediaSegments.size > 1) AppColors.primary else AppColors.disabled,
                )
                // The icon and onPlaybackToggle both read uiState.playing, so within one
                // composition the picture always matches the action a click triggers.
                Icon(
                    painter = painterResource(if (uiState.playing) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = stringResource(R.string.play_pause),
                    modifier = Modifier
                        .size(24.dp)
                        .singleClickable { onPlaybackToggle(uiState, interaction) },
                    tint = AppColors.primary,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_next),
                    contentDescription = stringResource(R.string.next),
                    modifier = Modifier
                        .size(24.dp)
                        .singleClickable(enabled = mediaSegments.size > 1) { onNextSegmentClick(interaction) },
                    tint = if (mediaSegments.size > 1) AppColors.primary else AppColors.disabled,
                )
            }

            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Undo and redo follow canUndo and canRedo from the state, for both the click and
                // the tint.
                Icon(
                    painter = painterResource(R.drawable.ic_undo),
                    contentDescription = stringResource(R.string.undo),
                    modifier = Modifier
                        .size(20.dp)
                        .singleClickable(enabled = uiState.canUndo) { onUndoClick(interaction) },
                    tint = if (uiState.canUndo) AppColors.primary else AppColors.disabled,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_redo),
                    contentDescription = stringResource(R.string.redo),
                    modifier = Modifier
                        .size(20.dp)
                        .singleClickable(enabled = uiState.canRedo) { onRedoClick(interaction) },
                    tint = if (uiState.canRedo) AppColors.primary else AppColors.disabled,
                )
            }
        }

        // The current position goes in as startMs and the total duration as endMs. The five
        // lambdas are positional, so their order must match AddItemInteraction's parameters: add
        // text, add sound, delete sound, add overlay, add media. The overlay lambda captures this
        // composition's overlayState.
        EditorBars(
            mediaSegments = mediaSegments,
            overlayStates = overlayState,
            startMs = uiState.currentPositionMs,
            endMs = uiState.totalDurationMs,
            selectedIndex = uiState.currentSegmentIndex,
            uiInteraction = interaction,
            addItemInteraction = AddItemInteraction(
                { onAddTextClick(interaction) },
                { onAddSoundClick(interaction) },
                { onDeleteSoundClick(interaction) },
                { onOverlayAddClick(overlayState, interaction, context) },
                { onAddMediaClick(interaction) },
            ),
        )

        // A 1dp light gray line, 8dp below the timeline, separates it from the main buttons.
        HorizontalDivider(
            modifier = Modifier.padding(top = 8.dp),
            thickness = 1.dp,
            color = Color(0xFFF3F3F3),
        )

        EditMainBottomBarMainButtons(
            segments = mediaSegments,
            interaction = interaction,
        )
    }

    // Each sheet below is shown only while editMode equals its own mode. Because editMode holds
    // one value, at most one sheet is visible at a time. Switching modes closes the current sheet
    // and opens the next.
    SpeedControlBottomSheet(
        editMode == EditMode.SPEED,
        { onSpeedDismiss(interaction) },
        mediaSegments.getOrNull(uiState.currentSegmentIndex),
        { onSpeedChanged(interaction, it) },
        { onSpeedAllChanged(interaction, it) },
    )

    // A TrimVideoState is built only when currentSegmentIndex points at a segment. For example,
    // index 3 with three segments makes getOrNull return null, and the sheet receives null.
    TrimVideoBottomSheet(
        editMode == EditMode.TRIM,
        { onTrimDiscard(interaction) },
        mediaSegments.getOrNull(uiState.currentSegmentIndex)?.let { TrimVideoState(it.startMs, it.endMs, it.originalDurationMs, it.uri) },
        { start, end -> onTrimConfirmed(interaction, start, end) },
    )

    // Only the selected segment's segmentInfo is passed, or null. Confirm updates the selected
    // segment and apply updates every segment.
    FilterBottomSheetDialog(
        editMode == EditMode.FILTER,
        { onFilterDiscard(interaction) },
        mediaSegments.getOrNull(uiState.currentSegmentIndex)?.segmentInfo,
        { onFilterConfirmed(interaction, it) },
        { onFilterApplied(interaction, it) },
    )

    // Same split as the filter sheet: confirm updates the selected segment, apply updates all of
    // them.
    AdjustBottomSheet(
        editMode == EditMode.ADJUST,
        { onAdjustDiscard(interaction) },
        mediaSegments.getOrNull(uiState.currentSegmentIndex),
        { onAdjustConfirmed(interaction, it) },
        { onAdjustApplied(interaction, it) },
    )

    // The sheet's last two callbacks carry a volume, one for the selected segment and one for all
    // segments.
    SoundControlBottomSheet(
        editMode == EditMode.SOUND,
        { onSoundDiscard(interaction) },
        mediaSegments.getOrNull(uiState.currentSegmentIndex),
        { onSoundConfirmed(interaction, it) },
        { onSoundAllConfirmed(interaction, it) },
    )

    // In ADD_MEDIA mode, picks become timeline segments through onOverlayMediaSelected. In
    // OVERLAY_LIBRARY mode, picks from the same kind of sheet become overlays through
    // applyOverlayMedia.
    LibraryBottomSheet(
        isVisible = editMode == EditMode.ADD_MEDIA,
        onDismissRequest = { onAddMediaDismiss(interaction) },
        imagesProvider = loadImages,
        videosProvider = loadVideos,
        onImport = { onOverlayMediaSelected(interaction, it) },
    )

    // Choosing library or sticker moves to OVERLAY_LIBRARY or OVERLAY_STICKER, which hides this
    // sheet.
    AddOverlayBottomSheet(
        editMode == EditMode.OVERLAY_OPTION,
        { onOverlayOptionDismiss(interaction) },
        { onOverlayLibraryClick(interaction) },
        { onOverlayStickerClick(interaction) },
    )

    // The overlay library opens on images. Closing it returns to DEFAULT.
    LibraryBottomSheet(
        editMode == EditMode.OVERLAY_LIBRARY,
        { setModeDefault(interaction) },
        MediaFilter.Images,
        loadImages,
        loadVideos,
        { applyOverlayMedia(interaction, it) },
    )

    // The chosen Int goes straight to addSticker.
    StickerBottomSheet(
        editMode == EditMode.OVERLAY_STICKER,
        { onStickerDismiss(interaction) },
        { addSticker(interaction, it) },
    )

    // No sheet in this composable checks ADD_SOUND_RECORD, so choosing record hides every sheet
    // drawn here.
    AddSoundBottomSheet(
        editMode == EditMode.ADD_SOUND,
        { onAddSoundDefault(interaction) },
        { openSoundMusic(interaction) },
        { openSoundEffects(interaction) },
        { openSoundRecord(interaction) },
    )

    // The music sheet gets both the audio and the video loaders; a pick from either goes through
    // onMediaAdded.
    MusicBottomSheet(
        editMode == EditMode.ADD_SOUND_MUSIC,
        { onMusicDismiss(interaction) },
        loadAudios,
        loadVideos,
        { onMediaAdded(interaction, context, it) },
    )

    // The imported SoundItem goes to onSoundImported along with the context, which it needs to
    // read the item's uri, name and duration.
    SoundEffectBottomSheet(
        editMode == EditMode.ADD_SOUND_FX,
        { onSoundFxDismiss(interaction) },
        { onSoundImported(context, interaction, it) },
    )
}

/**
 * The default loaders return empty lists, so library and music sheets list nothing unless callers
 * pass their own loaders.
 */
fun noImageItems(): List<ImageItem> = emptyList()

fun noVideoItems(): List<VideoItem> = emptyList()

fun noAudioItems(): List<AudioItem> = emptyList()

/**
 * Keeps the pick order, since mapNotNull preserves it, and hands the whole batch over in a single
 * onAddOverlay call.
 */
fun applyOverlayMedia(interaction: EditUiInteraction, media: List<MediaItem>) {
    // mapNotNull drops every item that is neither a video nor an image. If nothing is left, an
    // empty list is still passed to onAddOverlay.
    val overlays = media.mapNotNull { item ->
        when (item) {
            is VideoItem -> {
                // The whole clip plays, and it shows for as long as it lasts.
                VideoOverlay(
                    uri = item.uri,
                    videoEndTimeMs = item.duration,
                    endTimeMs = item.duration,
                )
            }

            is ImageItem -> {
                // Only the uri is set, and every other ImageOverlay field keeps its default.
                ImageOverlay(
                    uri = item.uri,
                )
            }

            else -> null
        }
    }
    interaction.onAddOverlay(overlays)
}

/**
 * The received Int is stored directly as the sticker resource.
 */
fun addSticker(interaction: EditUiInteraction, drawableId: Int) {
    // Every field except the drawable keeps the StickerOverlay default.
    val overlay = StickerOverlay(
        drawableId = drawableId,
    )
    // Wrapped in a one-item list because onAddOverlay takes a list.
    interaction.onAddOverlay(listOf(overlay))
}

/**
 * Dismiss handlers like this one return the editor to DEFAULT, which hides every sheet.
 */
fun onStickerDismiss(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * The overlay library sheet uses this as its dismiss handler, with the same effect as the other
 * dismiss handlers.
 */
fun setModeDefault(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Dismiss handler of the add-sound choice sheet.
 */
fun onAddSoundDefault(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Moving to a sub-mode closes the add-sound sheet, because its visibility depends on ADD_SOUND.
 */
fun openSoundMusic(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.ADD_SOUND_MUSIC)
}

/**
 * Hands over to the effects sheet in the same way openSoundMusic hands over to the music sheet.
 */
fun openSoundEffects(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.ADD_SOUND_FX)
}

fun openSoundRecord(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.ADD_SOUND_RECORD)
}

fun onMusicDismiss(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * The music sheet calls this with one picked item at a time.
 */
fun onMediaAdded(
    interaction: EditUiInteraction,
    context: Context,
    item: MediaItem,
) {
    // Audio picks and video picks both become an AudioOverlay with the same fields, running from 0
    // for the item's duration.
    when (item) {
        is AudioItem -> {
            // For example, a 90000 ms track gives originalDurationMs 90000, startTimeMs 0 and
            // endTimeMs 90000.
            interaction.onAddOverlay(
                listOf(
                    AudioOverlay(
                        uri = item.uri,
                        fileName = item.name,
                        originalDurationMs = item.duration,
                        startTimeMs = 0L,
                        endTimeMs = item.duration,
                    )
                )
            )
        }

        is VideoItem -> {
            // The video's own uri is used as the audio source.
            interaction.onAddOverlay(
                listOf(
                    AudioOverlay(
                        uri = item.uri,
                        fileName = item.name,
                        originalDurationMs = item.duration,
                        startTimeMs = 0L,
                        endTimeMs = item.duration,
                    )
                )
            )
        }

        else -> {}
    }

    // The toast and the return to DEFAULT run for every item, including types that added no
    // overlay.
    ToastUtils.showToast(context, "${context.getString(R.string.added)} ${item.name}")
    // Returning to DEFAULT closes the music sheet, which shows only in ADD_SOUND_MUSIC.
    interaction.onEditModeChange(EditMode.DEFAULT)
}

fun onSoundFxDismiss(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Reads the uri, name and duration from the SoundItem through the context.
 */
fun onSoundImported(
    context: Context,
    interaction: EditUiInteraction,
    item: SoundItem,
) {
    // The duration is read once and used for both the length and the end.
    val durationMs = item.durationMs(context)
    // startTimeMs is not set, so it keeps the AudioOverlay default. For example, a 2500 ms effect
    // gives both originalDurationMs and endTimeMs 2500.
    val overlay = AudioOverlay(
        uri = item.uri(context),
        fileName = item.name(),
        originalDurationMs = durationMs,
        endTimeMs = durationMs,
    )
    interaction.onAddOverlay(listOf(overlay))
    ToastUtils.showToast(context, "${context.getString(R.string.added)} ${item.name()}")
    // Switching to DEFAULT after the toast closes the effect sheet.
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Pauses while playing and plays while paused, based on the state at click time.
 */
fun onPlaybackToggle(state: EditUiState, interaction: EditUiInteraction) {
    // state is the uiState captured when the icon was composed, so the choice follows that
    // composition.
    if (state.playing) {
        interaction.onPauseClick()
    } else {
        interaction.onPlayClick()
    }
}

/**
 * Moves to the next segment; wired to the next icon.
 */
fun onNextSegmentClick(interaction: EditUiInteraction) {
    interaction.onNextClick()
}

/**
 * Moves to the previous segment; wired to the previous icon.
 */
fun onPreviousSegmentClick(interaction: EditUiInteraction) {
    interaction.onPreviousClick()
}

/**
 * Wired to the undo icon.
 */
fun onUndoClick(interaction: EditUiInteraction) {
    interaction.onUndoClick()
}

/**
 * Wired to the redo icon.
 */
fun onRedoClick(interaction: EditUiInteraction) {
    interaction.onRedoClick()
}

/**
 * Playback is paused before a text overlay is added. The add-sound, add-overlay and add-media
 * handlers pause the same way before switching mode.
 */
fun onAddTextClick(interaction: EditUiInteraction) {
    interaction.onPauseClick()
    // No mode change follows, because the text overlay is created directly.
    interaction.onCreateTextOverlay()
}

fun onAddSoundClick(interaction: EditUiInteraction) {
    interaction.onPauseClick()
    // Entering ADD_SOUND shows the add-sound choice sheet.
    interaction.onEditModeChange(EditMode.ADD_SOUND)
}

/**
 * Deletes directly, with no pause and no mode change.
 */
fun onDeleteSoundClick(interaction: EditUiInteraction) {
    interaction.onDeleteAudioOverlay()
}

fun onOverlayAddClick(
    overlays: List<OverlayState>,
    interaction: EditUiInteraction,
    context: Context,
) {
    // Image and sticker overlays are limited to three
    val overlayCount = overlays.count { it.overlay is ImageOverlay || it.overlay is StickerOverlay }
    // Only image and sticker overlays count toward the limit; video and audio overlays never do.
    // For example, two images and one sticker give a count of 3, so an error message is sent and
    // the option sheet stays closed.
    if (overlayCount >= 3) {
        // When the limit is reached, the mode stays as it is and playback is not paused.
        interaction.sendErrorMessage(context.getString(R.string.overlay_limit_reached))
    } else {
        interaction.onPauseClick()
        // Only the branch below the limit opens the option sheet.
        interaction.onEditModeChange(EditMode.OVERLAY_OPTION)
    }
}

fun onAddMediaClick(interaction: EditUiInteraction) {
    interaction.onPauseClick()
    // Shows the library sheet whose picks become timeline segments.
    interaction.onEditModeChange(EditMode.ADD_MEDIA)
}

fun onSpeedDismiss(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Pauses, then applies the speed to the selected segment only.
 */
fun onSpeedChanged(interaction: EditUiInteraction, speed: Float) {
    interaction.onPauseClick()
    interaction.onUpdateCurrentSegmentSpeed(speed)
}

/**
 * Pauses, then passes the value as a speed to every segment.
 */
fun onSpeedAllChanged(interaction: EditUiInteraction, speed: Float) {
    interaction.onPauseClick()
    interaction.onUpdateAllSegmentsSpeed(speed)
}

/**
 * Each discard handler logs its own event and then returns to DEFAULT.
 */
fun onTrimDiscard(interaction: EditUiInteraction) {
    EventTracker.logEvent("trim_pop_up_discard_click")
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Unlike discard, confirming leaves the mode unchanged here; only the trim range is passed on.
 */
fun onTrimConfirmed(
    interaction: EditUiInteraction,
    start: Long,
    end: Long,
) {
    EventTracker.logEvent("trim_pop_up_done_click")
    interaction.onTrimVideoSegment(start, end)
}

fun onFilterDiscard(interaction: EditUiInteraction) {
    EventTracker.logEvent("filter_pop_up_discard_click")
    interaction.onEditModeChange(EditMode.DEFAULT)
}

fun onFilterConfirmed(
    interaction: EditUiInteraction,
    filter: FilterState,
) {
    EventTracker.logEvent("filter_pop_up_done_click")
    // As with trim, confirming leaves the edit mode as it is.
    interaction.onUpdateCurrentSegmentFilter(filter)
}

/**
 * Logs the same event name as onFilterConfirmed but updates every segment.
 */
fun onFilterApplied(
    interaction: EditUiInteraction,
    filter: FilterState,
) {
    EventTracker.logEvent("filter_pop_up_done_click")
    interaction.onUpdateAllSegmentsFilter(filter)
}

fun onAdjustDiscard(interaction: EditUiInteraction) {
    EventTracker.logEvent("adjust_pop_up_discard_click")
    interaction.onEditModeChange(EditMode.DEFAULT)
}

fun onAdjustConfirmed(
    interaction: EditUiInteraction,
    state: AdjustState,
) {
    EventTracker.logEvent("adjust_pop_up_done_click")
    // The mode is not changed here either.
    interaction.onUpdateCurrentSegmentAdjust(state)
}

/**
 * Logs the same event name as onAdjustConfirmed but updates every segment.
 */
fun onAdjustApplied(interaction: EditUiInteraction, state: AdjustState) {
    EventTracker.logEvent("adjust_pop_up_done_click")
    interaction.onUpdateAllSegmentsAdjust(state)
}

fun onSoundDiscard(interaction: EditUiInteraction) {
    EventTracker.logEvent("sound_pop_up_discard_click")
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Pauses before the volume of the selected segment changes.
 */
fun onSoundConfirmed(
    interaction: EditUiInteraction,
    volume: Float,
) {
    EventTracker.logEvent("sound_pop_up_done_click")
    interaction.onPauseClick()
    interaction.onUpdateCurrentSegmentSound(volume)
}

/**
 * Pauses before the volume of every segment changes.
 */
fun onSoundAllConfirmed(
    interaction: EditUiInteraction,
    volume: Float,
) {
    // This event name differs from onSoundConfirmed's. Filter and adjust, by contrast, log one
    // name on both paths.
    EventTracker.logEvent("sound_pop_up_done_all_click")
    interaction.onPauseClick()
    interaction.onUpdateAllSegmentsSound(volume)
}

fun onAddMediaDismiss(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * The ADD_MEDIA library sheet calls this with all picks at once.
 */
fun onOverlayMediaSelected(
    interaction: EditUiInteraction,
    media: List<MediaItem>,
) {
    // Picks here become media segments, not overlays. Types other than video and image are
    // dropped, and an empty result is still passed on.
    val segments = media.mapNotNull { item ->
        when (item) {
            is VideoItem -> {
                // Only uri and originalDurationMs are set, and every other VideoSegment field
                // keeps its default.
                VideoSegment(
                    uri = item.uri,
                    originalDurationMs = item.duration,
                )
            }

            is ImageItem -> {
                ImageSegment(
                    uri = item.uri,
                )
            }

            else -> null
        }
    }
    // Passed in pick order in a single call.
    interaction.onAddMediaSegments(segments)
}

fun onOverlayOptionDismiss(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.DEFAULT)
}

/**
 * Leaving OVERLAY_OPTION closes the option sheet and opens the library sheet, which starts on
 * images.
 */
fun onOverlayLibraryClick(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.OVERLAY_LIBRARY)
}

fun onOverlayStickerClick(interaction: EditUiInteraction) {
    interaction.onEditModeChange(EditMode.OVERLAY_STICKER)
}

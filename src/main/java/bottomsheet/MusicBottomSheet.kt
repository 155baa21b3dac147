/*
 * Presents two searchable tabs, audio and video, in an add-music sheet: tapping a row previews it,
 * and the add icon hands the item to onImport. The provider lists flow through
 * AddMusicBottomSheetContent into one MediaTab per tab, which filters them by the saved query and
 * renders MediaItemContent rows. Each MediaTab owns its MediaPlayer, selected item and polled
 * position. A new preview always releases the old player first, and the player is released when
 * the tab leaves composition.
 */
package bottomsheet

import android.media.MediaPlayer
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.foundation.AppSlider
import app.ui.modifier.clipCorners
import app.ui.modifier.clipRounded
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import media.model.AudioItem
import media.model.MediaItem
import media.model.VideoItem
import resources.R
import theme.BodyTextStyle
import theme.DividerColor
import theme.HintTextColor
import theme.LabelTextStyle
import theme.PrimaryColor
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import theme.SelectedBackgroundColor
import theme.TitleTextStyle
import app.media.DurationFormatter.formatDuration

// 添加音乐的底部弹窗
@Composable
fun MusicBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    audioProvider: () -> List<MediaItem>,
    videoProvider: () -> List<MediaItem>,
    onImport: (MediaItem) -> Unit
) {
    // Visibility follows visible alone; this function keeps no open or closed state of its own and
    // passes dismissal straight through.
    BaseEditBottomSheet(visible, onDismissRequest, stringResource(R.string.add_music)) {
        // Both providers are invoked while the sheet content composes, so they run again on each
        // recomposition of that content.
        AddMusicBottomSheetContent(audioProvider(), videoProvider(), onImport)
    }
}

// 弹窗内容：音频/视频两个标签页，切换时淡入淡出
@Composable
private fun AddMusicBottomSheetContent(
    audios: List<MediaItem> = emptyList(),
    videos: List<MediaItem> = emptyList(),
    onImport: (MediaItem) -> Unit = {}
) {
    // Plain remember, so the sheet reopens on the audio tab after the content is recreated.
    var isAudioTab by remember { mutableStateOf(true) }

    // The tab row takes its natural height, and the AnimatedContent below is weighted to fill
    // whatever height remains.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // A tab is clickable only while the other tab is active, so tapping the current tab
            // does nothing and shows no ripple.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(enabled = !isAudioTab) { isAudioTab = true },
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The active label uses PrimaryColor with LabelTextStyle; the inactive one uses
                // SecondaryTextColor with BodyTextStyle.
                Text(
                    text = stringResource(R.string.audio),
                    color = if (!isAudioTab) SecondaryTextColor else PrimaryColor,
                    style = if (!isAudioTab) BodyTextStyle else LabelTextStyle
                )
                // A pill-clipped 2 dp underline slot that only the active tab fills, so both tabs
                // keep the same height whichever is chosen.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .clipRounded()
                        .then(if (isAudioTab) Modifier.background(PrimaryColor) else Modifier),
                    contentAlignment = Alignment.Center
                ) {
                    // The inactive tab shows a thin white 1dp line inside the 2dp slot. The active
                    // tab fills the slot with the primary color.
                    if (!isAudioTab) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .clipRounded()
                                .background(Color.White)
                        )
                    }
                }
            }
            // Mirrors the audio tab with every condition inverted, so exactly one of the two tabs
            // is active at any time.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(enabled = isAudioTab) { isAudioTab = false },
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.video),
                    color = if (isAudioTab) SecondaryTextColor else PrimaryColor,
                    style = if (isAudioTab) BodyTextStyle else LabelTextStyle
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .clipRounded()
                        .then(if (!isAudioTab) Modifier.background(PrimaryColor) else Modifier),
                    contentAlignment = Alignment.Center
                ) {
                    if (isAudioTab) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .clipRounded()
                                .background(Color.White)
                        )
                    }
                }
            }
        }

        // Each branch is a separate MediaTab with its own search query and player. During the fade
        // both tabs exist briefly.
        AnimatedContent(
            targetState = isAudioTab,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { showAudios ->
            if (showAudios) {
                // onImport receives whichever item's add icon was tapped, whether or not that item
                // is the one playing.
                MediaTab(
                    list = audios,
                    onItemClick = { onImport(it) },
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                MediaTab(
                    list = videos,
                    onItemClick = { onImport(it) },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

// 带搜索的可过滤媒体列表
@Composable
private fun MediaTab(
    list: List<MediaItem>,
    onItemClick: (MediaItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here during composition because MediaPlayer.create, called later from a click lambda,
    // needs a context there.
    val context = LocalContext.current
    // 媒体播放器状态封装
    var player by remember { mutableStateOf<MediaPlayer?>(null) }
    // The item whose row shows the progress bar and to which the current player belongs. It is set
    // only when a new item starts and is not cleared when playback pauses.
    var selected by remember { mutableStateOf<MediaItem?>(null) }
    // The last polled or dragged playback position, in MediaPlayer's milliseconds, shared by every
    // row but shown only in the selected one. It is not reset when switching items, so the next
    // poll, at most 200 ms later, replaces it.
    var position by remember { mutableIntStateOf(0) }

    // 搜索过滤逻辑
    var query by rememberSaveable { mutableStateOf("") }
    // Filtering is case-insensitive substring matching, so the query "ab" matches "My ABC". A
    // blank or whitespace-only query shows the full list.
    val filteredItems by remember(list) {
        // remember(list) rebuilds the derived state whenever a different list instance arrives,
        // and derivedStateOf recomputes when query changes. For example, with the names Drums,
        // Bass and Drum Loop, the query dru shows Drums and Drum Loop in their original order.
        derivedStateOf {
            if (query.isBlank()) list
            else list.filter { it.name.contains(query, ignoreCase = true) }
        }
    }

    // 停止并释放当前播放器
    fun releasePlayer() {
        // stop comes before release. Setting player to null also restarts the polling effect.
        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 进度更新协程
    LaunchedEffect(player) {
        // The effect restarts whenever player changes: the old loop is cancelled and a new one
        // begins. The loop keeps waking every 200 ms even with no player and does nothing on those
        // turns.
        while (isActive) {
            try {
                player?.let {
                    // For example, a player 4.5 seconds into its track sets position to 4500, and
                    // the row's slider and label move to match on the next recomposition.
                    position = it.currentPosition
                }
            } catch (e: Exception) {
                // currentPosition can throw IllegalStateException on a player in an invalid state.
                // The error is only logged, and polling goes on.
                e.printStackTrace()
            }
            // Polls at most five times a second, which is how often the slider and time label move
            // during playback.
            delay(200L)
        }
    }

    // Runs only when this tab leaves composition, for example after the tab switch fades it out.
    // Each tab owns its own player, so switching tabs stops playback.
    DisposableEffect(Unit) {
        onDispose {
            // releasePlayer also clears the state variable, but the tab is leaving, so only the
            // stop and release matter here.
            releasePlayer()
        }
    }

    // The search field sits above the list, and the list is weighted to take the rest of the tab's
    // height, so only the list scrolls.
    Column(modifier = modifier.fillMaxWidth()) {
        // 搜索栏入口
        BasicTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            textStyle = BodyTextStyle.copy(color = Color.Black),
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipRounded()
                        .background(Color(0xFFF2F2F2))
                        .padding(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted box gives the text all the width that is left after the
                    // padding, the 8 dp gap and the 20 dp icon.
                    Box(modifier = Modifier.weight(1f)) {
                        // Drawn first, so the hint Text below stacks on top of the empty field in
                        // the same Box.
                        innerTextField()
                        // The hint shows only while the field is truly empty. A whitespace query
                        // hides the hint but still shows the full list.
                        if (query.isEmpty()) {
                            Text(
                                text = stringResource(R.string.search),
                                color = HintTextColor,
                                style = BodyTextStyle
                            )
                        }
                    }
                    // The search icon is decoration only: it has no click handler, and filtering
                    // happens as the query changes.
                    Icon(
                        painter = painterResource(R.drawable.ic_search),
                        contentDescription = stringResource(R.string.search),
                        modifier = Modifier.size(20.dp),
                        tint = PrimaryColor
                    )
                }
            }
        )

        // Each item adds both a row and a divider, so every row, including the last one, is
        // followed by a divider.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(vertical = 16.dp)
        ) {
            // Items are keyed by id, so ids must be unique within the filtered list. LazyColumn
            // rejects duplicate keys.
            items(items = filteredItems, key = { it.id }) { item ->
                // 媒体项布局封装
                val isSelected = selected == item
                // Every row receives the same shared position, and MediaItemContent shows it only
                // when isSelected is true.
                MediaItemContent(
                    item = item,
                    isSelected = isSelected,
                    position = position,
                    onPlayPause = {
                        // 媒体播放器控制封装
                        if (selected == item) {
                            // A null player reads as not playing, so the start call below is
                            // skipped harmlessly.
                            if (player?.isPlaying == true) {
                                // Pausing keeps both the player and the selection, so the row
                                // stays expanded and the next tap resumes from the same place.
                                try {
                                    player?.pause()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                try {
                                    // Resumes a paused player from where it stopped.
                                    player?.start()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // Only one player exists at a time. The previous one is stopped and
                            // released before a new one is created for the tapped item.
                            releasePlayer()
                            // MediaPlayer.create returns null when the source can't be prepared.
                            // The null-safe calls below then do nothing, but the item still
                            // becomes selected.
                            player = MediaPlayer.create(context, item.uri)
                            // Looping keeps playback going at the end of the track instead of
                            // stopping.
                            player?.isLooping = true
                            selected = item
                            // Playback starts at once, and the change of player makes the polling
                            // effect restart for this player.
                            player?.start()
                        }
                    },
                    onSeek = { seek ->
                        try {
                            // The position is set before seeking so the slider follows a drag
                            // immediately instead of waiting for the next poll.
                            position = seek
                            // seekTo takes milliseconds, matching position and the slider's range.
                            // For example, dragging to 12345.7 seeks to 12345. With no player,
                            // only position changes.
                            player?.seekTo(seek)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    onClick = {
                        onItemClick(item)
                    }
                )
                // 媒体项之间的分隔线
                Spacer(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(DividerColor)
                )
            }
        }
    }
}

// 单个媒体项：点击切换播放/暂停，选中时显示进度条
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MediaItemContent(
    item: MediaItem,
    isSelected: Boolean,
    position: Int,
    onPlayPause: () -> Unit,
    onSeek: (Int) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole card toggles playback. The add icon has its own clickable, which takes its taps,
    // so importing does not also start or pause playback.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clipCorners(6.dp)
            .clickable { onPlayPause() }
            .background(if (isSelected) SelectedBackgroundColor else Color.Transparent)
            .padding(10.dp)
    ) {
        // Puts the icon, the name and duration, and the add button in one row. The middle column
        // is weighted, so long names take the free width while the two fixed-size images keep
        // theirs.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only AudioItem gets the audio icon; a VideoItem or any other MediaItem gets the
            // video icon.
            Image(
                painter = painterResource(if (item is AudioItem) R.drawable.ic_audio else R.drawable.ic_video),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The marquee scrolls long names endlessly within the single line.
                Text(
                    text = item.name,
                    modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
                    color = PrimaryTextColor,
                    maxLines = 1,
                    style = TitleTextStyle
                )
                // The duration comes from AudioItem or VideoItem; any other MediaItem type has no
                // duration here and shows 00:00.
                Text(
                    text = when (item) {
                        is AudioItem -> formatDuration(item.duration)
                        is VideoItem -> formatDuration(item.duration)
                        else -> "00:00"
                    },
                    color = PrimaryTextColor,
                    style = BodyTextStyle
                )
            }
            // clipRounded comes before clickable, so the ripple stays pill-shaped. Tapping imports
            // the item but leaves the preview playing.
            Image(
                painter = painterResource(R.drawable.ic_add),
                contentDescription = stringResource(R.string.add),
                modifier = Modifier
                    .size(28.dp)
                    .clipRounded()
                    .clickable { onClick() }
            )
        }
        // Only the selected item shows the progress row. Every other item stays collapsed.
        AnimatedVisibility(visible = isSelected) {
            // The 12 dp top padding separates the progress row from the info row only while it is
            // visible; when hidden, AnimatedVisibility takes no space.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The slider range runs from zero to the item's duration, in the same unit as the
                // player's position. Dragged values are truncated to whole units before seeking.
                AppSlider(
                    value = position.toFloat(),
                    onValueChange = { onSeek(it.toInt()) },
                    modifier = Modifier
                        .weight(1f)
                        .height(24.dp),
                    valueRange = when (item) {
                        is AudioItem -> 0f..item.duration.toFloat()
                        is VideoItem -> 0f..item.duration.toFloat()
                        else -> 0f..0f
                    }
                )
                // The elapsed time comes from the shared position, so it updates with each poll
                // and each drag.
                Text(
                    text = formatDuration(position.toLong()),
                    color = PrimaryTextColor,
                    style = BodyTextStyle
                )
            }
        }
    }
}

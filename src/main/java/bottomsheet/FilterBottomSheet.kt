/*
 * Runs a filter editor in a bottom sheet for one timeline segment. FilterBottomSheetDialog keeps
 * the chosen preset and intensity as local state, seeded from segment.filter, and passes them to
 * FilterBottomSheetContent, which draws a category tab row, a preset row and an intensity slider.
 * Changes come back up through callbacks, and the header menu hands a FilterState to the
 * current-segment or all-segments callback. The two rows follow each other: a tab tap scrolls the
 * presets, and scrolling the presets selects a tab. While filter ads are enabled, a locked preset
 * goes through unlockPreset and a rewarded ad before it can be picked.
 */
package bottomsheet

import ads.manager.AdManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.component.BaseDropdownMenu
import app.ui.modifier.clipCircle
import app.ui.modifier.clipRounded
import app.ui.modifier.noRippleClickable
import filter.FilterCategory
import app.filter.FilterPreset
import app.filter.FilterState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timeline.SegmentInfo
import app.ui.foundation.AppSlider
import theme.adBadgeBackground
import theme.appTextStyle
import theme.color9D9E9F
import theme.color9d77fd
import theme.dividerColor
import theme.labelStyle
import theme.menuIconTint
import theme.noneFilterBackground
import theme.noneFilterIconTint
import theme.selectedLabelStyle
import theme.styleO
import theme.styleR
import app.utils.logEvent
import app.prefs.MonetizationStore
import app.project.repository.FilterPresetRepository
import com.elrino.video.platform.app.App
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.platform.LocalContext
import unlock.LocalUnlockedFilters
import video.R

/**
 * 滤镜 BottomSheet Composable
 */
@Composable
fun FilterBottomSheetDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    segment: SegmentInfo?,
    onConfirmCurrentSegment: (FilterState) -> Unit,
    onConfirmAllSegments: (FilterState) -> Unit
) {
    // With no segment nothing is composed, even when show is true, so none of the callbacks can
    // fire.
    if (segment == null) return

    if (show) {
        // These states live only while the sheet is shown, so each reopening reads them again from
        // segment.filter and drops unconfirmed edits.
        var selectedPreset by remember { mutableStateOf(segment.filter.filter) }
        // strength feeds a slider whose range is 0f..100f, so the intensity is read and written on
        // that scale.
        var strength by remember { mutableFloatStateOf(segment.filter.intensity) }

        val title = stringResource(R.string.filters)

        // The lambda after the title builds the menu icon and its dropdown, and the trailing
        // lambda builds the sheet body.
        BaseEditBottomSheet(
            true,
            onDismissRequest,
            title,
            {
                // expanded is remembered inside the action lambda, so the menu starts closed each
                // time the sheet opens, opens on an icon tap and closes through the menu's own
                // dismiss request.
                var expanded by remember { mutableStateOf(false) }
                Icon(
                    painter = painterResource(id = R.drawable.ic_filter_menu),
                    contentDescription = stringResource(R.string.apply_segment),
                    modifier = Modifier
                        .size(24.dp)
                        .noRippleClickable { expanded = true },
                    tint = menuIconTint
                )

                BaseDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // Both items build a FilterState from the same current selection and close the
                    // sheet, and they differ only in which callback receives it. For example,
                    // picking a preset and dragging to 40 gives FilterState(filter = that preset,
                    // intensity = 40f).
                    DropdownMenuItem(
                        text = { Text("Apply to all segments") },
                        onClick = {
                            onConfirmAllSegments(
                                FilterState(
                                    filter = selectedPreset,
                                    intensity = strength
                                )
                            )
                            onDismissRequest()
                        },
                    )
                    DropdownMenuItem(
                        text = { Text("Apply to current segment") },
                        onClick = {
                            onConfirmCurrentSegment(
                                FilterState(
                                    filter = selectedPreset,
                                    intensity = strength
                                )
                            )
                            onDismissRequest()
                        },
                    )
                }
            },
            Color.Transparent,
        ) {
            val context = LocalContext.current
            // Keyed on Unit, so it runs once each time the body enters composition, which means
            // once per opening of the sheet.
            LaunchedEffect(Unit) {
                logEvent("filter_pop_up")
                // The rewarded ad that unlocks a preset is loaded while the sheet is open.
                AdManager.rewardEdit.loadAds(context)
            }
            // 内容区域
            FilterBottomSheetContent(
                preset = selectedPreset,
                onPresetSelected = { preset ->
                    // 切换滤镜时强度归零
                    if (preset != selectedPreset) {
                        // Tapping the preset that is already selected leaves strength as it is.
                        // Choosing the none item (null) also zeroes it, and the slider is then
                        // hidden and disabled.
                        selectedPreset = preset
                        strength = 0f
                    }
                },
                value = strength,
                onValueChanged = { strength = it },
            )
        }
    }
}

/**
 * 滤镜 BottomSheet 内容
 */
@Composable
private fun FilterBottomSheetContent(
    preset: FilterPreset?,
    onPresetSelected: (FilterPreset?) -> Unit,
    value: Float,
    onValueChanged: (Float) -> Unit,
) {
    // Used for scrolls started from taps and for the category animation launched from the flow
    // below.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val categoryListState = rememberLazyListState()
    // Starts the row at the preset's index in FilterPreset.entries. For example, a preset at
    // entries index 5 starts with list item 5 first, and null gives -1, which is clamped to 0.
    val presetListState = rememberLazyListState(FilterPreset.entries.indexOf(preset).coerceAtLeast(0))
    // Falls back to Trending when there is no preset or FilterCategory.fromPreset finds no category for
    // it.
    var selectedFilter by rememberSaveable { mutableStateOf(FilterCategory.fromPreset(preset) ?: FilterCategory.Trending) }
    // Set only while a tab tap is scrolling the preset row, so the flow below does not overwrite
    // selectedFilter with the categories passed during the animation.
    var isScrollingToPreset by remember { mutableStateOf(false) }

    // 滤镜列表滚动时同步选中分类
    LaunchedEffect(Unit) {
        // snapshotFlow emits whenever the first visible item index changes, and collectLatest
        // handles only the newest value.
        snapshotFlow { presetListState.firstVisibleItemIndex }.collectLatest { firstIndex ->
            if (isScrollingToPreset) return@collectLatest
            // The row has one more item than FilterPreset.entries because of the none item at the
            // front. With N entries, a first index of N is clamped to N - 1 so the lookup stays in
            // range.
            val index = firstIndex.coerceAtMost(FilterPreset.entries.size - 1)
            // If fromPreset returns null, the tab selection and its row are left unchanged.
            val filter = FilterCategory.fromPreset(FilterPreset.entries[index])
            if (filter != null) {
                selectedFilter = filter
                val filterIndex = FilterCategory.entries.indexOf(filter)
                if (filterIndex >= 0) {
                    // The animation is launched in the composition scope, so a newer emission from
                    // collectLatest does not cancel it.
                    scope.launch {
                        // Scrolls the tab row to one tab before the selected one, which keeps the
                        // previous tab in view. For example, filterIndex 3 scrolls to item 2, and
                        // index 0 stays at 0.
                        categoryListState.animateScrollToItem((filterIndex - 1).coerceAtLeast(0))
                    }
                }
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // 分类标签区域
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            state = categoryListState,
            contentPadding = PaddingValues(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One tab per FilterCategory in entries order, so a tab's position equals the
            // filterIndex used by the flow above.
            items(FilterCategory.entries) { filter ->
                Text(
                    text = stringResource(filter.titleRes),
                    modifier = Modifier
                        .clipRounded(6.dp)
                        .clickable {
                            // The flag is set inside the coroutine before the scroll starts, so
                            // any index changes caused by this animation are ignored by the flow.
                            scope.launch {
                                isScrollingToPreset = true
                                selectedFilter = filter
                                // The flag is cleared in finally, also when a drag cancels the scroll.
                                try {
                                    // first() needs every FilterCategory to hold at least one preset.
                                    presetListState.animateScrollToItem(
                                        FilterPreset.entries.indexOf(filter.presets.first())
                                    )
                                } finally {
                                    isScrollingToPreset = false
                                }
                            }
                        }
                        .padding(horizontal = 6.dp, vertical = 6.dp),
                    color = if (filter == selectedFilter) color9d77fd else Color.Black,
                    style = if (filter == selectedFilter) selectedLabelStyle else labelStyle
                )
            }
        }

        // 滤镜列表
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            state = presetListState,
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // This none item sits at list index 0 and has no key. The preset items below are keyed
            // by name, and LazyRow keys must be unique, so a preset can appear in only one
            // category.
            item {
                FilterItemContent(
                    preset = null,
                    selected = preset == null,
                    onClick = { onPresetSelected(null) },
                    isPremium = true,
                )
            }
            // Categories are laid out back to back in FilterCategory.entries order, after the "none" item.
            FilterCategory.entries.forEach { filter ->
                itemsIndexed(filter.presets, key = { _, item -> item.name }) { index, item ->
                    // 前三个滤镜免费，其余需解锁
                    val isUnlocked = if (FilterPreset.entries.indexOf(item) < 3) {
                        // The first three positions in FilterPreset.entries are free, whichever
                        // category those presets fall in.
                        true
                    } else {
                        // A preset that is missing from LocalUnlockedFilters, or maps to false,
                        // counts as locked.
                        LocalUnlockedFilters.current[item] == true
                    }
                    // For example, a preset at entries index 5 that is not in the map, with filter
                    // ads enabled, gets isFree false: it shows the AD badge and a tap goes to
                    // unlockPreset. With ads disabled, every preset is free.
                    val isFree = isUnlocked || !AdManager.filterAdConfig.isEnabled
                    // A locked preset is selected only once the rewarded ad has unlocked it.
                    FilterItemContent(
                        preset = item,
                        selected = preset == item,
                        onClick = {
                            if (isFree) onPresetSelected(item) else unlockPreset(context, item) { onPresetSelected(item) }
                        },
                        isPremium = isFree,
                    )
                    // 分类之间的分隔线
                    if (index == filter.presets.size - 1) {
                        // The divider is emitted inside the last preset's item and not as a
                        // separate item, so list indices are unaffected and line up with
                        // FilterPreset.entries as used above.
                        Spacer(
                            modifier = Modifier
                                .padding(start = 14.dp, top = 4.dp)
                                .width(1.dp)
                                .height(72.dp)
                                .clipCircle()
                                .background(dividerColor)
                        )
                    }
                }
            }
        }

        // 滤镜强度滑块区域
        Row(
            modifier = Modifier
                .alpha(if (preset == null) 0f else 1f)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing row is only made transparent when no preset is chosen, so it keeps its
            // height and the sheet does not change size. The slider is also disabled then.
            Text(
                text = stringResource(R.string.filter_intensity),
                color = color9D9E9F,
                style = styleO,
            )
            AppSlider(
                value,
                onValueChanged,
                Modifier.weight(1f),
                0f..100f,
                enabled = preset != null
            )
            Box {
                // 占位文本，固定数值区域宽度
                Text(
                    text = "100",
                    color = Color.Transparent,
                    style = styleR,
                )
                // toInt truncates, so 42.7 is shown as 42, and the invisible "100" beneath it
                // keeps the box three digits wide.
                Text(
                    text = value.toInt().toString(),
                    color = color9d77fd,
                    style = styleR,
                )
            }
        }
    }
}

/**
 * 滤镜预览项
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FilterItemContent(
    preset: FilterPreset?,
    selected: Boolean,
    onClick: () -> Unit,
    isPremium: Boolean,
    modifier: Modifier = Modifier
) {
    // itemModifier is shared by the icon and the image. The 16dp-rounded border sits outside a 4dp
    // inset, and the content is clipped to 12dp. clickable comes after the clip, so the touch
    // feedback is clipped too.
    val itemModifier = Modifier
        .border(2.dp, if (selected) color9d77fd else Color.Transparent, RoundedCornerShape(16.dp))
        .padding(4.dp)
        .fillMaxWidth()
        .height(80.dp)
        .clipRounded(12.dp)
        .clickable { onClick() }

    Column(
        modifier = modifier.width(72.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null preset stands for the none item: the icon is drawn on its own background and
        // padded 18dp inside the 80dp tile.
        if (preset == null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_filter_none),
                contentDescription = stringResource(R.string.tab_filter),
                modifier = itemModifier
                    .background(noneFilterBackground)
                    .padding(18.dp),
                tint = noneFilterIconTint
            )
        } else {
            Box {
                // 滤镜预览图
                Image(
                    painter = painterResource(id = preset.imageRes),
                    contentDescription = stringResource(preset.nameRes),
                    modifier = itemModifier,
                    contentScale = ContentScale.Crop
                )

                // Callers pass isFree as isPremium, so the AD badge appears only for locked
                // presets while filter ads are enabled.
                if (!isPremium) {
                    Text(
                        text = "AD",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .clipCircle()
                            .background(adBadgeBackground)
                            .padding(3.dp),
                        style = appTextStyle(8, 500, Color.White),
                    )
                }
            }
        }

        // 滤镜名称
        Text(
            text = stringResource(id = preset?.nameRes ?: R.string.filter_info),
            modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
            color = if (selected) color9d77fd else color9D9E9F,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = if (selected) selectedLabelStyle else labelStyle
        )
    }
}

/**
 * Shows the rewarded ad; only an earned reward stores the preset as unlocked (which updates
 * LocalUnlockedFilters) and then calls onUnlocked.
 */
private fun unlockPreset(context: Context, preset: FilterPreset, onUnlocked: () -> Unit) {
    // Unwraps ContextWrapper layers until an Activity is reached, because the ad is shown on an
    // Activity. If no Activity is found, the function returns quietly and onUnlocked never runs.
    var base: Context? = context
    while (base is ContextWrapper && base !is Activity) base = base.baseContext
    val activity = base as? Activity ?: return
    // The reward callback saves through a new FilterPresetRepository built on the application
    // context cast to App, then calls onUnlocked, which selects the preset in the sheet.
    AdManager.rewardEdit.showAd(activity, onUserEarnedReward = {
        FilterPresetRepository(MonetizationStore(context.applicationContext as App)).savePreset(preset)
        onUnlocked()
    })
}

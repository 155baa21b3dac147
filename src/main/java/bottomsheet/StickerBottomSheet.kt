/*
 * Shows a sticker picker inside an edit bottom sheet: a horizontal row of pack tabs sits above a
 * fixed-height three-column grid of that pack's stickers. One remembered MutableState holding the
 * selected pack is shared by both parts. The tabs write it and the grid reads stickerIds from it,
 * so switching tabs recomposes the grid. Tapping a sticker passes its drawable resource id to
 * onStickerClick, which the outer sheet forwards unchanged.
 */
package bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.modifier.roundedCorners
import androidx.compose.ui.graphics.Color
import resources.R
import sticker.StickerPack
import theme.styleO
import theme.styleS
import theme.themeAccent
import theme.themeBottomSheetBackgroundTertiary
import theme.themeTextSecondary

/**
 * 贴纸 bottom sheet。
 */
@Composable
fun StickerBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onStickerClick: (Int) -> Unit
) {
    // The scrim is transparent, so content behind the sheet is not tinted while it is open; the
    // caller controls visibility and dismissal.
    BaseEditBottomSheet(
        title = stringResource(R.string.sticker),
        isVisible = visible,
        onDismissRequest = onDismissRequest,
        scrimColor = Color.Transparent
    ) {
        StickerBottomSheetContent(
            onStickerClick = onStickerClick
        )
    }
}

/**
 * 贴纸 bottom sheet 内容。
 */
@Composable
fun StickerBottomSheetContent(onStickerClick: (Int) -> Unit = {}) {
    // Starts on the first pack from StickerPack.all(), and first() throws if that list is empty.
    // Because it is remembered, the choice survives recomposition but resets when this content
    // leaves the composition.
    val selectedPack = remember { mutableStateOf(StickerPack.all().first()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 13.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The tabs write selectedPack and the grid below reads it, so tapping a tab swaps
            // the grid contents.
            buildPackTabs(selectedPack)
        }

        BoxWithConstraints {
            val itemSpacing = 12.dp
            val horizontalPadding = 32.dp
            // The 32dp subtracted matches the grid's 16dp horizontal padding on each side. For
            // example, a maxWidth of 360dp gives 328dp, cells of (328 - 24) / 3 ≈ 101.3dp, and a
            // gridHeight back at 328dp.
            val availableWidth = maxWidth - horizontalPadding
            // 网格高度正好容纳三行方形贴纸及其间距
            val gridHeight = (availableWidth - itemSpacing * 2) / 3 * 3 + itemSpacing * 2
            
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gridHeight)
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(bottom = itemSpacing),
                verticalArrangement = Arrangement.spacedBy(itemSpacing),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                // Reading selectedPack.value here ties the grid to the tab state. Each id serves
                // both as the drawable for painterResource and as the value reported on click.
                val stickers = selectedPack.value.stickerIds
                // The click lambda is remembered per sticker id and callback, so recomposition
                // gives clickable the same lambda unless one of them changes.
                items(stickers) { stickerId ->
                    val onClick = remember(onStickerClick, stickerId) {
                        { onStickerClick(stickerId) }
                    }
                    
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .roundedCorners(20.dp)
                            .background(themeBottomSheetBackgroundTertiary)
                            .clickable(onClick = onClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // Fit with 16dp of inner padding keeps the whole sticker inside its square
                        // tile. The description is the sticker label followed by the numeric id.
                        Image(
                            painter = painterResource(stickerId),
                            contentDescription = stringResource(R.string.sticker) + stickerId,
                            modifier = Modifier.fillMaxSize().padding(16.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    }
}

/**
 * 贴纸分类标签行。
 */
private fun LazyListScope.buildPackTabs(
    selectedPackState: MutableState<StickerPack>
) {
    // This runs as LazyListScope content rather than as a composable, so it only adds one lazy
    // item per pack. A tab counts as selected when its pack equals the shared state's value.
    items(StickerPack.all()) { stickerPack ->
        val isSelected = selectedPackState.value == stickerPack
        val itemTextStyle = if (isSelected) {
            styleS
        } else {
            styleO
        }
        val itemTextColor = if (isSelected) {
            themeAccent
        } else {
            themeTextSecondary
        }
        // Keyed on the pack only, because the captured state object is the one the caller
        // remembers and stays the same across recompositions.
        val onClick = remember(stickerPack) {
            { selectedPackState.value = stickerPack }
        }

        // Clickable sits outside the 3dp padding, so the padding is part of the touch area.
        Text(
            modifier = Modifier
                .roundedCorners(3.dp)
                .clickable(onClick = onClick)
                .padding(3.dp),
            text = stringResource(stickerPack.titleRes),
            style = itemTextStyle,
            color = itemTextColor
        )
    }
}

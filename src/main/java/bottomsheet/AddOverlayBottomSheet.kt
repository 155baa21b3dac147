/*
 * Shows a bottom sheet with two equal tappable tiles, one for the library and one for stickers.
 * Each tile forwards its tap to the matching caller callback. AddOverlayBottomSheet hands
 * visibility, the dismiss callback and a localized title to BaseEditBottomSheet and places the
 * tile row inside it. Nothing here calls onDismissRequest on a tile tap, so closing the sheet
 * after a choice is left to the callbacks.
 */
package bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.modifier.clipRounded
import theme.ButtonLabelStyle
import theme.CardBackground
import theme.TextPrimary

@Composable
fun AddOverlayBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onLibraryClick: () -> Unit,
    onStickerClick: () -> Unit,
) {
    BaseEditBottomSheet(isVisible, onDismissRequest, stringResource(R.string.add_overlay)) {
        AddOverlayBottomSheetContent(onLibraryClick, onStickerClick)
    }
}

/**
 * The no-op defaults let this content compose without handlers; AddOverlayBottomSheet always
 * passes both.
 */
@Composable
private fun AddOverlayBottomSheetContent(
    onLibraryClick: () -> Unit = {},
    onStickerClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both tiles take weight 1f, so the width left after 16dp padding on each side and the
        // 10dp gap is split evenly; on a 360dp-wide row each tile is (360 - 32 - 10) / 2 = 159dp
        // wide.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(100.dp)
                .clipRounded(24.dp)
                .clickable { onLibraryClick() }
                .background(CardBackground),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon reuses the tile's label string as its content description and keeps a fixed
            // tint instead of a theme color.
            Icon(
                painter = painterResource(R.drawable.ic_library),
                contentDescription = stringResource(R.string.library),
                modifier = Modifier.size(32.dp),
                tint = Color(0xFF00CEEA),
            )
            Text(
                text = stringResource(R.string.library),
                color = TextPrimary,
                style = ButtonLabelStyle,
            )
        }

        // This tile mirrors the library tile and differs only in its callback, drawable, label and
        // tint.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(100.dp)
                .clipRounded(24.dp)
                .clickable { onStickerClick() }
                .background(CardBackground),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_sticker),
                contentDescription = stringResource(R.string.sticker),
                modifier = Modifier.size(32.dp),
                tint = Color(0xFFFFCF67),
            )
            Text(
                text = stringResource(R.string.sticker),
                color = TextPrimary,
                style = ButtonLabelStyle,
            )
        }
    }
}

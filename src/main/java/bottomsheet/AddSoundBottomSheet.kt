/*
 * Lays out the add-sound sheet inside BaseEditBottomSheet as a row of two equal tiles, music and
 * sound effects, each forwarding its tap to one caller callback. Nothing here keeps state, so a
 * tap only ever leads to one of the caller's lambdas, and the layout sits in a content function
 * that can be shown on its own.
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
import app.ui.modifier.roundedCorners
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles

/**
 * Maps the public callback names onto the content's parameters in order: music, sound effects,
 * record. The sheet title comes from ResourceIds.addSound.
 */
@Composable
public fun AddSoundBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onMusicClick: () -> Unit,
    onSoundFxClick: () -> Unit,
    onRecordClick: () -> Unit,
) {
    // Whether the sheet shows is decided by the isVisible flag. Dismissal is passed straight to
    // onDismissRequest, and this function never hides the sheet itself.
    BaseEditBottomSheet(
        isVisible = isVisible,
        onDismissRequest = onDismissRequest,
        title = stringResource(id = ResourceIds.addSound),
    ) {
        // onRecordClick is passed on so a record tile can be wired up without changing this
        // function's signature.
        AddSoundBottomSheetContent(onMusicClick, onSoundFxClick, onRecordClick)
    }
}

// onRecord is accepted, but no record option is shown.
@Composable
public fun AddSoundBottomSheetContent(
    onMusic: () -> Unit = {},
    onFxSound: () -> Unit = {},
    onRecord: () -> Unit = {},
) {
    // The row's 16 dp padding surrounds both tiles, and spacedBy puts 10 dp between them. Because
    // both tiles are weighted, no free width is left over for the centre alignment to use.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
    ) {
        // Both tiles use weight 1f, so they split the row evenly after padding and gap. For
        // example, a 360dp row minus 2×16dp padding and the 10dp gap leaves 318dp, so each tile is
        // 159dp wide.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .weight(1f)
                .height(100.dp)
                .roundedCorners(24.dp)
                .clickable { onMusic() }
                .background(color = AppColors.color6702fafa),


            ) {
            // The icon and label sit 10 dp apart, centred in the 100 dp tile. Clipping to 24 dp
            // before clickable and background keeps both the ripple and the fill inside the
            // rounded tile.
            Icon(
                painter = painterResource(id = DrawableIds.drawable7f08013b),
                contentDescription = stringResource(id = ResourceIds.music),
                tint = Color(0xFFFB61EC),
                modifier = Modifier.size(32.dp),
            )


            // The music string serves as both the icon's content description and this label.
            Text(
                text = stringResource(id = ResourceIds.music),
                color = AppColors.color29292933,
                style = AppTextStyles.storyToolBox,
            )
        }
        // Same layout as the music tile; only the callback, icon, tint and label differ.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .weight(1f)
                .height(100.dp)
                .roundedCorners(24.dp)
                .clickable { onFxSound() }
                .background(color = AppColors.color6702fafa),


            ) {
            // The sound-effects string serves as both this icon's description and the label below
            // it.
            Icon(
                painter = painterResource(id = DrawableIds.drawable7f0801b0),
                contentDescription = stringResource(id = ResourceIds.soundEffects),
                tint = Color(0xFF00C1EB),
                modifier = Modifier.size(32.dp),
            )


            // Uses the same colour and storyToolBox style as the music tile's label.
            Text(
                text = stringResource(id = ResourceIds.soundEffects),
                color = AppColors.color29292933,
                style = AppTextStyles.storyToolBox,
            )
        }


    }
}

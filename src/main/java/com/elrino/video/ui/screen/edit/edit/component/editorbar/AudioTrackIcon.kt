/*
 * Draws the 28 dp audio-track button icon. It uses the edit drawable when the overlay list it gets
 * has any entry and the add drawable when that list is empty.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.overlay.OverlayState

/**
 * Icon shows edit when any audio overlay exists and add otherwise, matching the audio button's
 * click choice.
 */
@Composable
internal fun AudioTrackIcon(overlays: List<OverlayState>) {
    // Only emptiness is tested, so the caller decides which overlays the list holds.
    Image(
        painter = painterResource(if (overlays.isNotEmpty()) R.drawable.ic_audio_edit else R.drawable.ic_audio_add),
        contentDescription = stringResource(R.string.audio_track),
        modifier = Modifier.size(28.dp),
    )
}

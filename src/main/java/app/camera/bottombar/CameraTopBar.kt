/*
 * Draws the camera screen's top bar from a CameraUiState. At the start is a back icon with an
 * exit/restart dropdown, and at the end are the switch-camera, flash and timer icons. In video
 * mode an elapsed-time pill sits in the centre. One remembered isMenuOpen flag is shared by the
 * system back handler, the back icon and the dropdown, and the small helpers below either write
 * that flag or forward a click to a caller's callback. Record state picks the back path: while
 * recording, the icon calls onRecordClick and system back is not intercepted; otherwise the menu
 * opens, or onBackClick runs when menuEnabled is false.
 */
package app.camera.bottombar

import androidx.activity.compose.BackHandler
import androidx.camera.core.CameraSelector
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppTextStyles
import app.ui.component.BaseDropdownMenu
import app.ui.modifier.appClickable
import app.ui.modifier.backgroundHex
import app.ui.modifier.clipRounded
import app.capture.CaptureMode
import camera.state.CameraUiState
import camera.state.RecordState

/**
 * Top bar for camera screen with back, flash, timer, and switch camera buttons.
 *
 * Features:
 * - Back button with dropdown menu
 * - Flash and timer toggle buttons
 * - Camera flip button with rotation animation
 * - Recording time display in video mode
 */
@Composable
internal fun CameraTopBar(
    uiState: CameraUiState,
    onBackClick: () -> Unit,
    onRestartClick: () -> Unit,
    onSwitchCameraClick: () -> Unit,
    onToggleFlash: () -> Unit,
    onToggleTimer: () -> Unit,
    modifier: Modifier = Modifier,
    menuEnabled: Boolean = true,
    showControls: Boolean = true,
    onRecordClick: () -> Unit = {},
) {
    // Remembered for the life of this bar in the composition, so the menu's open or closed state
    // survives recompositions. Starts closed.
    val isMenuOpen = remember { mutableStateOf(false) }
    // Back is intercepted only while not recording and the menu is enabled; otherwise the system
    // back press passes through to the caller.
    val canHandleBack =
        !(uiState.recordState is RecordState.Recording) && menuEnabled

    // When enabled, a system back press only opens the menu; leaving the screen goes through the
    // menu's Exit item. Pressing back while the menu is already open sets the flag to true again
    // and changes nothing.
    BackHandler(enabled = canHandleBack) {
        openMenu(isMenuOpen)
    }

    // The three children are placed in one Box by alignment (TopStart, CenterEnd, TopCenter), so
    // they are positioned independently rather than laid out one after another.
    Box(
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
    ) {
        // The inner Box gives the dropdown an anchor at the back icon's position.
        Box {
            if (showControls) {
                Image(
                    painter = painterResource(DrawableIds.icBack),
                    contentDescription = stringResource(ResourceIds.back),
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(32.dp)
                        .appClickable {
                            // Takes one of three paths: onRecordClick while recording, otherwise
                            // opening the menu or, with the menu disabled, calling onBackClick
                            // straight away.
                            handleMenuClick(uiState, onRecordClick, menuEnabled, onBackClick, isMenuOpen)
                        },
                )
                // Shown only while isMenuOpen is true; dismissing it clears the same flag the back
                // handler sets.
                BaseDropdownMenu(
                    expanded = isMenuOpen.value,
                    onDismissRequest = { dismissMenu(isMenuOpen) },
                ) {
                    // Each item clears the flag before running its callback, so the menu is closed
                    // whatever the callback then does.
                    DropdownMenuItem(
                        text = { Text(text = stringResource(ResourceIds.exit)) },
                        onClick = {
                            dismissMenu(isMenuOpen)
                            onBackClick()
                        },
                        leadingIcon = {
                            Icon(
                                painter = painterResource(DrawableIds.icExit),
                                contentDescription = null,
                            )
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(text = stringResource(ResourceIds.restart)) },
                        onClick = {
                            dismissMenu(isMenuOpen)
                            onRestartClick()
                        },
                        leadingIcon = {
                            Icon(
                                painter = painterResource(DrawableIds.icRestart),
                                contentDescription = null,
                            )
                        },
                    )
                }
            }
        }

        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showControls) {
                // Each tap spins the icon and then calls the callback. The spin state is kept
                // inside the button, not read from uiState.
                SwitchCameraButton(
                    onClick = {
                        runSwitchCameraClick(onSwitchCameraClick)
                    },
                )

                // The flash button is composed only for the back camera (cameraId 1), and it
                // animates in and out as that changes.
                AnimatedVisibility(
                    visible = uiState.cameraId == CameraSelector.LENS_FACING_BACK,
                ) {
                    Image(
                        painter = painterResource(uiState.flashMode.iconRes),
                        contentDescription = stringResource(ResourceIds.flash),
                        modifier = Modifier
                            .size(32.dp)
                            .appClickable { onToggleFlash() },
                    )
                }

                // The icon comes from the current timer mode, and tapping only calls
                // onToggleTimer. A new icon therefore appears only once the caller changes
                // uiState.
                Image(
                    painter = painterResource(uiState.timerMode.iconRes),
                    contentDescription = stringResource(ResourceIds.timer),
                    modifier = Modifier
                        .size(32.dp)
                        .appClickable { runToggleTimerClick(onToggleTimer) },
                )
            }
        }

        // Outside video mode no time pill is composed at all.
        if (uiState.cameraCaptureMode == CaptureMode.Video) {
            // This `when` lists every RecordState case, so adding a state needs a branch here.
            // NotRecording and Finished show 00:00:00.
            val totalMillis = when (uiState.recordState) {
                is RecordState.NotRecording, is RecordState.Finished -> 0L
                is RecordState.Paused -> uiState.recordState.elapsedMillis
                is RecordState.Recording -> uiState.recordState.elapsedMillis
            }

            // The pill gets the red background only while recording; every other state passes
            // 0L.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .height(32.dp)
                    .clipRounded()
                    .backgroundHex(if (uiState.recordState is RecordState.Recording) 0xFFFF4F43 else 0L)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Integer division splits the total. For 3,723,000 ms: hours 3723000/3600000 = 1,
                // minutes 3723000/60000 % 60 = 62 % 60 = 2, seconds 3723 % 60 = 3, giving
                // 01:02:03. Hours are not wrapped, so 100 hours show as 100.
                val hours = "%02d".format(totalMillis / 3600000)
                val minutes = "%02d".format(totalMillis / 60000 % 60)
                val seconds = "%02d".format(totalMillis / 1000 % 60)

                Text(
                    text = "$hours:$minutes:$seconds",
                    color = Color.White,
                    style = AppTextStyles.styleT.copy(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.35f),
                            blurRadius = 12f,
                        ),
                    ),
                )
            }
        }
    }
}

/**
 * Handles menu click logic.
 */
fun handleMenuClick(
    uiState: CameraUiState,
    onRecordClick: () -> Unit,
    menuEnabled: Boolean,
    onBackClick: () -> Unit,
    isMenuOpen: MutableState<Boolean>,
) {
    // The public entry point; it only delegates, so the decision logic lives in resolveMenuClick.
    resolveMenuClick(uiState, onRecordClick, menuEnabled, onBackClick, isMenuOpen)
}

/**
 * Handles menu click based on current state.
 */
private fun resolveMenuClick(
    uiState: CameraUiState,
    onRecordClick: () -> Unit,
    menuEnabled: Boolean,
    onBackClick: () -> Unit,
    isMenuOpen: MutableState<Boolean>,
) {
    // While recording the back icon calls onRecordClick instead of opening the menu, and the back
    // press above is not intercepted.
    if (uiState.recordState is RecordState.Recording) {
        // The Recording check comes first, so menuEnabled has no effect while recording.
        onRecordClick()
    } else if (menuEnabled) {
        isMenuOpen.value = true
    } else {
        // With the menu disabled, the back icon leaves directly; canHandleBack is also false then,
        // so system back passes through to the caller too.
        onBackClick()
    }
}

/**
 * Executes switch camera click action.
 */
private fun runSwitchCameraClick(onSwitchCameraClick: () -> Unit) {
    onSwitchCameraClick()
}

/**
 * Executes toggle timer click action.
 */
private fun runToggleTimerClick(onToggleTimer: () -> Unit) {
    onToggleTimer()
}

/**
 * Sets the menu open state.
 */
private fun setMenuOpen(menuOpen: MutableState<Boolean>, value: Boolean) {
    // All menu opening and closing goes through this single write of the shared flag.
    menuOpen.value = value
}

/**
 * Opens the menu.
 */
private fun openMenu(menuOpen: MutableState<Boolean>) {
    setMenuOpen(menuOpen, true)
}

/**
 * Dismisses the menu.
 */
private fun dismissMenu(menuOpen: MutableState<Boolean>) {
    setMenuOpen(menuOpen, false)
}

/**
 * The top bar's label text for the Java singleton lambdas, which pass the colour as its packed
 * Long.
 */
@Composable
fun TopBarLabel(text: String, color: Long, style: TextStyle) {
    // toULong keeps the Long's bit pattern, and Color's ULong constructor reads it as Color's own
    // packed value rather than converting it.
    Text(text = text, color = Color(color.toULong()), style = style)
}

@Composable
private fun SwitchCameraButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Starts false, meaning upright. It is reset only when the button leaves the composition.
    val isRotated =
        remember {
            mutableStateOf(false)
        }

    // Animates toward 180 or back to 0, so every second tap returns the icon to its starting
    // angle. A tap during an animation retargets it from the current angle.
    val rotationAngle by animateFloatAsState(
        targetValue = if (isRotated.value) 180f else 0f,
        label = "",
    )
    val icon = painterResource(id = DrawableIds.icSwitchCamera)

    Image(
        painter = icon,
        contentDescription =
            stringResource(ResourceIds.switchCamera),
        modifier = modifier
            .size(32.dp)
            .clipRounded()
            .rotate(rotationAngle)
            .clickable { handleSwitchCameraClick(onClick, isRotated) },
    )
}

/**
 * Flips the rotation target, then forwards the click. The flip does not depend on whether the
 * camera actually switches.
 */
private fun handleSwitchCameraClick(onSwitchCameraClick: () -> Unit, isRotated: MutableState<Boolean>) {
    isRotated.value = !isRotated.value
    onSwitchCameraClick()
}

package app.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A status-bar-high space, for a spacer above a screen's top bar. */
fun Modifier.staticStatusBarPadding(): Modifier = composed { windowInsetsTopHeight(WindowInsets.statusBars) }

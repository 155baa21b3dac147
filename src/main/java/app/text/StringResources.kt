package app.text

import androidx.compose.runtime.Composable
import app.util.ComposeStringUtil

/** The string of an icon's content description, from its resource id. */
@Composable
fun Int.stringIconDescResource(): String = ComposeStringUtil.stringIconDescResource(this)

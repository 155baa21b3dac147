/*
 * A composable wrapper that resolves a string resource for icon descriptions through
 * stringResource during composition.
 */
package app.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposeStringUtil {
    /** The string of an icon's content description. */
    @Composable
    fun stringIconDescResource(@StringRes id: Int): String = stringResource(id)
}

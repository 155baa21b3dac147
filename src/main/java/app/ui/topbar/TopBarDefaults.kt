/*
 * Supplies BasicTopBar's default slots. The three composables emit nothing, and backIcon returns a
 * lambda whose icon and description resolve only when that lambda runs inside composition.
 */
package app.ui.topbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R

/** The default slots of BasicTopBar: no navigation icon and no actions unless given. */
object TopBarDefaults {
    @Composable
    fun navigationIcon() {
    }

    @Composable
    fun actions() {
    }

    @Composable
    fun noActions() {
    }

    /** The back arrow shown in BasicTopBarWithBack's button. */
    fun backIcon(): @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_back), contentDescription = stringResource(R.string.back))
    }
}

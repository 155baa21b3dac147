/*
 * Builds the two colored action tiles for the home screen, the placeholder shown when the project
 * list is empty, and a gate that routes a tile's action through the item interstitial. Both public
 * tiles pass their icon, label and color to one private builder, so they differ only in those
 * three values. The builder stacks a fixed-size icon over a white label inside a rounded, colored,
 * clickable column. The gate does not call the caller's action directly; it hands it to the ad
 * manager as the next-action callback, so the action runs only when that callback is invoked.
 */
package app.home.component

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ads.manager.AdManager
import app.R
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.modifier.clipRoundedCorner
import app.utils.findActivity

/** The Record tile on home. */
@Composable
fun CameraButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    HomeActionButton(R.drawable.ic_home_record, R.string.home_record, AppColors.primary, modifier, onClick)
}

/** The Import tile on home. */
@Composable
fun UploadButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    HomeActionButton(R.drawable.ic_home_import, R.string.home_import, Color(0xFFFF92F8), modifier, onClick)
}

/**
 * Clip comes before background and clickable, so the fill and the ripple both follow the 16dp
 * corners. Padding comes after clickable, so the 20dp vertical padding is part of the tappable
 * area.
 */
@Composable
private fun HomeActionButton(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    color: Color,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .clipRoundedCorner(16.dp)
            .background(color)
            .clickable { onClick() }
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has a null content description because the label below carries the meaning for
        // accessibility.
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp))
        Text(text = stringResource(label), color = Color.White, style = AppTextStyles.subtitle)
    }
}

/** Shown in place of the project grid while there is no saved project. */
@Composable
fun EmptyProjectView(modifier: Modifier = Modifier) {
    // The box centers the text in whatever space the caller's modifier gives it, and
    // TextAlign.Center keeps wrapped lines centered too.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.home_empty_projects),
            color = AppColors.textSecondary,
            style = AppTextStyles.body,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Gate before Record and Import: offers the item interstitial (its group decides how often one
 * shows), then goes on whether or not an ad was shown.
 */
fun handleActionNext(context: Context, onAllowed: () -> Unit) {
    // The callback is wrapped in a lambda rather than passed as is, and the activity is found from
    // the given context before the ad manager is called.
    AdManager.interItemLazy.value.showAds(
        activity = context.findActivity(),
        onNextAction = { onAllowed() }
    )
}

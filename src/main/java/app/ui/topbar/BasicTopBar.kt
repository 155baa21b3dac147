/*
 * Builds a fixed-height top bar as a Box with three overlaid layers: a centered title, a
 * start-aligned navigation slot and an end-aligned actions slot. BasicTopBarWithBack fills the
 * navigation slot with a 48dp back button. That button runs the caller's callback or, when none is
 * given, pops the controller taken from LocalNavController. TopBar only renames parameters and
 * delegates to it.
 */
package app.ui.topbar

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.navext.LocalNavController
import app.navext.popBackStackSafely
import app.ui.theme.appTextStyle

@Composable
fun BasicTopBar (
    modifier: Modifier = Modifier,
    title: String = "",
    navigationIcon: @Composable () -> Unit = { TopBarDefaults.navigationIcon() },
    actions: @Composable () -> Unit = { TopBarDefaults.actions() },
    titleTextStyle: TextStyle = appTextStyle(18, 500,
        Color.Black
    ),
    height: Dp = 64.dp
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
    ) {
        // The 50dp horizontal padding keeps the centered title from running under the side slots.
        // The marquee scrolls titles too wide for that space with no practical iteration limit.
        Text(
            modifier = Modifier
                .padding(horizontal = 50.dp)
                .align(Alignment.Center)
                .basicMarquee(iterations = Int.MAX_VALUE),
            text = title,
            style = titleTextStyle
        )

        // Drawn after the title, so the slots sit above it wherever they overlap.
        Box(
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            navigationIcon()
        }

        Box(
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            actions()
        }
    }
}

@Composable
fun BasicTopBarWithBack(
    modifier: Modifier = Modifier,
    title: String = "",
    onBackClick: (() -> Unit)? = null,
    actions: @Composable () -> Unit = { TopBarDefaults.noActions() },
) {
    // Read during composition because the click lambda below cannot read a CompositionLocal
    // itself.
    val navController = LocalNavController.current

    BasicTopBar(
        modifier = modifier.padding(start = 4.dp),
        title = title,
        navigationIcon = {
            IconButton(
                onClick = {
                    if (onBackClick != null) {
                        onBackClick()
                    } else {
                        navController.popBackStackSafely()
                    }
                },
                modifier = Modifier.size(48.dp),
                content = TopBarDefaults.backIcon()
            )
        },
        actions = actions
    )
}

/** A titled top bar with a back button; onBack defaults to popping the back stack. */
@Composable
fun TopBar(
    title: String,
    onBack: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    actionContent: @Composable () -> Unit = { TopBarDefaults.noActions() },
) {
    BasicTopBarWithBack(modifier = modifier, title = title, onBackClick = onBack, actions = actionContent)
}

/*
 * Lays out a full-screen scaffold in Compose. BaseScreen stacks a top bar, a weighted body and a
 * bottom bar in a column. It draws an overlay above them inside one Box and provides the colours'
 * content colour to everything below. drawBaseScreenWithColor fits its extra slots into
 * BaseScreen's three by calling several lambdas in sequence inside one slot. showBaseScreen wraps
 * that call in a composable lambda and invokes it directly with the composer and changed flags it
 * receives.
 */
package app.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.ScreenColors

/**
 * The screen scaffold: the top bar, the content filling the space between, the bottom bar, and
 * an overlay drawn over all of them.
 */
@Composable
fun BaseScreen(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    overlay: @Composable () -> Unit = {},
    style: ScreenColors = ScreenColors.default(),
    content: @Composable () -> Unit = {},
) {
    // LocalContentColor is provided around every slot, so text and icons that read it take
    // style.content unless they set their own colour.
    CompositionLocalProvider(LocalContentColor provides style.content) {
        // The Box gives the overlay the same bounds as the column. The caller's modifier comes
        // first, then fillMaxSize, then the background.
        Box(modifier = modifier.fillMaxSize().background(style.background)) {
            Column(modifier = Modifier.fillMaxSize()) {
                topBar()
                // weight(1f) gives the body whatever height is left after topBar and bottomBar are
                // measured. The bars keep their natural size and the body shrinks to fit between
                // them.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    content()
                }
                bottomBar()
            }
            // Because it is declared after the Column, the overlay is drawn on top of the bars and
            // the body alike.
            overlay()
        }
    }
}

object BaseScreen {
    /**
     * BaseScreen with more slots: appBarContent goes under topBar, and nativeAd, content and
     * layoutContent under the bottom bar, in that order; body fills the space between.
     */
    @Composable
    fun drawBaseScreenWithColor(
        modifier: Modifier = Modifier,
        topBar: @Composable () -> Unit = {},
        appBarContent: @Composable () -> Unit = {},
        nativeAd: @Composable () -> Unit = {},
        bottomBar: @Composable () -> Unit = {},
        content: @Composable () -> Unit = {},
        layoutContent: @Composable () -> Unit = {},
        overlay: @Composable () -> Unit = {},
        colors: ScreenColors = ScreenColors.default(),
        body: @Composable () -> Unit = {},
    ) {
        // Within each slot the lambdas run in the listed order. The column therefore puts
        // appBarContent directly below topBar, and the bottom slot stacks nativeAd, bottomBar,
        // content and layoutContent from top to bottom.
        BaseScreen(
            modifier = modifier,
            topBar = {
                topBar()
                appBarContent()
            },
            bottomBar = {
                nativeAd()
                bottomBar()
                content()
                layoutContent()
            },
            overlay = overlay,
            style = colors,
            content = body,
        )
    }

    /**
     * The entry ScreenContent replays with the composer and changed flags it is given: leading and
     * trailing are the top and bottom bars, content the bottom slot's content, actions the overlay,
     * backgroundColor a packed colour (0 for the colors' own), shape the body. enabled, flags and
     * index are not used.
     */
    @JvmStatic
    fun showBaseScreen(
        modifier: Modifier,
        enabled: Boolean,
        leading: @Composable () -> Unit,
        trailing: @Composable () -> Unit,
        content: @Composable () -> Unit,
        actions: @Composable () -> Unit,
        colors: ScreenColors,
        backgroundColor: Long,
        shape: @Composable () -> Unit,
        flags: Int,
        index: Int,
        composer: Composer,
        changed: Int,
    ): Any {
        // A backgroundColor of 0 keeps colors as given. Any other value becomes the background
        // colour through toULong, and the content colour stays colors.content.
        val screen: @Composable () -> Unit = {
            drawBaseScreenWithColor(
                modifier = modifier,
                topBar = leading,
                bottomBar = trailing,
                content = content,
                overlay = actions,
                colors = if (backgroundColor == 0L) colors else ScreenColors(Color(backgroundColor.toULong()), colors.content),
                body = shape,
            )
        }
        // A composable lambda is compiled as a function of the composer and the changed flags.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit).invoke(composer, changed)
        // The result is always Unit; the Any return type carries no other value.
        return Unit
    }
}

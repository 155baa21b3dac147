/*
 * Renders the title icon as a singleton lambda. It paints DrawableIds.titleIcon with the top bar
 * content color and uses the titleLabel string as its description.
 */
package app.camera.bottombar;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

import app.theme.AppColors;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.IconKt;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class TitleIconLambda implements Function2 {

    public static final TitleIconLambda INSTANCE = new TitleIconLambda();

    public final void Content(Composer composer, int $changed) {
        // If the two low bits equal 2, for example $changed of 2, and the composer is skipping,
        // the group is skipped and no icon is emitted. A $changed of 0 or 3 always draws.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1753050693, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-2.<anonymous> (CameraTopBar.kt:103)");
        }

        IconKt.Icon(
                PainterResources_androidKt.painterResource(DrawableIds.titleIcon, composer, 0),
                () -> AppColors.topBarContent(),
                StringResources_androidKt.stringResource(ResourceIds.titleLabel, composer, 0),
                Modifier.Companion,
                composer, 0, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

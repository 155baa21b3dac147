/*
 * Renders the subtitle icon as one restartable lambda held as a singleton. It paints
 * DrawableIds.subtitleIcon, colors it through AppColors.topBarContent and uses the subtitleLabel
 * string as its description.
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

public final class SubtitleIconLambda implements Function2 {

    public static final SubtitleIconLambda INSTANCE = new SubtitleIconLambda();

    public final void Content(Composer composer, int $changed) {
        // A $changed of 2 (bit 0 clear, bit 1 set) means the inputs are unchanged, so a skipping
        // composer jumps past the icon. Values such as 0 or 3 always draw it.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2058607940, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-4.<anonymous> (CameraTopBar.kt:118)");
        }
        IconKt.Icon(
                PainterResources_androidKt.painterResource(DrawableIds.subtitleIcon, composer, 0),
                () -> AppColors.topBarContent(),
                StringResources_androidKt.stringResource(ResourceIds.subtitleLabel, composer, 0),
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

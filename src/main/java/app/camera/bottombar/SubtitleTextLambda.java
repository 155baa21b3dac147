/*
 * Renders the subtitle label. It resolves the subtitleLabel string and passes it to
 * CameraTopBarKt.TopBarLabel with the top bar content color and the label text style.
 */
package app.camera.bottombar;

import app.resources.ResourceIds;

import app.theme.AppColors;
import app.theme.AppTextStyles;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;


public final class SubtitleTextLambda implements Function2 {
    public static final SubtitleTextLambda INSTANCE = new SubtitleTextLambda();

    public final void Content(Composer composer, int $changed) {
        // When $changed masked by 3 is 2, nothing changed, and a skipping composer skips the
        // label. Any other low-bit pattern runs the body.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-621995271, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-3.<anonymous> (CameraTopBar.kt:112)");
        }
        CameraTopBarKt.TopBarLabel(
                StringResources_androidKt.stringResource(ResourceIds.subtitleLabel, composer, 0),
                AppColors.topBarContent(),
                AppTextStyles.topBarLabel(),
                composer,
                0
                );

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

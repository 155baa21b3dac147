/*
 * Renders the title label. It resolves the titleLabel string and passes it to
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


public final class TitleTextLambda implements Function2 {


    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    public final void Content(Composer composer, int $changed) {
        // A masked value of 2 marks the inputs as unchanged, letting a skipping composer skip the
        // label. Any other value recomposes it.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-779529790, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-1.<anonymous> (CameraTopBar.kt:97)");
        }
        CameraTopBarKt.TopBarLabel(
                StringResources_androidKt.stringResource(ResourceIds.titleLabel, composer, 0),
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

package app.camera.bottombar;

import app.resources.ResourceIds;

import app.theme.AppColors;
import app.theme.AppTextStyles;

import core.Unit;

import functions.Function2;

import material.TextComposable;

import resources.StringResources;

import runtime.ComposeTracing;
import runtime.Composer;

import text.TextFieldColorsFactory;

public final class TitleTextLambda implements Function2 {


    public static final TitleTextLambda INSTANCE = new TitleTextLambda();

    /**
     * Skips only when the low two bits of $changed equal 2 and the composer reports it may skip.
     */
    public final void Content(Composer composer, int $changed) {
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end are guarded by the same check, so every start is paired with an end.
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-779529790, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-1.<anonymous> (CameraTopBar.kt:97)");
        }
        final String ret = StringResources.stringResource(ResourceIds.titleLabel, composer, 0);
        final long textColor = AppColors.topBarContent();
        final TextFieldColorsFactory tStyle = AppTextStyles.topBarLabel();
        // Arguments are positional; the nulls and zeros fill the unused slots, so their order must
        // follow the text signature.
        TextComposable.text(
                ret,
                null,
                textColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                tStyle,
                composer,
                384,
                1572864,
                65530
        );

        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless given a Composer and a Number; always returns Unit.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

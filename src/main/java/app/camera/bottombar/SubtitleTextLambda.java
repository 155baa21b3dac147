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

public final class SubtitleTextLambda implements Function2 {
    public static final SubtitleTextLambda INSTANCE = new SubtitleTextLambda();

    public final void Content(Composer composer, int $changed) {
        // Skip happens only when ($changed & 3) is 2 and the composer says it may skip.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-621995271, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-3.<anonymous> (CameraTopBar.kt:112)");
        }
        // Style and colour come from the same sources as the title text, so both lines look alike.
        String textValue = StringResources.stringResource(ResourceIds.subtitleLabel, composer, 0);
        long primary = AppColors.topBarContent();
        TextFieldColorsFactory textStyle = AppTextStyles.topBarLabel();
        // Positional call; null and zero entries stand for the slots left unset, in signature
        // order.
        TextComposable.text(
                textValue,
                null,
                primary,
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
                textStyle,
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
        // Needs a Composer and a Number; returns Unit on every call.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

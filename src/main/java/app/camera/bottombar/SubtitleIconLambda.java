package app.camera.bottombar;

import androidx.compose.foundation.layout.f_2;

import app.motion.Dp;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

import app.theme.AppColors;

import core.Unit;

import functions.Function2;

import material.IconComposable;

import resources.PainterResources;
import resources.StringResources;

import runtime.ComposeTracing;
import runtime.Composer;

import ui.Modifier;

public final class SubtitleIconLambda implements Function2 {

    public static final SubtitleIconLambda INSTANCE = new SubtitleIconLambda();

    public final void Content(Composer composer, int $changed) {
        // Identical skip test to the other top-bar lambdas.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(-2058607940, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-4.<anonymous> (CameraTopBar.kt:118)");
        }
        // Uses the subtitle label as content description, matching the subtitle text.
        IconComposable.icon(
                PainterResources.painterResource(DrawableIds.subtitleIcon, composer, 0),
                StringResources.stringResource(ResourceIds.subtitleLabel, composer, 0),
                f_2.o(Modifier.Companion, Dp.of(24)),
                AppColors.topBarContent(),
                composer, 3456, 0);

        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts throw unless given a Composer and a Number.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

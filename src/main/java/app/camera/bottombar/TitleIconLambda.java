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

public final class TitleIconLambda implements Function2 {

    public static final TitleIconLambda INSTANCE = new TitleIconLambda();

    public final void Content(Composer composer, int $changed) {
        // Same skip rule as the title text: low two bits equal to 2 and a skipping composer.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventStart(1753050693, $changed, -1, "com.example.video.ui.screen.camera.camera.component.ComposableSingletons$CameraTopBarKt.lambda-2.<anonymous> (CameraTopBar.kt:103)");
        }

        // The title label doubles as the icon's content description, so text and icon share one
        // string resource.
        IconComposable.icon(
                PainterResources.painterResource(DrawableIds.titleIcon, composer, 0),
                StringResources.stringResource(ResourceIds.titleLabel, composer, 0),
                f_2.o(Modifier.Companion, Dp.of(24)),
                AppColors.topBarContent(),
                composer, 3456, 0);

        if (ComposeTracing.isTraceInProgress()) {
            ComposeTracing.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Casts fail unless the arguments are a Composer and a Number.
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}

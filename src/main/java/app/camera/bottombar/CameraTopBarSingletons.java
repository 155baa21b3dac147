/*
 * Holds four composable lambdas for the title and subtitle label and icon content. Each is built
 * once in a static initializer, and the INSTANCE getters return it.
 */
package app.camera.bottombar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CameraTopBarSingletons {

    public static final CameraTopBarSingletons INSTANCE = new CameraTopBarSingletons();

    /**
     * Each key passed here equals the traceEventStart key used inside the lambda class it wraps.
     * Keep them in step if either one changes.
     */
    public static Function2 titleText = ComposableLambdaKt.composableLambdaInstance(
            -779529790,
            false,
            TitleTextLambda.INSTANCE
    );

    public static Function2 titleIcon = ComposableLambdaKt.composableLambdaInstance(
            1753050693,
            false,
            TitleIconLambda.INSTANCE
    );

    public static Function2 subtitleText = ComposableLambdaKt.composableLambdaInstance(
            -621995271,
            false,
            SubtitleTextLambda.INSTANCE
    );

    public static Function2 subtitleIcon = ComposableLambdaKt.composableLambdaInstance(
            -2058607940,
            false,
            SubtitleIconLambda.INSTANCE
    );

    public final Function2 getTitleText() {
        return titleText;
    }

    public final Function2 getTitleIcon() {
        return titleIcon;
    }

    public final Function2 getSubtitleText() {
        return subtitleText;
    }

    public final Function2 getSubtitleIcon() {
        return subtitleIcon;
    }
}

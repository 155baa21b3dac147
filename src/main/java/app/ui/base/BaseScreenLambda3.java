package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BaseScreenLambda3 implements Function2 {
    public static final BaseScreenLambda3 INSTANCE = new BaseScreenLambda3();

    /**
     * Skips when the low two bits of n are 2 and skipping is allowed. The trace key must match
     * lambda3 in BaseScreenComposables.
     */
    public final void content(Composer composer, int n) {
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1165609580, n, -1,
                        "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-3.<anonymous> (BaseScreen.kt:29)");
            }
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object n) {
        // A non-Number second argument throws ClassCastException; the result is Unit.
        content((Composer) composer, ((Number) n).intValue());
        return Unit.INSTANCE;
    }
}

package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable rỗng của BaseScreen; chỉ ghi trace sự kiện khi tracing đang bật.
 */
public final class BaseScreenLambda1 implements Function2 {
    /**
     * Stateless singleton; BaseScreenComposables wraps this instance.
     */
    public static final BaseScreenLambda1 INSTANCE = new BaseScreenLambda1();

    public final void content(Composer $composer, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and the composer allows skipping.
        // Otherwise the empty body runs, which only traces.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Start and end are each guarded, so nothing is recorded while tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        2031159771,
                        $changed,
                        -1,
                        "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-1.<anonymous> (BaseScreen.kt:27)"
                );
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // The second argument must be a Number; the result is always Unit.
        content((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}

/*
 * Holds eight shared, empty composable lambdas as static fields. Each is wrapped once by
 * composableLambdaInstance with its own key and the matching LambdaN singleton. When Compose calls
 * one through invoke, the boxed change flags are unboxed and content runs, which either skips the
 * group or just opens and closes a trace section; nothing is emitted. Because the fields are
 * shared statics, every caller gets the same Function2 object and no lambda is allocated per
 * composition.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BaseScreenComposables {
    /**
     * The instance exists only to reach the getters; the lambda fields themselves are static.
     */
    public static final BaseScreenComposables INSTANCE = new BaseScreenComposables();

    /**
     * Each key must equal the one its Lambda class passes to traceEventStart. false makes
     * these capture-free lambdas untracked. All eight are created once, when the class is
     * initialised.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
            2031159771, false, Lambda1.INSTANCE
    );

    /**
     * The key here must match the one inside Lambda2, as with every pair of field and Lambda class
     * below.
     */
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -717844789, false, Lambda2.INSTANCE
    );

    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(
            1165609580, false, Lambda3.INSTANCE
    );

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(
            -2034410261, false, Lambda4.INSTANCE
    );

    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(
            -1292602702, false, Lambda5.INSTANCE
    );

    public static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(
            253360034, false, Lambda6.INSTANCE
    );

    public static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(
            2136814403, false, Lambda7.INSTANCE
    );

    public static Function2 lambda8 = ComposableLambdaKt.composableLambdaInstance(
            -1063205438, false, Lambda8.INSTANCE
    );

    /**
     * The getters read the static fields, so they return the same objects as direct field access;
     * because the fields are not final, a reassignment would change what every getter returns.
     */
    public final Function2 getLambda1() { return lambda1; }
    public final Function2 getLambda2() { return lambda2; }
    public final Function2 getLambda3() { return lambda3; }
    public final Function2 getLambda4() { return lambda4; }
    public final Function2 getLambda5() { return lambda5; }
    public final Function2 getLambda6() { return lambda6; }
    public final Function2 getLambda7() { return lambda7; }
    public final Function2 getLambda8() { return lambda8; }

    /**
     * Composable rỗng của BaseScreen; chỉ ghi trace sự kiện khi tracing đang bật.
     */
    public static final class Lambda1 implements Function2 {
        /**
         * Lambda1 keeps no state, so one singleton serves every composition.
         */
        public static final Lambda1 INSTANCE = new Lambda1();

        public final void content(Composer $composer, int $changed) {
            // Only when the two low bits of $changed equal 2 and the composer allows skipping is
            // the group skipped; for example changed 6 (6 & 3 is 2) can skip, while changed 7 (7 &
            // 3 is 3) always runs the body.
            if (($changed & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
            } else {
                // Start and end are each guarded by the same check; with no body between them the
                // trace section only records that this lambda ran, under the same key as lambda1.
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
            // The change flags arrive boxed and are unboxed through Number; a composer argument of
            // another type throws ClassCastException at this cast.
            content((Composer) o1, ((Number) o2).intValue());
            // The result is always Unit, as Function2 must return an object.
            return Unit.INSTANCE;
        }
    }

    /**
     * Same steps as Lambda1; only the key differs and must stay equal to the one given for
     * lambda2.
     */
    public static final class Lambda2 implements Function2 {
        public static final Lambda2 INSTANCE = new Lambda2();

        public final void content(Composer composer, int n) {
            if ((n & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-717844789, n, -1,
                            "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-2.<anonymous> (BaseScreen.kt:28)");
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object composer, Object n) {
            content((Composer) composer, ((Number) n).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same steps as Lambda1, with the key belonging to lambda3.
     */
    public static final class Lambda3 implements Function2 {
        public static final Lambda3 INSTANCE = new Lambda3();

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
            content((Composer) composer, ((Number) n).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same steps as Lambda1, with the key belonging to lambda4.
     */
    public static final class Lambda4 implements Function2 {
        public static final Lambda4 INSTANCE = new Lambda4();

        public final void content(Composer composer, int n) {
            if ((n & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2034410261, n, -1,
                            "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-4.<anonymous> (BaseScreen.kt:30)");
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object composer, Object n) {
            content((Composer) composer, ((Number) n).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same steps as Lambda1, with the key belonging to lambda5.
     */
    public static final class Lambda5 implements Function2 {
        public static final Lambda5 INSTANCE = new Lambda5();

        public final void content(Composer composer, int n) {
            if ((n & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1292602702, n, -1,
                            "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-5.<anonymous> (BaseScreen.kt:52)");
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object composer, Object n) {
            content((Composer) composer, ((Number) n).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same steps as Lambda1, with the key belonging to lambda6.
     */
    public static final class Lambda6 implements Function2 {
        public static final Lambda6 INSTANCE = new Lambda6();

        public final void content(Composer composer, int n) {
            if ((n & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(253360034, n, -1,
                            "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-6.<anonymous> (BaseScreen.kt:53)");
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object composer, Object n) {
            content((Composer) composer, ((Number) n).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same steps as Lambda1, with the key belonging to lambda7.
     */
    public static final class Lambda7 implements Function2 {
        public static final Lambda7 INSTANCE = new Lambda7();

        public final void content(Composer composer, int n) {
            if ((n & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2136814403, n, -1,
                            "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-7.<anonymous> (BaseScreen.kt:54)");
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object composer, Object n) {
            content((Composer) composer, ((Number) n).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Same steps as Lambda1, with the key belonging to lambda8.
     */
    public static final class Lambda8 implements Function2 {
        public static final Lambda8 INSTANCE = new Lambda8();

        public final void content(Composer composer, int n) {
            if ((n & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1063205438, n, -1,
                            "com.example.video.ui.base.ComposableSingletons$BaseScreenKt.lambda-8.<anonymous> (BaseScreen.kt:55)");
                }
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object composer, Object n) {
            content((Composer) composer, ((Number) n).intValue());
            return Unit.INSTANCE;
        }
    }
}

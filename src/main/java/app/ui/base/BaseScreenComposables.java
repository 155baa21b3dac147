package app.ui.base;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BaseScreenComposables {
    public static final BaseScreenComposables INSTANCE = new BaseScreenComposables();

    /**
     * Each key must equal the one its BaseScreenLambda passes to traceEventStart. false makes
     * these capture-free lambdas untracked. All eight are created once, when the class is
     * initialised.
     */
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(
            2031159771, false, BaseScreenLambda1.INSTANCE
    );

    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -717844789, false, BaseScreenLambda2.INSTANCE
    );

    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(
            1165609580, false, BaseScreenLambda3.INSTANCE
    );

    public static Function2 lambda4 = ComposableLambdaKt.composableLambdaInstance(
            -2034410261, false, BaseScreenLambda4.INSTANCE
    );

    public static Function2 lambda5 = ComposableLambdaKt.composableLambdaInstance(
            -1292602702, false, BaseScreenLambda5.INSTANCE
    );

    public static Function2 lambda6 = ComposableLambdaKt.composableLambdaInstance(
            253360034, false, BaseScreenLambda6.INSTANCE
    );

    public static Function2 lambda7 = ComposableLambdaKt.composableLambdaInstance(
            2136814403, false, BaseScreenLambda7.INSTANCE
    );

    public static Function2 lambda8 = ComposableLambdaKt.composableLambdaInstance(
            -1063205438, false, BaseScreenLambda8.INSTANCE
    );

    public final Function2 getLambda1() { return lambda1; }
    public final Function2 getLambda2() { return lambda2; }
    public final Function2 getLambda3() { return lambda3; }
    public final Function2 getLambda4() { return lambda4; }
    public final Function2 getLambda5() { return lambda5; }
    public final Function2 getLambda6() { return lambda6; }
    public final Function2 getLambda7() { return lambda7; }
    public final Function2 getLambda8() { return lambda8; }
}

package app.camera.bottombar;

import camera.state.CameraUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Holds the arguments given at construction and hands them, unchanged, to handleMenuClick every
 * time it is invoked.
 */
public final class DeferredCall implements Function0 {
    public final Function0 $block;
    public final Function0 $fallback;
    public final boolean $hasPremium;
    public final MutableState $menuExpanded$delegate;
    public final CameraUiState $uiState;


    public DeferredCall(CameraUiState uiState, Function0 block, boolean hasPremium, Function0 fallback, MutableState menuExpanded) {
        this.$uiState = uiState;
        this.$block = block;
        this.$hasPremium = hasPremium;
        this.$fallback = fallback;
        this.$menuExpanded$delegate = menuExpanded;
    }

    @Override
    public final Object invoke() {
        // The fields are final, so repeated calls always pass the same values.
        CameraTopBarKt.handleMenuClick(this.$uiState, this.$block, this.$hasPremium, this.$fallback, this.$menuExpanded$delegate);
        return Unit.INSTANCE;
    }
}

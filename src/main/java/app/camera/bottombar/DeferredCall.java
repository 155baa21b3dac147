/*
 * Captures a UI state, two callbacks, a menu flag and the menu-open state in a no-argument
 * function. CameraTopBarKt.handleMenuClick then runs only when invoke is called, and it runs with
 * exactly these captured values.
 */
package app.camera.bottombar;

import camera.state.CameraUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class DeferredCall implements Function0 {
    public final Function0 onRecordClick;
    public final Function0 onBackClick;
    public final boolean menuEnabled;
    public final MutableState isMenuOpen;
    public final CameraUiState uiState;


    public DeferredCall(CameraUiState uiState, Function0 onRecordClick, boolean menuEnabled, Function0 onBackClick, MutableState isMenuOpen) {
        this.uiState = uiState;
        this.onRecordClick = onRecordClick;
        this.menuEnabled = menuEnabled;
        this.onBackClick = onBackClick;
        this.isMenuOpen = isMenuOpen;
    }

    @Override
    public final Object invoke() {
        // Returning Unit.INSTANCE meets the Function0 contract that Kotlin callers expect.
        CameraTopBarKt.handleMenuClick(this.uiState, this.onRecordClick, this.menuEnabled, this.onBackClick, this.isMenuOpen);
        return Unit.INSTANCE;
    }
}

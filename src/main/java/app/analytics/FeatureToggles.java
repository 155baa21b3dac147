package app.analytics;

import u2.o3_2;
import u2.q1_2;

public final class FeatureToggles {
    public static final int maxRetries = 8;
    public static final FeatureToggles instance = new FeatureToggles();
    public static final q1_2 enabledState = o3_2.i(Boolean.FALSE, null, 2, null);
    public static boolean debugOverride;
    public static boolean forceEnabled;

    public final boolean isEnabled() {
        return ((Boolean) enabledState.getValue()).booleanValue();
    }

    /**
     * Leaves forceEnabled unchanged; only debugOverride and the enabled state are cleared.
     */
    public final void reset() {
        debugOverride = false;
        setEnabled(false);
    }

    public final void setForceEnabled(boolean z) {
        forceEnabled = z;
    }

    public final void setEnabled(boolean z) {
        enabledState.setValue(z);
    }
}

/*
 * Keeps one process-wide visibility flag as a lazily built MutableStateFlow that starts at true,
 * along with a read-only StateFlow view over it and a lazily built insertion-ordered set. Building
 * the read-only view on first read also builds the mutable flow, because the view wraps
 * instance.getVisibility().
 */
package app.analytics;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VisibilityState {
    public static final VisibilityState instance = new VisibilityState();
    public static final Lazy visibility;
    public static final Lazy derivedVisibility;
    public static final int maxSize = 8;
    public static final Lazy selections = LazyKt.lazy(() -> createSelections());

    static {
        // Only the Lazy holders are created here. instance is assigned earlier in class
        // initialization, so createDerivedVisibility can go through it on first use.
        visibility = LazyKt.lazy(() -> createVisibility());
        derivedVisibility = LazyKt.lazy(() -> createDerivedVisibility());
    }

    public static final MutableStateFlow createVisibility() {
        return StateFlowKt.MutableStateFlow(Boolean.TRUE);
    }

    public static final StateFlow createDerivedVisibility() {
        return FlowKt.asStateFlow(instance.getVisibility());
    }

    public static final Set createSelections() {
        return new LinkedHashSet();
    }

    public final StateFlow getDerivedVisibility() {
        return (StateFlow) derivedVisibility.getValue();
    }

    public final MutableStateFlow getVisibility() {
        return (MutableStateFlow) visibility.getValue();
    }

    /**
     * Unboxes the view's current value, so this stays true until false is set through
     * getVisibility().
     */
    public final boolean isVisible() {
        return ((Boolean) getDerivedVisibility().getValue()).booleanValue();
    }
}

package app.analytics;

import java.util.LinkedHashSet;
import java.util.Set;

import so.m_2;
import so.n_2;

import up.g_2;
import up.l0_2;
import up.n0_2;
import up.w_2;

public final class VisibilityState {
    public static final VisibilityState instance = new VisibilityState();
    public static final m_2 visibility;
    public static final m_2 derivedVisibility;
    public static final int maxSize = 8;
    public static final m_2 selections = n_2.a(() -> createSelections());

    static {
        visibility = n_2.a(() -> createVisibility());
        derivedVisibility = n_2.a(() -> createDerivedVisibility());
    }

    public static final w_2 createVisibility() {
        // Visibility starts as true.
        return n0_2.a(Boolean.TRUE);
    }

    public static final l0_2 createDerivedVisibility() {
        return g_2.b(instance.getVisibility());
    }

    public static final Set createSelections() {
        // LinkedHashSet keeps selections in insertion order.
        return new LinkedHashSet();
    }

    public final l0_2 getDerivedVisibility() {
        return (l0_2) derivedVisibility.getValue();
    }

    public final w_2 getVisibility() {
        return (w_2) visibility.getValue();
    }

    public final boolean isVisible() {
        return ((Boolean) getDerivedVisibility().getValue()).booleanValue();
    }
}

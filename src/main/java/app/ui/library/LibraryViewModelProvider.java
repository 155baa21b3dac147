/*
 * A holder that cannot be instantiated; its static provide method always returns true.
 */
package app.ui.library;

/**
 * Marks LibraryViewModel as a Hilt view model in the activity component's key map.
 */
public final class LibraryViewModelProvider {
    private LibraryViewModelProvider() {
    }

    public static boolean provide() {
        return true;
    }
}

/*
 * Cannot be instantiated; provide() always returns true and reads no state.
 */
package app.editor;

/**
 * Marks EditorViewModel as a Hilt view model in the activity component's key map.
 */
public final class EditorViewModelProvider {
    private EditorViewModelProvider() {
    }

    public static boolean provide() {
        return true;
    }
}

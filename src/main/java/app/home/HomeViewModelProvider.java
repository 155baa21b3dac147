/*
 * Non-instantiable holder whose single static method always returns true, with no other state or
 * behavior.
 */
package app.home;

/**
 * Marks HomeViewModel as a Hilt view model in the activity component's key map.
 */
public final class HomeViewModelProvider {
    private HomeViewModelProvider() {
    }

    public static boolean provide() {
        return true;
    }
}

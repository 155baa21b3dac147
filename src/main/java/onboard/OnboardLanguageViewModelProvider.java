package onboard;

/**
 * Marks OnboardLanguageViewModel as a Hilt view model in the activity component's key map.
 */
public final class OnboardLanguageViewModelProvider {
    private OnboardLanguageViewModelProvider() {
    }

    public static boolean provide() {
        return true;
    }
}

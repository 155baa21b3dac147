/*
 * Holds the dialog theme's style id as a constant; no instances can be made.
 */
package app.resource;

/**
 * Style ids of the app's themes, by name.
 */
public final class Styles {

    public static final int DIALOG_THEME = R.style.DialogTheme;

    private Styles() {
    }
}

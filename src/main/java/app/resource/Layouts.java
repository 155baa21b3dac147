/*
 * Names two dialog layout resource ids as constants; the private constructor stops instances from
 * being made.
 */
package app.resource;

/**
 * Layout ids of the app's dialogs, by name.
 */
public final class Layouts {

    public static final int ERROR_DIALOG = R.layout.dialog_error;

    public static final int LOADING_DIALOG = R.layout.dialog_loading;

    private Layouts() {
    }
}

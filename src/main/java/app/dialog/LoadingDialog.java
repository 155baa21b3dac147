package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.resource.Layouts;
import app.resource.Styles;

/**
 * LoadingDialog - dialog hiển thị trạng thái loading
 */
public class LoadingDialog extends Dialog {

    /**
     * @param context context của activity/fragment
     */
    public LoadingDialog(Context context) {
        // The theme goes to the Dialog constructor, so every LoadingDialog uses
        // Styles.DIALOG_THEME whatever the caller's theme.
        super(context, Styles.DIALOG_THEME);
    }

    /**
     * @param savedInstanceState trạng thái lưu lại
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; the layout is set once per creation of the dialog window.
        super.onCreate(savedInstanceState);
        // Gán layout XML cho dialog
        setContentView(Layouts.LOADING_DIALOG);
    }
}

package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.resource.Layouts;
import app.resource.Styles;

/**
 * ErrorDialog - dialog hiển thị thông báo lỗi
 */
public class ErrorDialog extends Dialog {

    /**
     * @param context context của activity/fragment
     */
    public ErrorDialog(Context context) {
        // The theme goes to the Dialog constructor, so every ErrorDialog uses Styles.DIALOG_THEME
        // whatever the caller's theme.
        super(context, Styles.DIALOG_THEME);
    }

    /**
     * @param savedInstanceState trạng thái lưu lại
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; the layout is set once per creation of the dialog window.
        super.onCreate(savedInstanceState);
        // Gán layout XML
        setContentView(Layouts.ERROR_DIALOG);
    }
}

/*
 * Shows short toasts from Java or Kotlin. The resource overload resolves the string with the given
 * context and then calls the string overload.
 */
package app.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, @StringRes messageRes: Int) {
        showToast(context, context.getString(messageRes))
    }
}

/*
 * The block runs at once on the caller's thread only when NetworkChecker reports a network;
 * otherwise a toast is shown instead.
 */
package app.util

import android.content.Context
import app.connectivity.NetworkChecker
import app.R

/** Runs the block when the device is online; otherwise tells the person there is no internet. */
fun Context.whenConnected(block: () -> Unit) {
    if (NetworkChecker.isNetworkAvailable(this)) {
        block()
    } else {
        ToastUtils.showToast(this, R.string.no_internet)
    }
}

/*
 * Reports the Google Play install referrer to Firebase Analytics at most once per install. A
 * stored flag stops later runs early, Adjust reads the referrer asynchronously, and the listener
 * logs a tracking_install event with referrer and version, then sets the flag. A failed read only
 * logs tracking_install_fail.
 */
package app.referrer

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.prefs.ReferrerPrefs
import com.adjust.sdk.Adjust
import com.adjust.sdk.GooglePlayInstallReferrerDetails
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object InstallReferrerTracker {
    private val TAG = "ElrinoReferrer"

    fun trackInstallReferrer(context: Context) {
        // The flag is written only in the success callback, so after a failure or before the
        // callback returns, the next call asks Adjust again.
        if (ReferrerPrefs.isTracked(context)) return
        val listener = object : OnGooglePlayInstallReferrerReadListener {
            override fun onInstallReferrerRead(details: GooglePlayInstallReferrerDetails) {
                Log.i(TAG, "onInstallReferrerRead: " + details.installReferrer)
                Log.i(TAG, "onInstallReferrerRead: " + details.installVersion)
                val params = Bundle()
                params.putString("referrer", details.installReferrer)
                params.putString("version", details.installVersion)
                Firebase.analytics.logEvent("tracking_install", params)
                ReferrerPrefs.setTracked(context, true)
            }

            override fun onFail(msg: String) {
                // The flag stays unset here, so a later call retries the read.
                Firebase.analytics.logEvent("tracking_install_fail", null)
            }
        }
        Adjust.getGooglePlayInstallReferrer(context.applicationContext, listener)
    }
}

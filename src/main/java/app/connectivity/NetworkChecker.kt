package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Utility for checking network connectivity.
 */
object NetworkChecker {
    /**
     * Returns whether the active network is connected. Any failure while querying
     * the connectivity service is treated as no active network.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        // runCatching also covers a failed cast or a throwing service lookup; getOrNull then gives
        // null, which is reported as not connected.
        val info: NetworkInfo? = kotlin.runCatching {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.activeNetworkInfo
        }.getOrNull()
        return info != null && info.isConnected
    }
}

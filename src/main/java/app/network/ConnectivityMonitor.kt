/*
 * Tracks whether the device has an internet-capable network and exposes this as a StateFlow and a
 * Boolean. init seeds the flag from the active network's transport, then registers a callback. The
 * callback adds networks that report the internet capability and removes lost ones, and each
 * change recomputes the flag from whether any network remains. init must run before anything reads
 * connectivityManager, which is lateinit.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object ConnectivityMonitor {
    /**
     * Several networks can be up at once, so the flag turns false only when the last one is lost.
     */
    private val connectedNetworks = mutableSetOf<Network>()
    /**
     * Starts true, so readers before init see connected.
     */
    private val isConnectedState = MutableStateFlow(true)
    val isConnectedFlow = isConnectedState.asStateFlow()

    private lateinit var connectivityManager: ConnectivityManager

    private fun updateState() {
        isConnectedState.value = connectedNetworks.size > 0
    }

    private class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val cap = connectivityManager.getNetworkCapabilities(network)
            if (cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                connectedNetworks.add(network)
            }
            // Runs even when the network was not added, so the flag matches the set after every
            // callback.
            updateState()
        }

        override fun onLost(network: Network) {
            connectedNetworks.remove(network)
            updateState()
        }
    }

    fun init(context: Context) {
        // The seed covers the time before the first callback, and it checks the transport type
        // rather than the internet capability.
        isConnectedState.value = hasActiveTransport(context)

        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, ConnectivityCallback())
    }

    private fun hasActiveTransport(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } catch (e: Exception) {
            // Assume connected when the check itself fails.
            true
        }
    }

    val isConnected: Boolean
        get() = isConnectedFlow.value
}

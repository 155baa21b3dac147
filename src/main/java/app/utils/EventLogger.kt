package app.utils

import android.util.Log
import sk.c_2
import vk.a_2

fun logEvent(name: String) {
    // Written first, so it appears even when the tracking call throws.
    Log.d("EventTracking", "logEvent: $name")
    try {
        a_2.a(c_2.a).a(name, null)
    } catch (e: Exception) {
        // Failures while logging are ignored
    }
}

package app.analytics

import android.util.Log
import sk.c_2
import vk.a_2

object EventTracker {
    fun logEvent(name: String) {
        Log.d("EventTracking", "logEvent: $name")
        // Each name is logged first, then passed on with null as the second argument.
        a_2.a(c_2.a).a(name, null)
    }
}

/*
 * Sends a named event with optional parameters to Firebase Analytics, writing a debug log line
 * first and swallowing any exception the send throws.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

object EventTracker {
    fun logEvent(name: String, params: Bundle? = null) {
        Log.d("EventTracking", "logEvent: $name")
        try {
            Firebase.analytics.logEvent(name, params)
        } catch (e: Exception) {
            // Failures while logging are ignored
        }
    }
}

/*
 * Firebase Cloud Messaging service that passes incoming messages to the base class unchanged and
 * logs only that a token was refreshed, never the token value.
 */
package com.elrino.video.platform.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("AppFirebaseMessagingService", "Refreshed token")
    }

    companion object {

    }
}

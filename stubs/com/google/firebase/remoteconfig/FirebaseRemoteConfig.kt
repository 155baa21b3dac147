// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): it serves no remote values, so every fetch succeeds and the callers' defaults apply.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {
    /** Fetches nothing and activates nothing: the task succeeds with false (no new values activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * Always the static default; real getters return any in-app default set with setDefaultsAsync
     * first.
     */
    fun getBoolean(key: String) = false

    fun getLong(key: String) = 0L

    fun getString(key: String) = ""

    /** The remote values held: none. */
    val all: Map<String, String>
        get() = emptyMap()

    /** Registers for real-time updates, which never come. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) = ConfigUpdateListenerRegistration {}

    companion object {
        internal val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

class ConfigUpdate(val updatedKeys: Set<String>)

class FirebaseRemoteConfigException(message: String) : Exception(message)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}

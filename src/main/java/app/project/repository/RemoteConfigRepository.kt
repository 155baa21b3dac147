/*
 * Copies Firebase Remote Config values into RemoteConfigStore so typed reads come from the store,
 * and signals each completed fetch through a timestamp flow.
 */
package app.project.repository

import app.prefs.RemoteConfigStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Remote config: fetched values are kept in RemoteConfigStore, and the getters read them there with
 * the callers' defaults.
 */
class RemoteConfigRepository(
    private val remoteConfigStore: RemoteConfigStore,
) {
    /**
     * A StateFlow that starts at 0 and is exposed read-only. Collectors get the latest time at
     * once, and a value equal to the current one is not emitted again.
     */
    private val mutableLastFetchTime = MutableStateFlow(0L)

    /**
     * 0 until a fetch has completed, then the time of the last completed fetch.
     */
    val lastFetchTimeFlow: Flow<Long> = mutableLastFetchTime

    /**
     * Starts a fetch and returns at once. When it completes, successful or not, the activated
     * values are stored and lastFetchTimeFlow moves on, so config readers refresh.
     */
    fun fetch() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // Every active key is rewritten as its string form on each completion, including after
            // a failed fetch.
            remoteConfig.all.keys.forEach { key ->
                remoteConfigStore.putRawValue(key, remoteConfig.getString(key))
            }
            mutableLastFetchTime.value = System.currentTimeMillis()
        }
    }

    fun getBoolean(key: String, default: Boolean): Boolean = remoteConfigStore.getBoolean(key, default)

    fun getInt(key: String, default: Int): Int = remoteConfigStore.getInt(key, default)
}

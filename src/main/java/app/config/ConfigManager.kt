/*
 * Publishes the current CommonConfig and LocalConfig as StateFlows, both starting from
 * default-built instances. refreshConfig starts a background collector that rebuilds both from the
 * repository whenever its last fetch time is nonzero, then sets loadingFlow to true.
 */
package app.config

import app.project.repository.RemoteConfigRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

object ConfigManager {
    private val mutableLocalConfig = MutableStateFlow(LocalConfig())

    // StateFlow outward for LocalConfig
    val localConfigFlow: StateFlow<LocalConfig> = mutableLocalConfig.asStateFlow()

    private val mutableCommonConfig = MutableStateFlow(CommonConfig())

    // StateFlow outward for CommonConfig
    val commonConfigFlow: StateFlow<CommonConfig> = mutableCommonConfig.asStateFlow()


    // StateFlow outward for loading
    private val mutableLoading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = mutableLoading.asStateFlow()

    val commonConfig: CommonConfig
        get() = commonConfigFlow.value

    /** The current ad switches and native layout choices (snapshot, like commonConfig). */
    val remoteConfig: LocalConfig
        get() = localConfigFlow.value

    fun refreshConfig(remoteConfigRepository: RemoteConfigRepository) {
        // This resets the flag to false until the collector below sees a nonzero fetch time. A
        // zero value is skipped, so the defaults stay in place until then.
        mutableLoading.value = false
        // 启动异步协程来监听间隔变化
        CoroutineScope(Dispatchers.IO).launch {
            remoteConfigRepository.lastFetchTimeFlow.collectLatest { interval ->
                if (interval != 0L) {
                    // Both configs are replaced before the flag is set, so an observer that sees
                    // true finds new values in each. StateFlow does not emit a rebuilt config that
                    // is equal to the previous one.
                    mutableCommonConfig.value = CommonConfig(remoteConfigRepository)
                    mutableLocalConfig.value = LocalConfig(remoteConfigRepository)
                    mutableLoading.value = true
                }
            }
        }
    }
}

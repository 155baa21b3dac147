/*
 * Application class that sets up crash reporting, analytics, remote config, ads, image loading and
 * the lock-screen alarm. Collection flags are set synchronously in onCreate. Everything else runs
 * on a main-thread coroutine in a fixed order: fetch remote config, pass it to ConfigManager, set
 * readyState to true, then initAds and initServices. readyState starts false, so anyone waiting
 * for true sees config that ConfigManager has already refreshed.
 */
package com.elrino.video.platform.app

import android.os.Build
import app.base.InjectingApplication
import app.config.ConfigManager
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import entrypoint.AppEntryPoint
import app.resources.ConstantFlags
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.notification.NotificationHelper
import app.project.repository.RemoteConfigRepository

@HiltAndroidApp
class App : InjectingApplication() {
    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws because the lateinit is still unset.
         */
        lateinit var instance: App
    }

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    /**
     * Private so only this class can mark readiness; readyState is its read-only view.
     */
    private val _isReady: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val readyState: StateFlow<Boolean> = _isReady.asStateFlow()

    override fun onCreate() {
        super.onCreate()
        instance = this

        // ConstantFlags.disabled set to true switches off both Crashlytics and Analytics
        // collection.
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(!ConstantFlags.disabled)
        Firebase.analytics.setAnalyticsCollectionEnabled(!ConstantFlags.disabled)

        GlobalScope.launch(Dispatchers.Main) {
            remoteConfigRepository.fetch()
            ConfigManager.refreshConfig(remoteConfigRepository)
            _isReady.value = true
            initAds()
            initServices()
        }
    }

    private fun initAds() {
        // The same flag chooses the ad environment: true gives "develop", false gives
        // "production".
        val environment = if (ConstantFlags.disabled) {
            "develop"
        } else {
            "production"
        }
        val adConfigKey = "OFjo5GCItW4Yzx6Pb1tcSgwP2VUm8k86yvnpIPbfpzLJp2EFjyn38F9FxgZKzYXWD1Ho6Pk19C+byd6Iyif6nPK2TwTRlavWJkHNKYAPUDdlUiBnI6fTRKOycCmu/o4leUiTj2vtJDGOltfCS0/QRXAXy7MtSUKQDLZybcITp5U="
        val adConfig = adsdk.AdConfig(this, adConfigKey, 0, environment)
        adConfig.setMediationProvider(0)
        adConfig.setIdAdResume("ca-app-pub-0000000000000000/0000000000")
        adConfig.setListDeviceTest(
            arrayListOf(
                "D145914410327D0D651F56E20B81ADAC",
                "D437E2A4655ED694432F726C7F70D3FD",
                "FAA4296A147AC7CF01434949F348D5B8",
                "B22B4BCF9A6C6F9864DAE898B1171307",
                "EB8FACFC5569B99BBA5C2DC32452D16E",
            )
        )


        val apiParams = adsdk.AdjustConfig("YOUR_APP_TOKEN")
        apiParams.setEventAdImpression("YOUR_EVENT_TOKEN")
        adConfig.setAdjustConfig(apiParams)
        // These settings go on the shared Admob instance before the ad SDK is initialised with
        // adConfig.
        adsdk.Admob.getInstance().setOpenActivityAfterShowInterAds(false)
        adsdk.Admob.getInstance().setDisableAdResumeWhenClickAds(false)
        adsdk.Admob.getInstance().setShowLoadingSplash(false)
        adsdk.Admob.getInstance().setFan(false)
        adsdk.Admob.getInstance().setLogEnabled(false)

        vc.AdSdk.getInstance().init(this, adConfig, false)
    }

    private fun initServices() {

        val loaderBuilder = ImageLoader(this)
            .newBuilder()
        val factory = ComponentRegistry.Builder()
        // ImageDecoderDecoder needs API 28 (P), so older devices fall back to GifDecoder for
        // animated GIFs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            factory.add(ImageDecoderDecoder.Factory())
        } else {
            factory.add(GifDecoder.Factory())
        }
        // Added on every API level so that Coil can load video files as a frame image.
        factory.add(VideoFrameDecoder.Factory())

        Coil.setImageLoader(
            loaderBuilder.components(
                factory.build()
            ).crossfade(true).build()
        )

        remoteConfigRepository.fetch()

        // Reads the lock-screen alarm manager from the Hilt graph through an entry point rather
        // than an injected field.
        val entryPoint = EntryPointAccessors.fromApplication(this, AppEntryPoint::class.java)
        // The channel is created before the alarm is scheduled, because AlarmReceiver later posts
        // the lock-screen notification through NotificationHelper.
        NotificationHelper.createChannel(this)
        entryPoint.lockScreenAlarmManager().scheduleAlarm(this)
    }
}

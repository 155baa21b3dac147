/*
 * Runs the ad manager's interstitial and rewarded ads, the AdMob revenue tracker and the remote
 * config repository under Robolectric. Ad fill is controlled by the shared AdsStandIn.fill flag,
 * which only one test turns on and then restores. Analytics output is checked through the events
 * list of the FirebaseAnalytics instance, as (name, bundle) pairs. Every load or show is followed
 * by idle(), so that posted callbacks run before the assertions.
 */
package com.elrino.video

import android.app.Activity
import android.os.Looper
import ads.AdFormat
import ads.manager.AdManager
import analytics.AdEventTracker
import app.config.ConfigManager
import app.config.LocalConfig
import app.project.repository.RemoteConfigRepository
import app.prefs.RemoteConfigStore
import androidx.test.core.app.ApplicationProvider
import com.elrino.video.platform.app.App
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 12 and 13: with no fill the flow goes on and no reward is given; remote config serves only the defaults. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Advances the main looper 20 times by 500 ms, which is 10 s of simulated time in total. It
     * also sleeps 20 ms of real time per round, so work finishing on other threads can post back
     * to the looper between rounds.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(20) }

    @Test
    fun interstitialWithNoFillGoesOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The value starts as null, so the assertion tells apart a callback that never ran and one
        // that ran with false.
        var shown: Boolean? = null
        AdManager.interStart.loadAds(activity)
        idle()
        AdManager.interStart.showAds(activity, onNextAction = { shown = it })
        idle()
        assertEquals(false, shown)
    }

    @Test
    fun rewardedAdNeverRewards() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var rewarded = false
        var wentOn = false
        AdManager.rewardEdit.loadAds(activity)
        idle()
        // The flow must still go on through onNextAction while onUserEarnedReward is never called.
        AdManager.rewardEdit.showAd(activity, onNextAction = { wentOn = true }, onUserEarnedReward = { rewarded = true })
        idle()
        assertTrue(wentOn)
        assertFalse(rewarded)
    }

    @Test
    fun paidEventReachesTheRevenueTrackerInCurrencyUnits() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The flag is shared state, so the finally block resets it and the other tests keep seeing
        // no fill.
        AdsStandIn.fill = true
        try {
            var shown: Boolean? = null
            AdManager.interStart.loadAds(activity)
            idle()
            AdManager.interStart.showAds(activity, onNextAction = { shown = it })
            idle()
            assertEquals(true, shown)
            val events = FirebaseAnalytics.getInstance(activity).events
            // The same impression is logged twice: paid_ad_impression carries 1,000 micros, and
            // ad_impression carries 1,000 / 1,000,000 = 0.001 currency units. The 1e-9 tolerance
            // allows for floating-point division.
            assertEquals(1_000.0, events.last { it.first == "paid_ad_impression" }.second!!.getDouble("valuemicros"), 0.0)
            assertEquals(0.001, events.last { it.first == "ad_impression" }.second!!.getDouble(FirebaseAnalytics.Param.VALUE), 1e-9)
        } finally {
            AdsStandIn.fill = false
        }
    }

    @Test
    fun adMobPaidEventWithoutAdapterInfoIsStillLogged() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The response info has no adapter data. The event must still be logged with the 2,000
        // micros from the AdValue.
        AdEventTracker.trackAdMobRevenue(app, AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 2_000), "unit", ResponseInfo(null, null), AdFormat.NATIVE)
        assertEquals(2_000.0, FirebaseAnalytics.getInstance(app).events.last { it.first == "paid_ad_impression" }.second!!.getDouble("valuemicros"), 0.0)
    }

    @Test
    fun fetchedConfigKeepsTheDefaults() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        val repository = RemoteConfigRepository(RemoteConfigStore(app))
        repository.fetch()
        idle()
        // Waits up to 10 s for a nonzero last fetch time, which proves a fetch completed.
        assertTrue(withTimeout(10_000) { repository.lastFetchTimeFlow.first { it != 0L } } > 0)
        // A key with no served value returns the caller's default, here 7.
        assertEquals(7, repository.getInt("missing_key", 7))
        ConfigManager.refreshConfig(repository)
        assertTrue(withTimeout(10_000) { ConfigManager.loadingFlow.first { it } })
        // After the refresh finishes loading, ads stay disabled because only the defaults were
        // served.
        assertFalse(LocalConfig.create().isAdsEnabled())
    }
}

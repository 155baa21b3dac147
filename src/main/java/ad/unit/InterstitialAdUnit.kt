/*
 * Loads, shows and tracks one Google Mobile Ads interstitial for a single ad unit id, and keeps
 * its state in the inherited state holder. loadAd and loadAdWithTimeout run the same checks on
 * enabled status, consent, subscription and connectivity. They then request the ad on the main
 * thread under a coroutine timeout. loadAd stores the result itself, while the HTTP-timeout path
 * stores it inside its SDK callbacks. showAd shows a Ready ad behind a LoadingDialog and routes
 * every full-screen callback to companion handlers that update state, close the dialog and set the
 * AdsManager full-screen flag. Two paid-event listeners forward revenue for each loaded ad.
 */
package ad.unit

import android.app.Activity
import android.content.Context
import android.util.Log
import analytics.AdEventTracker
import ads.AdsManager
import callback.FullScreenCallbackFactory
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.UserMessagingPlatform
import app.dialog.LoadingDialog
import app.analytics.EventTracker
import ads.AdFormat
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.network.ConnectivityMonitor
import app.settings.AppSettings
import ad.model.AdState

/**
 * Holds the loaded InterstitialAd in the inherited ad field, with loadTime set when that ad
 * arrives; currentState decides whether showAd may display it.
 */
class InterstitialAdUnit(
    id: String,
    name: String
) : AdUnit(id, name) {

    /**
     * Returns false and sets Failure when the unit is disabled, consent forbids requests, the user
     * is subscribed, or there is no connection. Returns true without loading when isAvailable() is
     * false. Otherwise it goes Loading, then Ready or Failure. Example: with timeout 5000 and an
     * SDK answer after 6000 ms, withTimeoutOrNull yields null, so the state becomes Failure and
     * the result is false.
     */
    suspend fun loadAd(context: Context, timeout: Long): Boolean {
        Log.d("InterstitialAdUnit", "loadAd ${this.name} ${this.id}")
        if (!isEnabled || !UserMessagingPlatform.getConsentInformation(context).canRequestAds() || AppSettings.getInstance().isSubscribed()) {
            mutableState.value = AdState.Failure
            Log.d("InterstitialAdUnit", "loadAd: ${this.name} ${this.id} is disabled")
            return false
        }

        if (!ConnectivityMonitor.isConnected) {
            mutableState.value = AdState.Failure
            Log.d("InterstitialAdUnit", "loadAd: ${this.name} ${this.id} no internet")
            return false
        }

        if (!isAvailable()) {
            Log.d("InterstitialAdUnit", "loadAd: ${this.name} ${this.id} doesn't need to be loaded")
            return true
        }

        Log.d("InterstitialAdUnit", "loadAd: ${this.name} ${this.id} loading")
        mutableState.value = AdState.Loading
        // The SDK load call and the writes to ad, loadTime and state below all happen on the main
        // thread.
        return withContext(Dispatchers.Main) {

            val loadedAd = withTimeoutOrNull(timeout) {
                requestAd(context)
            }

            // A null here covers both an SDK load failure, which resumes null, and the timeout
            // expiring; each case ends in Failure.
            if (loadedAd != null) {
                this@InterstitialAdUnit.ad = loadedAd
                loadTime = System.currentTimeMillis()
                this@InterstitialAdUnit.mutableState.value = AdState.Ready
                return@withContext true
            }

            this@InterstitialAdUnit.mutableState.value = AdState.Failure
            return@withContext false
        }
    }

    /**
     * Uses the same checks as loadAd, but the state, ad and loadTime are set inside
     * requestAdWithHttpTimeout's callbacks. This method only reports whether an ad came back
     * before the timeout.
     */
    suspend fun loadAdWithTimeout(context: Context, timeout: Long): Boolean {
        Log.d("InterstitialAdUnit", "loadAdTimeout ${this.name} ${this.id}")
        if (!isEnabled || !UserMessagingPlatform.getConsentInformation(context).canRequestAds() || AppSettings.getInstance().isSubscribed()) {
            mutableState.value = AdState.Failure
            Log.d("InterstitialAdUnit", "loadAdTimeout: ${this.name} ${this.id} is disabled")
            return false
        }

        if (!ConnectivityMonitor.isConnected) {
            mutableState.value = AdState.Failure
            Log.d("InterstitialAdUnit", "loadAdTimeout: ${this.name} ${this.id} no internet")
            return false
        }

        if (!isAvailable()) {
            Log.d("InterstitialAdUnit", "loadAdTimeout: ${this.name} ${this.id} doesn't need to be loaded")
            return true
        }

        Log.d("InterstitialAdUnit", "loadAdTimeout: ${this.name} ${this.id} loading")
        mutableState.value = AdState.Loading
        return withContext(Dispatchers.Main) {
            val loadedAd = withTimeoutOrNull(timeout) {
                requestAdWithHttpTimeout(context)
            }
            // No state is written here, because the callbacks and the cancellation handler have
            // already set it.
            return@withContext loadedAd != null
        }
    }

    /**
     * Turns the SDK's load callback into a suspending call that yields the ad, or null on failure.
     * It logs the request, failed and loaded events and leaves all state changes to loadAd. The
     * isActive checks stop a callback that arrives after the caller's timeout from resuming a
     * continuation that is already cancelled.
     */
    private suspend fun requestAd(context: Context): InterstitialAd? = suspendCancellableCoroutine<InterstitialAd?> {
        EventTracker.logEvent("${name}_request")
        InterstitialAd.load(
            context,
            this@InterstitialAdUnit.id,
            AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e(
                        "InterstitialAdUnit",
                        "onAdFailedToLoad: ${this@InterstitialAdUnit.name} ${this@InterstitialAdUnit.id} ${loadAdError.message}"
                    )

                    EventTracker.logEvent("${name}_failed")
                    if (it.isActive) {
                        it.resume(null)
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(
                        "InterstitialAdUnit",
                        "onAdLoaded: ${this@InterstitialAdUnit.name} ${this@InterstitialAdUnit.id}"
                    )

                    EventTracker.logEvent("${name}_loaded")

                    // The revenue listener is attached before resuming, so paid events from this
                    // ad object are forwarded from the start.
                    interstitialAd.onPaidEventListener = PaidEventListener(
                        this@InterstitialAdUnit,
                        context,
                        interstitialAd
                    )

                    if (it.isActive) {
                        it.resume(interstitialAd)
                    }
                }
            }
        )

        // Runs when the surrounding withTimeoutOrNull cancels the wait, and logs the cause.
        it.invokeOnCancellation { cause ->
            Log.e("InterstitialAdUnit", "loadAd: ${this@InterstitialAdUnit.name} ${this@InterstitialAdUnit.id} cancelled: ${cause?.message}")
            if (it.isActive) {
                it.resume(null)
            }
        }
    }

    /**
     * Asks the SDK for an HTTP timeout of 120_000 ms, which is 120 seconds, separate from the
     * caller's coroutine timeout. Example: with an outer timeout of 10_000 and a load finishing at
     * 15_000, cancellation sets Failure at 10 s. When onAdLoaded fires later, it still stores the
     * ad and sets Ready, because those lines run before the isActive check.
     */
    private suspend fun requestAdWithHttpTimeout(context: Context): InterstitialAd? = suspendCancellableCoroutine<InterstitialAd?> {

        EventTracker.logEvent("${name}_request")

        val request = AdRequest.Builder()
            .setHttpTimeoutMillis(120_000)
            .build()

        InterstitialAd.load(context, id, request, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(
                    "InterstitialAdUnit",
                    "onAdFailedToLoad: ${this@InterstitialAdUnit.name} ${this@InterstitialAdUnit.id} ${loadAdError.message}"
                )

                EventTracker.logEvent("${name}_failed")
                if (it.isActive) {
                    // Failure is written only while still waiting; after cancellation the cancel
                    // handler has already written it.
                    mutableState.value = AdState.Failure
                    it.resume(null)
                }
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(
                    "InterstitialAdUnit",
                    "onAdLoaded: ${this@InterstitialAdUnit.name} ${this@InterstitialAdUnit.id} internalLoadAdTimeout"
                )

                EventTracker.logEvent("${name}_loaded")

                interstitialAd.onPaidEventListener = TimeoutPaidEventListener(
                    this@InterstitialAdUnit,
                    context,
                    interstitialAd
                )

                // These writes come before the isActive check, so a load that lands after the
                // caller gave up still leaves the unit Ready with a fresh loadTime.
                this@InterstitialAdUnit.ad = interstitialAd
                loadTime = System.currentTimeMillis()
                mutableState.value = AdState.Ready
                if (it.isActive) {
                    it.resume(interstitialAd)
                }
            }
        })

        // Marks the unit Failed when the outer timeout cancels the wait, even though the SDK
        // request may still complete later.
        it.invokeOnCancellation { cause ->
            Log.e("InterstitialAdUnit", "loadAd: ${this@InterstitialAdUnit.name} ${this@InterstitialAdUnit.id} cancelled: ${cause?.message}")
            mutableState.value = AdState.Failure
            if (it.isActive) {
                it.resume(null)
            }
        }
    }

    /**
     * Shows the ad only when the state is Ready and a non-null ad is stored. Every other path
     * calls onNextAction(false) and shows nothing. On the Ready path, onNextAction(true) is called
     * before the ad is shown, right after the loading dialog appears.
     */
    fun showAd(
        activity: Activity,
        onAdClosed: () -> Unit,
        onNextAction: (Boolean) -> Unit,
        onAdShowed: () -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdImpression: () -> Unit,
        onAdClicked: () -> Unit,
        delayBeforeDismissing: Long
    ) {
        Log.d("InterstitialAdUnit", "showAd: ${this.name} ${this.id}")
        if (!this.isEnabled) {
            Log.e("InterstitialAdUnit", "showAd: ${this.name} ${this.id} is disabled")
            onNextAction(false)
            return
        }

        // None, Loading, Failure and Shown all refuse the show, so a unit must be reloaded to
        // Ready before it can show again after an impression.
        when (currentState) {
            AdState.None, AdState.Loading -> {
                Log.e("InterstitialAdUnit", "showAd: ${this.name} ${this.id} not ready")
                onNextAction(false)
                return
            }

            AdState.Failure -> {
                Log.e("InterstitialAdUnit", "showAd: ${this.name} ${this.id} failed to load")
                onNextAction(false)
                return
            }

            AdState.Shown -> {
                Log.e("InterstitialAdUnit", "showAd: ${this.name} already shown")
                onNextAction(false)
            }

            AdState.Ready -> {
                val localInterstitialAd: InterstitialAd? = ad as InterstitialAd?
                if (localInterstitialAd == null) {
                    onNextAction(false)
                    return
                }

                // The dialog is closed by handleShowed three seconds after display, by
                // handleClosed, or by handleFailedToShow.
                val loadingDialog = LoadingDialog(activity)
                loadingDialog.show()

                onNextAction(true)

                // Each SDK callback is passed to a companion handler, together with this unit, the
                // activity and the dialog, so that state and dialog handling stay in one place.
                val adCallback = FullScreenCallbackFactory.create(
                    onAdClicked = {
                        handleClicked(this, activity, localInterstitialAd, onAdClicked)
                    },
                    onAdDismissedFullScreenContent = {
                        handleClosed(this, onAdClosed, activity, loadingDialog)
                    },
                    onAdFailedToShowFullScreenContent = { error ->
                        handleFailedToShow(this, onAdFailedToShow, activity, loadingDialog, error)
                    },
                    onAdImpression = {
                        handleImpression(this, onAdImpression)
                    },
                    onAdShowedFullScreenContent = {
                        handleShowed(this, onAdShowed, activity, loadingDialog)
                    }
                )

                // The callback must be set before show so that the first showed and impression
                // events reach the handlers.
                localInterstitialAd.fullScreenContentCallback = adCallback

                // A non-zero delay postpones showing the ad while the loading dialog is visible
                if (delayBeforeDismissing != 0L) {
                    // The delay runs on GlobalScope's default dispatcher, so show switches back to
                    // Main. Example: with 1500, the dialog stays alone on screen for 1.5 s before
                    // the ad appears.
                    GlobalScope.launch {
                        delay(delayBeforeDismissing)
                        withContext(Dispatchers.Main) {
                            localInterstitialAd.show(activity)
                        }
                    }
                } else {
                    localInterstitialAd.show(activity)
                }
            }
        }
    }

    companion object {

        /**
         * Dismisses the dialog only while the activity is neither finishing nor destroyed and the
         * dialog is still showing. Any exception is printed rather than thrown back into the
         * calling handler.
         */
        private fun dismissDialog(activity: Activity, loadingDialog: LoadingDialog) {
            try {
                if (
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    loadingDialog.isShowing
                ) {
                    loadingDialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Setting Shown here is what makes later showAd calls refuse this unit until its state
         * changes again.
         */
        fun handleImpression(adUnit: InterstitialAdUnit, onAdImpression: () -> Unit) {
            Log.d("InterstitialAdUnit", "onAdImpression: ${adUnit.name} ${adUnit.id}")
            adUnit.mutableState.value = AdState.Shown
            EventTracker.logEvent("${adUnit.name}_view")
            onAdImpression()
        }

        /**
         * Sets the AdsManager full-screen flag to true, and handleClosed sets it back to false. A
         * failed show never sets it.
         */
        fun handleShowed(
            adUnit: InterstitialAdUnit,
            onAdShowed: () -> Unit,
            activity: Activity,
            loadingDialog: LoadingDialog
        ) {
            Log.d("InterstitialAdUnit", "onAdShowed: ${adUnit.name} ${adUnit.id}")
            // Close the loading dialog a few seconds after the ad is on screen
            GlobalScope.launch {
                delay(3_000)
                dismissDialog(activity, loadingDialog)
            }
            onAdShowed()
            AdsManager.getInstance().setFullScreenAdShowing(true)
        }

        /**
         * Notifies AdsManager, logs the click event and tracks the click with the SDK ad's own
         * unit id before calling the caller's callback.
         */
        fun handleClicked(
            adUnit: InterstitialAdUnit,
            activity: Activity,
            interstitialAd: InterstitialAd,
            onAdClicked: () -> Unit
        ) {
            Log.d("InterstitialAdUnit", "onAdClicked: ${adUnit.name} ${adUnit.id}")
            AdsManager.getInstance().notifyAdClicked()
            EventTracker.logEvent("${adUnit.name}_click")
            AdEventTracker.trackAdClick(activity, interstitialAd.adUnitId)
            onAdClicked()
        }

        /**
         * Closes the dialog, clears the full-screen flag and then calls onAdClosed. The state is
         * left as it is, which is Shown once an impression has been recorded.
         */
        fun handleClosed(
            adUnit: InterstitialAdUnit,
            onAdClosed: () -> Unit,
            activity: Activity,
            loadingDialog: LoadingDialog
        ) {
            Log.d("InterstitialAdUnit", "onAdClosed: ${adUnit.name} ${adUnit.id}")
            dismissDialog(activity, loadingDialog)
            AdsManager.getInstance().setFullScreenAdShowing(false)
            onAdClosed()
        }

        /**
         * Closes the dialog and passes the SDK error on. The state stays Ready, because nothing
         * here changes it.
         */
        fun handleFailedToShow(
            adUnit: InterstitialAdUnit,
            onAdFailedToShow: (AdError?) -> Unit,
            activity: Activity,
            loadingDialog: LoadingDialog,
            error: AdError
        ) {
            Log.d("InterstitialAdUnit", "onAdFailedToShow: ${adUnit.name} ${adUnit.id}")
            dismissDialog(activity, loadingDialog)
            onAdFailedToShow(error)
        }
    }

    /**
     * Forwards each paid event to AdEventTracker as INTERSTITIAL revenue, with the ad's unit id
     * and response info. valueMicros is in millionths, so 1500 is 0.0015 of the currency unit. It
     * is attached only by requestAd.
     */
    class PaidEventListener(
        private val adUnit: InterstitialAdUnit,
        private val context: Context,
        private val ad: InterstitialAd
    ) : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            Log.d(
                "InterstitialAdUnit",
                "OnPaidEvent ${adUnit.name} ${adUnit.id}: ${adValue.valueMicros}"
            )

            AdEventTracker.trackAdMobRevenue(
                context,
                adValue,
                ad.adUnitId,
                ad.responseInfo,
                AdFormat.INTERSTITIAL
            )
        }
    }

    /**
     * Has the same body as PaidEventListener but is attached only to ads loaded through
     * requestAdWithHttpTimeout.
     */
    class TimeoutPaidEventListener(
        private val adUnit: InterstitialAdUnit,
        private val context: Context,
        private val ad: InterstitialAd
    ) : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            Log.d(
                "InterstitialAdUnit",
                "OnPaidEvent ${adUnit.name} ${adUnit.id}: ${adValue.valueMicros}"
            )

            AdEventTracker.trackAdMobRevenue(
                context,
                adValue,
                ad.adUnitId,
                ad.responseInfo,
                AdFormat.INTERSTITIAL
            )
        }
    }
}

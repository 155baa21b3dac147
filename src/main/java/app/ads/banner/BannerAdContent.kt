package app.ads.banner

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun BannerAdContentInternal(
    ad: AdContainer?,
    previousAd: AdContainer? = null,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    AnimatedContent(
        targetState = ad,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        modifier = modifier,
    ) { ad ->
        if (ad != null) {
            Column(
                verticalArrangement = Arrangement.g(),
                horizontalAlignment = Alignment.k(),
            ) {
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(0.7.dp)
                            .background(Color.e()),
                )
                AndroidView(
                    factory = { context ->
                        try {
                            // A view can have only one parent, so the ad view is detached from any
                            // earlier container before AndroidView adds it.
                            synchronized(ad.view) {
                                if (ad.view.parent != null) {
                                    (ad.view.parent as ViewGroup).removeView(ad.view)
                                }
                                Log.d("BannerAdContentInternal", "BannerAdContentInternal: destroy ${previousAd?.view}")
                                // The previous ad's view is destroyed only once the new view is
                                // being attached.
                                previousAd?.view?.destroy()
                                ad.view
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // On any failure a blank View stands in, so the banner area stays
                            // empty instead of crashing composition.
                            View(context)
                        }
                    },
                    modifier = modifier,
                    update = { view ->
                        coroutineScope.launch(Dispatchers.Main) {
                            // Each update launches a new delayed relayout of the whole window tree
                            // on the main thread.
                            delay(200)
                            view.rootView.requestLayout()
                        }
                    }
                )
                // Keyed on Unit, this runs once per composed ad; post defers the relayout to the
                // view's message queue.
                LaunchedEffect(Unit) {
                    delay(200)
                    ad.view.post {
                        ad.view.rootView.requestLayout()
                    }
                }
            }
        } else {
            LoadingAdsShimmer(modifier)
        }
    }
}

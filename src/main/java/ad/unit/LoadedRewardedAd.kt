package ad.unit

import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

/** A loaded reward ad of either kind. */
class LoadedRewardedAd(val rewardedAd: RewardedAd? = null, val rewardedInterstitialAd: RewardedInterstitialAd? = null)

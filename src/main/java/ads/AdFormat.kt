package ads

/** The ad format reported with revenue and request events. */
enum class AdFormat { NATIVE, INTERSTITIAL, BANNER, REWARDED, REWARDED_INTERSTITIAL }

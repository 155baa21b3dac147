/*
 * Keeps one app-wide ad coordinator that holds a lazily built ad group for each placement, a
 * current LocalConfig, and flows that decide whether ads may be shown. At start a coroutine waits
 * for ConfigManager to report ready. It then turns each pair of local and common configs into a
 * LocalConfig, using the defaults when common disables ads, and passes it to applyConfig. The
 * first pair replaces the config and later pairs are merged into it. applyConfig stores the config
 * and pushes per-unit settings only into groups that are already built, while a group built later
 * reads the stored config in its builder, so both paths must call the same config methods. Showing
 * goes through showIfReady, which needs both the config switch canShowAd and the consent-derived
 * canShowState.
 */
package ads.manager

import ads.AdsManager
import ads.BannerAdGroup
import ads.InterstitialAdGroup
import ads.NativeAdGroup
import ads.RewardAdGroup
import ad.unit.BannerAdUnit.BannerType
import ad.unit.RewardedAdUnit.RewardType
import app.config.AdUnitConfig
import app.config.ConfigManager
import app.config.LocalConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

object AdManager {
    /**
     * Runs on the main dispatcher, and both the eager canShowState collection and the config
     * coroutine in init live in this scope.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Starts false and is set to true by the init coroutine after it handles the first config
     * pair; that coroutine reads it to choose between replacing and merging the config.
     */
    val consentFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Read-only view of consentFlow for outside callers.
     */
    val consentState: StateFlow<Boolean> = consentFlow.asStateFlow()
    /**
     * Null means no value yet; canShowState blocks ads only on an explicit false, so null counts
     * as allowed.
     */
    val consentSource: MutableStateFlow<Boolean?> = MutableStateFlow<Boolean?>(null)
    /**
     * While this is true, canShowState is false whatever consentSource holds.
     */
    val consentLoaded: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)

    // Ads may show unless the source is explicitly false or still loading.
    val canShowState: StateFlow<Boolean> = combine(this.consentSource, this.consentLoaded) { consentValue, loadingValue ->
        !(consentValue == false) && !loadingValue
    }.stateIn(this.scope, SharingStarted.Eagerly, true)
    /**
     * Replaced as a whole by applyConfig; builders read it at the moment a group is first created,
     * so a group built late starts from the latest config.
     */
    var config: LocalConfig = LocalConfig()
    /**
     * True until the first config is applied, then mirrors isAdsEnabled() of each applied config;
     * showIfReady checks it together with canShowState.
     */
    var canShowAd: Boolean = true
    /**
     * Kept as Lazy objects rather than bare delegates so that applyConfig can ask isInitialized()
     * and skip groups nobody has used yet.
     */
    val interSplashLazy: Lazy<InterstitialAdGroup> = lazy { buildInterSplash() }
    val bannerSplashLazy: Lazy<BannerAdGroup> = lazy { buildBannerSplash() }
    val bannerAllLazy: Lazy<BannerAdGroup> = lazy { buildBannerAll() }
    val nativeLanguageLazy: Lazy<NativeAdGroup> = lazy { buildNativeLanguage() }
    val nativeLanguageDupLazy: Lazy<NativeAdGroup> = lazy { buildNativeLanguageDup() }
    val nativeObLazy: Lazy<NativeAdGroup> = lazy { buildNativeOb() }
    val nativeOpenLazy: Lazy<NativeAdGroup> = lazy { buildNativeOpen() }
    val nativeObFullscrLazy: Lazy<NativeAdGroup> = lazy { buildNativeObFullscr() }
    val nativeObFullscr2Lazy: Lazy<NativeAdGroup> = lazy { buildNativeObFullscr2() }
    val interStartLazy: Lazy<InterstitialAdGroup> = lazy { buildInterStart() }
    val nativeBottomSheetLazy: Lazy<NativeAdGroup> = lazy { buildNativeBottomSheet() }
    val nativeExportLazy: Lazy<NativeAdGroup> = lazy { buildNativeExport() }
    val bannerLibLazy: Lazy<BannerAdGroup> = lazy { buildBannerLib() }
    val interItemLazy: Lazy<InterstitialAdGroup> = lazy { buildInterItem() }
    val collapseBannerHomeLazy: Lazy<BannerAdGroup> = lazy { buildCollapseBannerHome() }
    val nativeLanguageHindiLazy: Lazy<NativeAdGroup> = lazy { buildNativeLanguageHindi() }
    val nativeLanguageHindiDupLazy: Lazy<NativeAdGroup> = lazy { buildNativeLanguageHindiDup() }
    val rewardEditLazy: Lazy<RewardAdGroup> = lazy { buildRewardEdit() }

    /** The switch of the filter unlock by the reward ad (the reward placement's config). */
    val filterAdConfig: AdUnitConfig
        get() = config.rewardEditConfig()

    /**
     * Within this object it is only ever set to true, by onNativeLanguageDupImpression.
     */
    var adShown: Boolean = false
    var adIndex = 0

    // Waits until the remote config is ready, then applies every config update.
    init {
        scope.launch {
            // Suspends until loadingFlow emits true, and no config is applied before then, so any
            // group built earlier uses the default LocalConfig().
            ConfigManager.loadingFlow.first { loading -> loading==true }
            // combine emits once both flows have a value and again whenever either one changes, so
            // each change reruns the branch below with the latest pair.
            combine(ConfigManager.localConfigFlow, ConfigManager.commonConfigFlow) { local, common ->
                local to common
            }.collect {
                val (localConfig, commonConfig) = it
                // consentFlow is still false only for the first pair, which replaces the config;
                // later pairs are merged into the current one through updateConfig. In both
                // branches commonConfig.disableAds swaps in LocalConfig.Default.create() in place
                // of the local config.
                if (!consentFlow.value){
                    applyConfig(
                        if (commonConfig.disableAds) LocalConfig.Default.create()
                        else localConfig
                    )
                }else{
                    updateConfig(
                        if (commonConfig.disableAds) LocalConfig.Default.create()
                        else localConfig
                    )
                }
                // Set after the config is applied, so the first pass above always takes the
                // replace branch and every later pair merges.
                consentFlow.value = true
            }
        }
    }

    /**
     * The first read of any of these runs its builder with the current config.
     */
    val interSplash: InterstitialAdGroup by interSplashLazy
    val bannerSplash: BannerAdGroup by bannerSplashLazy
    val bannerAll: BannerAdGroup by bannerAllLazy
    val nativeLanguage: NativeAdGroup by nativeLanguageLazy
    val nativeLanguageDup: NativeAdGroup by nativeLanguageDupLazy
    val nativeOb: NativeAdGroup by nativeObLazy
    val nativeOpen: NativeAdGroup by nativeOpenLazy
    val nativeObFullscr: NativeAdGroup by nativeObFullscrLazy
    val nativeObFullscr2: NativeAdGroup by nativeObFullscr2Lazy
    val interStart: InterstitialAdGroup by interStartLazy
    val nativeBottomSheet: NativeAdGroup by nativeBottomSheetLazy
    val nativeExport: NativeAdGroup by nativeExportLazy
    val bannerLib: BannerAdGroup by bannerLibLazy
    val interItem: InterstitialAdGroup by interItemLazy
    val collapseBannerHome: BannerAdGroup by collapseBannerHomeLazy
    val nativeLanguageHindi: NativeAdGroup by nativeLanguageHindiLazy
    val nativeLanguageHindiDup: NativeAdGroup by nativeLanguageHindiDupLazy
    val rewardEdit: RewardAdGroup by rewardEditLazy

    /**
     * Each builder pairs a unit id with a label, then configures the group from config with one
     * config per pair, in the same order as the pairs. A config getter used here must also appear
     * in the matching branch of applyConfig, or later updates will skip it.
     */
    private fun buildInterSplash(): InterstitialAdGroup = InterstitialAdGroup(
        "YOUR_INTER_SPLASH_HIGH_AD_UNIT_ID" to "inter_splash_high",
        "YOUR_INTER_SPLASH_AD_UNIT_ID" to "inter_splash",
        groupName = "inter_splash"
    ).apply { applyConfig(config.interSplashHighConfig(), config.interSplashConfig()) }

    private fun buildBannerSplash(): BannerAdGroup = BannerAdGroup(
        "YOUR_BANNER_SPLASH_AD_UNIT_ID" to "banner_splash",
        groupName = "banner_splash"
    ).apply { applyConfig(config.bannerSplashConfig()) }

    private fun buildBannerAll(): BannerAdGroup = BannerAdGroup(
        "YOUR_BANNER_ALL_AD_UNIT_ID" to "banner_all",
        groupName = "banner_all"
    ).apply { applyConfig(config.bannerAllConfig()) }

    private fun buildNativeLanguage(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_LANGUAGE_HIGH_AD_UNIT_ID" to "native_language_high",
        "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID" to "native_language",
        groupName = "native_language",
        timeoutMillis = 500L,
        prefetchEnabled = true
    ).apply { applyConfig(config.nativeLanguageHighConfig(), config.nativeLanguageConfig()) }

    /**
     * This group has three units, so three configs follow; onImpression routes impressions to
     * onNativeLanguageDupImpression, which reacts only to the first id.
     */
    private fun buildNativeLanguageDup(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_LANGUAGE_DUP_HIGH_AD_UNIT_ID" to "native_language_dup_high",
        "YOUR_NATIVE_LANGUAGE_DUP_HIGH_SEC_AD_UNIT_ID" to "native_language_dup_high_sec",
        "YOUR_NATIVE_LANGUAGE_DUP_AD_UNIT_ID" to "native_language_dup",
        groupName = "native_language_dup",
        onImpression = ::onNativeLanguageDupImpression,
        timeoutMillis = 500L,
        prefetchEnabled = true
    ).apply {
        applyConfig(
            config.nativeLanguageDupHighConfig(),
            config.nativeLanguageDupHighSecConfig(),
            config.nativeLanguageDupConfig()
        )
    }

    private fun buildNativeLanguageHindi(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_LANGUAGE_HINDI_HIGH_AD_UNIT_ID" to "native_language_hindi_high",
        "YOUR_NATIVE_LANGUAGE_HINDI_AD_UNIT_ID" to "native_language_hindi",
        groupName = "native_language_hindi",
        timeoutMillis = 500L
    ).apply { applyConfig(config.nativeLanguageHindiHighConfig(), config.nativeLanguageHindiConfig()) }

    private fun buildNativeLanguageHindiDup(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_LANGUAGE_HINDI_DUP_HIGH_AD_UNIT_ID" to "native_language_hindi_dup_high",
        "YOUR_NATIVE_LANGUAGE_HINDI_DUP_AD_UNIT_ID" to "native_language_hindi_dup",
        groupName = "native_language_hindi_dup",
        timeoutMillis = 500L
    ).apply { applyConfig(config.nativeLanguageHindiDupHighConfig(), config.nativeLanguageHindiDupConfig()) }

    private fun buildNativeOb(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_OB_HIGH_AD_UNIT_ID" to "native_ob_high",
        "YOUR_NATIVE_OB_AD_UNIT_ID" to "native_ob",
        groupName = "native_ob",
        prefetchEnabled = true
    ).apply { applyConfig(config.nativeObHighConfig(), config.nativeObConfig()) }

    private fun buildNativeOpen(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_OPEN_HIGH_AD_UNIT_ID" to "native_open_high",
        "YOUR_NATIVE_OPEN_AD_UNIT_ID" to "native_open",
        groupName = "native_open",
        prefetchEnabled = true
    ).apply { applyConfig(config.nativeOpenHighConfig(), config.nativeOpenConfig()) }

    private fun buildNativeObFullscr(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_OB_FULLSCR_HIGH_AD_UNIT_ID" to "native_ob_fullscr_high",
        "YOUR_NATIVE_OB_FULLSCR_AD_UNIT_ID" to "native_ob_fullscr",
        groupName = "native_ob_fullscr",
        fullScreen = true,
        timeoutMillis = 500L,
        prefetchEnabled = true
    ).apply { applyConfig(config.nativeObFullscrHighConfig(), config.nativeObFullscrConfig()) }

    private fun buildNativeObFullscr2(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_OB_FULLSCR_2_HIGH_AD_UNIT_ID" to "native_ob_fullscr_2_high",
        "YOUR_NATIVE_OB_FULLSCR_2_AD_UNIT_ID" to "native_ob_fullscr_2",
        groupName = "native_ob_fullscr_2",
        fullScreen = true,
        timeoutMillis = 500L,
        prefetchEnabled = true
    ).apply { applyConfig(config.nativeObFullscr2HighConfig(), config.nativeObFullscr2Config()) }

    private fun buildInterStart(): InterstitialAdGroup = InterstitialAdGroup(
        "YOUR_INTER_START_AD_UNIT_ID" to "inter_start",
        groupName = "inter_start"
    ).apply { applyConfig(config.interStartConfig()) }

    private fun buildNativeBottomSheet(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_BOTTOM_SHEET_HIGH_AD_UNIT_ID" to "native_bottom_sheet_high",
        "YOUR_NATIVE_BOTTOM_SHEET_AD_UNIT_ID" to "native_bottom_sheet",
        groupName = "native_bottom_sheet",
        timeoutMillis = 500L,
        prefetchEnabled = true
    ).apply { applyConfig(config.nativeBottomSheetHighConfig(), config.nativeBottomSheetConfig()) }

    private fun buildNativeExport(): NativeAdGroup = NativeAdGroup(
        "YOUR_NATIVE_EXPORT_AD_UNIT_ID" to "native_export",
        groupName = "native_export"
    ).apply { applyConfig(config.nativeExportConfig()) }

    /**
     * Sets size to BannerType.LargeBanner, while the other banner groups here pass no size.
     */
    private fun buildBannerLib(): BannerAdGroup = BannerAdGroup(
        "YOUR_BANNER_LIB_AD_UNIT_ID" to "banner_lib",
        groupName = "banner_lib",
        size = BannerType.LargeBanner
    ).apply { applyConfig(config.bannerLibConfig()) }

    private fun buildInterItem(): InterstitialAdGroup = InterstitialAdGroup(
        "YOUR_INTER_ITEM_AD_UNIT_ID" to "inter_item",
        groupName = "inter_item"
    ).apply { applyConfig(config.interItemConfig()) }

    /**
     * The only banner group here built with collapsible = true.
     */
    private fun buildCollapseBannerHome(): BannerAdGroup = BannerAdGroup(
        "YOUR_COLLAPSE_BANNER_HOME_AD_UNIT_ID" to "collapse_banner_home",
        groupName = "collapse_banner_home",
        collapsible = true
    ).apply { applyConfig(config.collapseBannerHomeConfig()) }

    /**
     * Names the group through name rather than groupName, unlike the other builders.
     * rewardEditConfig() is also what filterAdConfig returns, so both read the same setting.
     */
    private fun buildRewardEdit(): RewardAdGroup = RewardAdGroup(
        "YOUR_REWARD_EDIT_AD_UNIT_ID" to "reward_edit",
        name = "reward_edit",
        rewardType = RewardType.RewardVideo
    ).apply { applyConfig(config.rewardEditConfig()) }

    /**
     * Delegates to the shared AdsManager instance; applyConfig calls it whenever an applied config
     * has ads disabled.
     */
    fun reloadAds() {
        AdsManager.getInstance().reload()
    }

    // Marks when the high-priority duplicate language native unit fires.
    fun onNativeLanguageDupImpression(adId: String) {
        // Compared against the exact id string given for the first unit in buildNativeLanguageDup,
        // so impressions from the other two units leave adShown unchanged.
        if (adId == "YOUR_NATIVE_LANGUAGE_DUP_HIGH_AD_UNIT_ID") {
            adShown = true
        }
    }

    /**
     * Reads the current value without suspending; before the combined flow emits, this returns the
     * initial true.
     */
    fun isCanShow(): Boolean = canShowState.value

    fun showIfReady() {
        // Both gates must pass. For example, with canShowAd true but consentSource false,
        // canShowState is false and nothing is shown.
        if (canShowAd && isCanShow()) {
            AdsManager.getInstance().show()
        }
    }

    // Stores the config and pushes it to every ad group already created.
    fun applyConfig(newConfig: LocalConfig) {
        // Stored first so that the branches below, and any group built later, read the new config.
        config = newConfig
        canShowAd = newConfig.isAdsEnabled()
        // When ads are disabled the shared AdsManager is told to reload, and canShowAd is already
        // false at this point, so showIfReady stops showing.
        if (!config.isAdsEnabled()) {
            reloadAds()
        }
        // isInitialized() guards each group because reading the property directly would build the
        // group just to configure it. Groups not yet built pick up config in their builder
        // instead, so this list must match the builders one for one.
        if (interSplashLazy.isInitialized()) {
            interSplash.applyConfig(config.interSplashHighConfig(), config.interSplashConfig())
        }
        if (bannerSplashLazy.isInitialized()) {
            bannerSplash.applyConfig(config.bannerSplashConfig())
        }
        if (bannerAllLazy.isInitialized()) {
            bannerAll.applyConfig(config.bannerAllConfig())
        }
        if (nativeLanguageLazy.isInitialized()) {
            nativeLanguage.applyConfig(config.nativeLanguageHighConfig(), config.nativeLanguageConfig())
        }
        // Three configs, matching the three units in buildNativeLanguageDup.
        if (nativeLanguageDupLazy.isInitialized()) {
            nativeLanguageDup.applyConfig(
                config.nativeLanguageDupHighConfig(),
                config.nativeLanguageDupHighSecConfig(),
                config.nativeLanguageDupConfig()
            )
        }
        if (nativeLanguageHindiLazy.isInitialized()) {
            nativeLanguageHindi.applyConfig(
                config.nativeLanguageHindiHighConfig(),
                config.nativeLanguageHindiConfig()
            )
        }
        if (nativeLanguageHindiDupLazy.isInitialized()) {
            nativeLanguageHindiDup.applyConfig(
                config.nativeLanguageHindiDupHighConfig(),
                config.nativeLanguageHindiDupConfig()
            )
        }
        if (nativeObLazy.isInitialized()) {
            nativeOb.applyConfig(config.nativeObHighConfig(), config.nativeObConfig())
        }
        if (nativeOpenLazy.isInitialized()) {
            nativeOpen.applyConfig(config.nativeOpenHighConfig(), config.nativeOpenConfig())
        }
        if (nativeObFullscrLazy.isInitialized()) {
            nativeObFullscr.applyConfig(config.nativeObFullscrHighConfig(), config.nativeObFullscrConfig())
        }
        if (nativeObFullscr2Lazy.isInitialized()) {
            nativeObFullscr2.applyConfig(config.nativeObFullscr2HighConfig(), config.nativeObFullscr2Config())
        }
        if (interStartLazy.isInitialized()) {
            interStart.applyConfig(config.interStartConfig())
        }
        if (nativeBottomSheetLazy.isInitialized()) {
            nativeBottomSheet.applyConfig(
                config.nativeBottomSheetHighConfig(),
                config.nativeBottomSheetConfig()
            )
        }
        if (nativeExportLazy.isInitialized()) {
            nativeExport.applyConfig(config.nativeExportConfig())
        }
        if (bannerLibLazy.isInitialized()) {
            bannerLib.applyConfig(config.bannerLibConfig())
        }
        if (interItemLazy.isInitialized()) {
            interItem.applyConfig(config.interItemConfig())
        }
        if (collapseBannerHomeLazy.isInitialized()) {
            collapseBannerHome.applyConfig(config.collapseBannerHomeConfig())
        }
        if (rewardEditLazy.isInitialized()) {
            rewardEdit.applyConfig(config.rewardEditConfig())
        }
    }

    /**
     * Merges the incoming config into the current one with mergeWith and applies the result; the
     * parameter shadows the property, which is why this.config is needed.
     */
    fun updateConfig(config: LocalConfig) {
        applyConfig(this.config.mergeWith(config))
    }
}

/*
 * Holds the ad switches as a map from remote-config key to Boolean, plus one global ads-enabled
 * gate. The repository constructor reads every UNIT_KEYS entry with a default of true and every
 * FLAG_KEYS entry with a default of false, once, at construction, so later remote changes need a
 * new instance. Unit accessors combine the gate with the key's value into a fresh AdUnitConfig,
 * while the layout flags read the map alone. mergeWith overlays one config on another.
 */
package app.config

import app.project.repository.RemoteConfigRepository

/** The on/off switch of one ad unit. */
class AdUnitConfig(val isEnabled: Boolean)

/**
 * The ad switches: one per ad unit (remote key = the unit's tag, on unless the remote config says
 * otherwise) and the native layout choices (remote key = the snake_case name, off by default).
 * [Default.create] switches every ad off.
 */
class LocalConfig private constructor(private val values: Map<String, Boolean>, private val adsEnabled: Boolean) {

    /**
     * With an empty map and the gate on, every unit reads as on and every flag reads as off.
     */
    constructor() : this(emptyMap(), true)

    /**
     * Map addition keeps the right-hand value on a clash, but the two key lists share no key, so
     * no flag overrides a unit.
     */
    constructor(repository: RemoteConfigRepository) : this(
        UNIT_KEYS.associateWith { repository.getBoolean(it, true) } + FLAG_KEYS.associateWith { repository.getBoolean(it, false) },
        true,
    )

    /**
     * Default.create sets it false; both public constructors set it true, and mergeWith takes it
     * from the config merged in.
     */
    fun isAdsEnabled() = adsEnabled

    /** This config with every value that [other] holds put over it. */
    fun mergeWith(other: LocalConfig) = LocalConfig(values + other.values, other.adsEnabled)

    /**
     * A unit is on only when the gate is on and its key is not mapped to false; a missing key
     * counts as on. Example: with the gate on and banner_all mapped to false, the result is off.
     * Default.create's empty map with the gate off gives off for every unit.
     */
    private fun unit(key: String) = AdUnitConfig(adsEnabled && (values[key] ?: true))

    /**
     * Flags ignore the gate, so a flag mapped to true stays on even with ads disabled; a missing
     * key reads as false.
     */
    private fun flag(key: String) = values[key] ?: false

    /**
     * Each accessor builds a new AdUnitConfig on every call. Its key must also appear in
     * UNIT_KEYS, or the repository constructor never reads it and the unit stays on by default.
     */
    fun interSplashHighConfig() = unit("inter_splash_high")
    fun interSplashConfig() = unit("inter_splash")
    fun bannerSplashConfig() = unit("banner_splash")
    fun bannerAllConfig() = unit("banner_all")
    fun nativeLanguageHighConfig() = unit("native_language_high")
    fun nativeLanguageConfig() = unit("native_language")
    fun nativeLanguageDupHighConfig() = unit("native_language_dup_high")
    fun nativeLanguageDupHighSecConfig() = unit("native_language_dup_high_sec")
    fun nativeLanguageDupConfig() = unit("native_language_dup")
    fun nativeLanguageHindiHighConfig() = unit("native_language_hindi_high")
    fun nativeLanguageHindiConfig() = unit("native_language_hindi")
    fun nativeLanguageHindiDupHighConfig() = unit("native_language_hindi_dup_high")
    fun nativeLanguageHindiDupConfig() = unit("native_language_hindi_dup")
    fun nativeObHighConfig() = unit("native_ob_high")
    fun nativeObConfig() = unit("native_ob")
    fun nativeOpenHighConfig() = unit("native_open_high")
    fun nativeOpenConfig() = unit("native_open")
    fun nativeObFullscrHighConfig() = unit("native_ob_fullscr_high")
    fun nativeObFullscrConfig() = unit("native_ob_fullscr")
    fun nativeObFullscr2HighConfig() = unit("native_ob_fullscr_2_high")
    fun nativeObFullscr2Config() = unit("native_ob_fullscr_2")
    fun interStartConfig() = unit("inter_start")
    fun nativeBottomSheetHighConfig() = unit("native_bottom_sheet_high")
    fun nativeBottomSheetConfig() = unit("native_bottom_sheet")
    fun nativeExportConfig() = unit("native_export")
    fun bannerLibConfig() = unit("banner_lib")
    fun interItemConfig() = unit("inter_item")
    fun collapseBannerHomeConfig() = unit("collapse_banner_home")
    fun rewardEditConfig() = unit("reward_edit")

    /**
     * Each flag's key must also appear in FLAG_KEYS to be read from the repository; otherwise it
     * reads false.
     */
    val useSameNativeLayout: Boolean get() = flag("use_same_native_layout")
    val useAltNativeLayout1: Boolean get() = flag("use_alt_native_layout1")
    val useAltNativeLayout2: Boolean get() = flag("use_alt_native_layout2")
    val swapOnboard1Layout: Boolean get() = flag("swap_onboard1_layout")
    val swapOnboard1SecondLayout: Boolean get() = flag("swap_onboard1_second_layout")
    val nativeFullscreen1ShowClose: Boolean get() = flag("native_fullscreen1_show_close")
    val nativeFullscreen1AutoNext: Boolean get() = flag("native_fullscreen1_auto_next")
    val nativeFullscreen2ShowClose: Boolean get() = flag("native_fullscreen2_show_close")
    val nativeFullscreen2AutoNext: Boolean get() = flag("native_fullscreen2_auto_next")
    val useNewNativeAdLayout: Boolean get() = flag("use_new_native_ad_layout")
    val useNewNativeAdAltLayout: Boolean get() = flag("use_new_native_ad_alt_layout")
    val nativeLanguageHindiAltLayout: Boolean get() = flag("native_language_hindi_alt_layout")
    val nativeLanguageHindiDupAltLayout: Boolean get() = flag("native_language_hindi_dup_alt_layout")
    val nativeLanguageHindiSecondDefaultLayout: Boolean get() = flag("native_language_hindi_second_default_layout")
    val nativeLanguageHindiDupSecondDefaultLayout: Boolean get() = flag("native_language_hindi_dup_second_default_layout")
    val fullNativeEnabled: Boolean get() = flag("full_native_enabled")
    val largeNativeEnabled: Boolean get() = flag("large_native_enabled")
    val largeNativeAltEnabled: Boolean get() = flag("large_native_alt_enabled")
    val smallNativeAltEnabled: Boolean get() = flag("small_native_alt_enabled")
    val smallShimmerEnabled: Boolean get() = flag("small_shimmer_enabled")

    /** Whether ad revenue values also go to the third-party tracker. */
    fun canTrackValueRevenue() = flag("can_track_value_revenue")

    /**
     * Named Default, so create can be called as LocalConfig.create() or
     * LocalConfig.Default.create().
     */
    companion object Default {
        // Gives an empty map with the gate off, so every unit is off and every flag is false.
        // Passing it to another config's mergeWith turns that config's units off as well, because
        // the gate comes from the argument.
        fun create() = LocalConfig(emptyMap(), false)

        // Order does not matter; only membership decides which keys the repository constructor
        // fetches with a default of true.
        private val UNIT_KEYS = listOf("inter_splash_high", "inter_splash", "banner_splash", "banner_all", "native_language_high", "native_language", "native_language_dup_high", "native_language_dup_high_sec", "native_language_dup", "native_language_hindi_high", "native_language_hindi", "native_language_hindi_dup_high", "native_language_hindi_dup", "native_ob_high", "native_ob", "native_open_high", "native_open", "native_ob_fullscr_high", "native_ob_fullscr", "native_ob_fullscr_2_high", "native_ob_fullscr_2", "inter_start", "native_bottom_sheet_high", "native_bottom_sheet", "native_export", "banner_lib", "inter_item", "collapse_banner_home", "reward_edit")
        // Keys fetched with a default of false, including can_track_value_revenue, which
        // canTrackValueRevenue reads.
        private val FLAG_KEYS = listOf("use_same_native_layout", "use_alt_native_layout1", "use_alt_native_layout2", "swap_onboard1_layout", "swap_onboard1_second_layout", "native_fullscreen1_show_close", "native_fullscreen1_auto_next", "native_fullscreen2_show_close", "native_fullscreen2_auto_next", "use_new_native_ad_layout", "use_new_native_ad_alt_layout", "native_language_hindi_alt_layout", "native_language_hindi_dup_alt_layout", "native_language_hindi_second_default_layout", "native_language_hindi_dup_second_default_layout", "full_native_enabled", "large_native_enabled", "large_native_alt_enabled", "small_native_alt_enabled", "small_shimmer_enabled", "can_track_value_revenue")
    }
}

/*
 * Bundles the remote configuration values, three integers and the rest boolean flags, into one
 * immutable data class. An instance either takes every declared default (no-argument construction)
 * or reads every value by key from a RemoteConfigRepository through the secondary constructor,
 * whose fallbacks repeat those same defaults. Camel-case properties and is-functions give
 * read-only aliases to some of the snake_case fields. ConfigManager replaces the whole instance
 * after each fetch and never changes one in place.
 */
package app.config

import app.project.repository.RemoteConfigRepository

/**
 * The primary defaults must stay equal to the fallbacks passed in the secondary constructor,
 * because ConfigManager publishes a default-built instance before any fetch. Data class equality
 * compares every constructor property, so two instances with identical values count as equal.
 */
data class CommonConfig(
    val fast_reload_banner: Boolean = true,
    val fast_reload_banner_period: Int = 15,
    val collap_banner_interleave: Int = 1,
    val inter_create_interval: Int = 2,
    val force_update: Boolean = false, // 强制更新
    val disable_ads: Boolean = false, // 禁用广告
    val enable_no_internet_dialog: Boolean = true, // 启用网络断连弹窗
    val native_small_layout: Boolean = false,
    val enable_hindi_language: Boolean = true, // 启用印地语言
    // native force layout
    val force_admob_layout_ob: Boolean = false,
    val force_admob_layout_open: Boolean = false,
    val force_admob_layout_home: Boolean = false,
    val force_admob_layout_language: Boolean = false,
    val force_admob_layout_language_dup: Boolean = false,
    val force_admob_layout_ob_fullscr: Boolean = false,
    val force_admob_layout_ob_fullscr2: Boolean = false,
    val force_admob_layout_bottom_sheets: Boolean = false,
    val force_admob_layout_export: Boolean = false,

    val force_meta_layout_ob: Boolean = false,
    val force_meta_layout_open: Boolean = false,
    val force_meta_layout_home: Boolean = false,
    val force_meta_layout_language: Boolean = false,
    val force_meta_layout_language_dup: Boolean = false,
    val force_meta_layout_ob_fullscr: Boolean = false,
    val force_meta_layout_ob_fullscr2: Boolean = false,
    val force_meta_layout_bottom_sheets: Boolean = false,
    val force_meta_layout_export: Boolean = false,
    // cta above
    val admob_layout_cta_above_language: Boolean = false,
    val admob_layout_cta_above_ob: Boolean = false,
    val admob_layout_cta_above_open: Boolean = false,
    val admob_layout_cta_above_home: Boolean = false,
    val admob_layout_cta_above_bottom_sheets: Boolean = false,
    val admob_layout_cta_above_export: Boolean = false,

    val meta_layout_cta_above_language: Boolean = false,
    val meta_layout_cta_above_ob: Boolean = false,
    val meta_layout_cta_above_open: Boolean = false,
    val meta_layout_cta_above_home: Boolean = false,
    val meta_layout_cta_above_bottom_sheets: Boolean = false,
    val meta_layout_cta_above_export: Boolean = false,
    // native sizes and onboarding layouts
    val language_group_enabled: Boolean = false,
    val use_large_native: Boolean = false,
    val use_medium_native: Boolean = false,
    val use_medium_alt: Boolean = false,
    val use_small_alt: Boolean = false,
    val use_small_native_padding: Boolean = false,
    val compact_native_new: Boolean = false,
    val full_native_new: Boolean = false,
    val full_native_language: Boolean = false,
    val full_native_language_alt: Boolean = false,
    val compact_loading_language: Boolean = false,
    val compact_loading_language_alt: Boolean = false,
    val next_button_always_shown: Boolean = false,
    val next_button_hidden_until_ad_loaded: Boolean = false,
) {
    // These aliases are computed getters with no backing field, so they take no part in equals,
    // copy or component functions. Each one simply returns the snake_case property it names.
    val disableAds get() = disable_ads
    val useLargeNative get() = use_large_native
    val useMediumNative get() = use_medium_native
    val useMediumAlt get() = use_medium_alt
    val useSmallAlt get() = use_small_alt
    val useSmallNativePadding get() = use_small_native_padding

    /** Whether Hindi is offered (and its native ads preloaded). */
    fun isHindiLanguageEnabled() = enable_hindi_language
    // Each is-function returns its flag unchanged. Callers may use either the function or the
    // underlying property, and both always give the same answer.
    fun isLanguageGroupEnabled() = language_group_enabled
    fun isCompactNativeNewEnabled() = compact_native_new
    fun isFullNativeNewEnabled() = full_native_new
    fun isFullNativeLanguageEnabled() = full_native_language
    fun isFullNativeLanguageAltEnabled() = full_native_language_alt
    fun isCompactLoadingLanguageEnabled() = compact_loading_language
    fun isCompactLoadingLanguageAltEnabled() = compact_loading_language_alt
    fun isNextButtonAlwaysShown() = next_button_always_shown
    fun isNextButtonHiddenUntilAdLoaded() = next_button_hidden_until_ad_loaded

    // Arguments are passed by position, not by name, so their order must match the primary
    // constructor parameter list exactly. Nearly all neighbouring parameters are Boolean, so a
    // call inserted or dropped in the wrong place still compiles but shifts every later value into
    // the wrong field. When adding a value, add it at the same position in both lists. Keep its
    // key string equal to the parameter name and its fallback equal to the default. Integer
    // settings go through getInt and all others through getBoolean.
    constructor(remoteConfigRepository: RemoteConfigRepository) : this(
        remoteConfigRepository.getBoolean("fast_reload_banner", true),
        remoteConfigRepository.getInt("fast_reload_banner_period", 15),
        remoteConfigRepository.getInt("collap_banner_interleave", 1),
        remoteConfigRepository.getInt("inter_create_interval", 2),
        remoteConfigRepository.getBoolean("force_update", false),
        remoteConfigRepository.getBoolean("disable_ads", false),

        remoteConfigRepository.getBoolean("enable_no_internet_dialog", true),
        remoteConfigRepository.getBoolean("native_small_layout", false),
        remoteConfigRepository.getBoolean("enable_hindi_language", true),

        remoteConfigRepository.getBoolean("force_admob_layout_ob", false),
        remoteConfigRepository.getBoolean("force_admob_layout_open", false),
        remoteConfigRepository.getBoolean("force_admob_layout_home", false),
        remoteConfigRepository.getBoolean("force_admob_layout_language", false),
        remoteConfigRepository.getBoolean("force_admob_layout_language_dup", false),
        remoteConfigRepository.getBoolean("force_admob_layout_ob_fullscr", false),
        remoteConfigRepository.getBoolean("force_admob_layout_ob_fullscr2", false),
        remoteConfigRepository.getBoolean("force_admob_layout_bottom_sheets", false),
        remoteConfigRepository.getBoolean("force_admob_layout_export", false),
        remoteConfigRepository.getBoolean("force_meta_layout_ob", false),
        remoteConfigRepository.getBoolean("force_meta_layout_open", false),
        remoteConfigRepository.getBoolean("force_meta_layout_home", false),
        remoteConfigRepository.getBoolean("force_meta_layout_language", false),
        remoteConfigRepository.getBoolean("force_meta_layout_language_dup", false),
        remoteConfigRepository.getBoolean("force_meta_layout_ob_fullscr", false),
        remoteConfigRepository.getBoolean("force_meta_layout_ob_fullscr2", false),
        remoteConfigRepository.getBoolean("force_meta_layout_bottom_sheets", false),
        remoteConfigRepository.getBoolean("force_meta_layout_export", false),
        // cta above
        remoteConfigRepository.getBoolean("admob_layout_cta_above_language", false),
        remoteConfigRepository.getBoolean("admob_layout_cta_above_ob", false),
        remoteConfigRepository.getBoolean("admob_layout_cta_above_open", false),
        remoteConfigRepository.getBoolean("admob_layout_cta_above_home", false),
        remoteConfigRepository.getBoolean("admob_layout_cta_above_bottom_sheets", false),
        remoteConfigRepository.getBoolean("admob_layout_cta_above_export", false),

        remoteConfigRepository.getBoolean("meta_layout_cta_above_language", false),
        remoteConfigRepository.getBoolean("meta_layout_cta_above_ob", false),
        remoteConfigRepository.getBoolean("meta_layout_cta_above_open", false),
        remoteConfigRepository.getBoolean("meta_layout_cta_above_home", false),
        remoteConfigRepository.getBoolean("meta_layout_cta_above_bottom_sheets", false),
        remoteConfigRepository.getBoolean("meta_layout_cta_above_export", false),
        remoteConfigRepository.getBoolean("language_group_enabled", false),
        remoteConfigRepository.getBoolean("use_large_native", false),
        remoteConfigRepository.getBoolean("use_medium_native", false),
        remoteConfigRepository.getBoolean("use_medium_alt", false),
        remoteConfigRepository.getBoolean("use_small_alt", false),
        remoteConfigRepository.getBoolean("use_small_native_padding", false),
        remoteConfigRepository.getBoolean("compact_native_new", false),
        remoteConfigRepository.getBoolean("full_native_new", false),
        remoteConfigRepository.getBoolean("full_native_language", false),
        remoteConfigRepository.getBoolean("full_native_language_alt", false),
        remoteConfigRepository.getBoolean("compact_loading_language", false),
        remoteConfigRepository.getBoolean("compact_loading_language_alt", false),
        remoteConfigRepository.getBoolean("next_button_always_shown", false),
        remoteConfigRepository.getBoolean("next_button_hidden_until_ad_loaded", false),
    )
}

/*
 * Exposes typed settings for ad unit IDs, feature switches, the API base URL and interstitial
 * timing, each backed by one key read through RemoteConfigManager. No property caches its value:
 * each getter reads again on every access, so callers see new values as soon as fetchAndActivate
 * has activated them. requiresUpdate compares the installed version with the remote app_version
 * string, and endpoint builds request URLs from the remote base. Numeric settings are read as Long
 * and narrowed to Int.
 */
package com.britefen.appsmarket.config

object AppConfig {

    /**
     * Each key must match a name in the defaults XML and the remote template, or reads fall back
     * to Firebase Remote Config's static defaults.
     */
    private const val KEY_APP_VERSION              = "app_version"
    private const val KEY_APPLOVIN_BANNER_PRIMARY  = "applovin_banner_id_primary"
    private const val KEY_APPLOVIN_BANNER_SECONDARY = "applovin_banner_id_secondary"
    private const val KEY_APPLOVIN_INTERSTITIAL_PRIMARY = "applovin_interstitial_id_primary"
    private const val KEY_APPLOVIN_INTERSTITIAL_SECONDARY = "applovin_interstitial_id_secondary"
    private const val KEY_APPLOVIN_NATIVE_PRIMARY  = "applovin_native_id_primary"
    private const val KEY_APPLOVIN_NATIVE_SECONDARY = "applovin_native_id_secondary"
    private const val KEY_ENABLE_NATIVE_ADS        = "enable_native_ads"
    private const val KEY_NATIVE_AD_INTERVAL       = "native_ad_interval"
    private const val KEY_ENABLE_SPONSORED_APPS    = "enable_sponsored_apps"
    private const val KEY_API_BASE_URL             = "api_base_url"
    private const val KEY_ASO_API_KEY              = "aso_api_key"
    private const val KEY_ENABLE_CPA               = "enable_cpa"
    private const val KEY_INTERSTITIAL_INITIAL_DELAY = "interstitial_initial_delay_secs"
    private const val KEY_INTERSTITIAL_INTERVAL    = "interstitial_interval_secs"

    /**
     * The versions are compared part by part as numbers, so with "7.9.0" installed a remote
     * "7.10.0" returns true, and an equal value returns false.
     */
    fun requiresUpdate(currentVersion: String = "7.5.0"): Boolean {
        // Parts that are not plain integers count as 0, so "7.5.0-beta" compares as 7.5.0.
        val installed = currentVersion.split('.').map { it.toIntOrNull() ?: 0 }
        // An empty remote value splits to a single part of 0, so installed "7.5.0" meets 7 against
        // 0 at once and returns false.
        val remote = RemoteConfigManager.getString(KEY_APP_VERSION).split('.').map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros, so "7.5" against "7.5.0" runs three rounds with
        // every part equal.
        for (i in 0 until maxOf(installed.size, remote.size)) {
            val a = installed.getOrElse(i) { 0 }
            val b = remote.getOrElse(i) { 0 }
            // The first differing part decides the result, and later parts are ignored.
            if (a != b) return a < b
        }
        return false
    }

    /**
     * Read on each access, so endpoint always uses the currently activated base.
     */
    val apiBaseUrl: String
        get() = RemoteConfigManager.getString(KEY_API_BASE_URL)

    /** Appends [path] to [apiBaseUrl], dropping any leading slashes from [path]. */
    fun endpoint(path: String): String =
        apiBaseUrl + path.trimStart('/')

    val applovinBannerPrimary: String
        get() = RemoteConfigManager.getString(KEY_APPLOVIN_BANNER_PRIMARY)

    val applovinBannerSecondary: String
        get() = RemoteConfigManager.getString(KEY_APPLOVIN_BANNER_SECONDARY)

    val applovinInterstitialPrimary: String
        get() = RemoteConfigManager.getString(KEY_APPLOVIN_INTERSTITIAL_PRIMARY)

    val applovinInterstitialSecondary: String
        get() = RemoteConfigManager.getString(KEY_APPLOVIN_INTERSTITIAL_SECONDARY)

    val applovinNativePrimary: String
        get() = RemoteConfigManager.getString(KEY_APPLOVIN_NATIVE_PRIMARY)

    val applovinNativeSecondary: String
        get() = RemoteConfigManager.getString(KEY_APPLOVIN_NATIVE_SECONDARY)

    val nativeAdsEnabled: Boolean
        get() = RemoteConfigManager.getBoolean(KEY_ENABLE_NATIVE_ADS)

    /**
     * toInt keeps only the low 32 bits, so a remote value outside the Int range wraps instead of
     * failing.
     */
    val nativeAdInterval: Int
        get() = RemoteConfigManager.getLong(KEY_NATIVE_AD_INTERVAL).toInt()

    val sponsoredAppsEnabled: Boolean
        get() = RemoteConfigManager.getBoolean(KEY_ENABLE_SPONSORED_APPS)

    val asoApiKey: String
        get() = RemoteConfigManager.getString(KEY_ASO_API_KEY)

    val cpaEnabled: Boolean
        get() = RemoteConfigManager.getBoolean(KEY_ENABLE_CPA)

    /**
     * Same Long-to-Int narrowing as nativeAdInterval; the remote value is taken as a count of
     * seconds.
     */
    val interstitialInitialDelaySecs: Int
        get() = RemoteConfigManager.getLong(KEY_INTERSTITIAL_INITIAL_DELAY).toInt()

    val interstitialIntervalSecs: Int
        get() = RemoteConfigManager.getLong(KEY_INTERSTITIAL_INTERVAL).toInt()
}

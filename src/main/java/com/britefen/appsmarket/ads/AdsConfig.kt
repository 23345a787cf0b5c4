/*
 * Turns Firebase Remote Config values into one immutable set of ad settings. fromRemoteConfig
 * reads each setting by its key, narrows the numeric values and applies a default for the ad-free
 * period, then builds the config. The values are whatever the given instance has activated at call
 * time, so later fetches are not reflected.
 */
package com.britefen.appsmarket.ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Intervals are counted in list items for native ads and in seconds for interstitials. Each ad
 * format has a primary and a secondary unit id.
 */
data class AdsConfig(
    val enableNative: Boolean,
    val nativeIntervalItems: Int,
    val interstitialIntervalSecs: Long,
    val interstitialInitialDelaySecs: Long,
    val interPrimary: String,
    val interSecondary: String,
    val bannerPrimary: String,
    val bannerSecondary: String,
    val nativePrimary: String,
    val nativeSecondary: String,
    val rewardedUnitId: String,
    val adFreeMinutes: Int
) {
    companion object {
        fun fromRemoteConfig(rc: FirebaseRemoteConfig): AdsConfig {
            val enableNative = rc.getBoolean("enable_native_ads")
            // toInt keeps only the low 32 bits, so an out-of-range remote number wraps.
            val nativeIntervalItems = rc.getLong("native_ad_interval").toInt()
            val interstitialIntervalSecs = rc.getLong("interstitial_interval_secs")
            val interstitialInitialDelaySecs = rc.getLong("interstitial_initial_delay_secs")
            val interPrimary = rc.getString("applovin_interstitial_id_primary")
            val interSecondary = rc.getString("applovin_interstitial_id_secondary")
            val bannerPrimary = rc.getString("applovin_banner_id_primary")
            val bannerSecondary = rc.getString("applovin_banner_id_secondary")
            val nativePrimary = rc.getString("applovin_native_id_primary")
            val nativeSecondary = rc.getString("applovin_native_id_secondary")
            val rewardedUnitId = rc.getString("applovin_rewarded_id")
            // The check below runs after toInt: 0 or -5 become 60, and 90 stays 90.
            val minutes = rc.getLong("ad_free_minutes").toInt()
            // Non-positive remote values fall back to 60 minutes
            val adFreeMinutes = if (minutes <= 0) 60 else minutes
            // Arguments are positional, so their order must match the constructor. Swapping two
            // Strings or two Longs would still compile.
            return AdsConfig(
                enableNative,
                nativeIntervalItems,
                interstitialIntervalSecs,
                interstitialInitialDelaySecs,
                interPrimary,
                interSecondary,
                bannerPrimary,
                bannerSecondary,
                nativePrimary,
                nativeSecondary,
                rewardedUnitId,
                adFreeMinutes
            )
        }
    }
}

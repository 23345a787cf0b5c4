/*
 * Checks RemoteConfigManager and AppConfig against the served config. Defaults from
 * remote_config_defaults.xml hold for keys the server lacks, and fetched values replace the rest.
 * A refetch triggered by a network coming up reaches both AdsManager and AppConfig, and
 * requiresUpdate compares versions.
 */
package com.britefen.appsmarket.config

import android.net.ConnectivityManager
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.ads.AdsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest : AppTest() {
    @Test
    fun defaultsHoldUntilTheStandInsValuesAreFetchedAndTheAdsFollowTheFetch() {
        // The stand-in does not serve this key, so the default of remote_config_defaults.xml holds.
        assertEquals(120L, RemoteConfigManager.getLong("interstitial_interval_secs"))
        // These come from the stand-in's fetch.
        assertEquals(server.remoteConfigUrl().removeSuffix("remote-config"), AppConfig.apiBaseUrl)
        // A served value that AppConfig exposes once the fetch in AppTest's setup has activated
        // it.
        assertEquals("standin-api-key", AppConfig.asoApiKey)
        assertEquals(5, AdsManager.nativeInterval())

        // The app fetches again when a network comes up, and hands the new values to the ads.
        server.remoteConfig["native_ad_interval"] = "3"
        // The test calls the registered network callbacks itself, the way a real network change
        // would.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // onAvailable on each registered callback starts the app's refetch. It runs in the
        // background, hence the wait that follows.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        waitUntil { AdsManager.nativeInterval() == 3 }
        // The same fetch updates AppConfig as well as AdsManager.
        assertEquals(3, AppConfig.nativeAdInterval)

        // Versions compare as numbers, part by part.
        configure("app_version" to "7.10.0")
        // Compared as numbers, 9 is less than 10, so 7.9.0 is older and needs an update, although
        // the text "7.9" sorts after "7.1".
        assertTrue(AppConfig.requiresUpdate("7.9.0"))
        // An equal version needs no update.
        assertFalse(AppConfig.requiresUpdate("7.10.0"))
    }
}

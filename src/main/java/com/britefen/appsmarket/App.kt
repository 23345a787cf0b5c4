/*
 * Sets up app-wide state when the process starts: it stores the single App instance, initializes
 * the AppLovin ad SDK with its terms and privacy flow, applies the saved theme and language, and
 * configures Firebase Remote Config. Ad settings are first built from whatever Remote Config
 * values exist at start. They are rebuilt after each successful fetch, which runs once at start
 * and again whenever the default network becomes available. Theme, language and Play region
 * choices come from the default shared preferences.
 */
package com.britefen.appsmarket

import android.app.Application
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.ads.AdSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.britefen.appsmarket.ads.AdsConfig
import com.britefen.appsmarket.ads.AdsManager
import com.britefen.appsmarket.config.RemoteConfigManager
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : Application() {

    /**
     * Read again from preferences on every access, so a changed setting is seen without a restart;
     * falls back to "us" when unset.
     */
    val playCountry: String
        get() = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_play_country", "us")!!

    val playLanguage: String
        get() = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_play_language", "en")!!

    override fun onCreate() {
        super.onCreate()
        // Must come before initAppLovin, which reads instance.
        instance = this
        initAppLovin()
        applySavedTheme()
        applySavedLocale()
        remoteConfig()
    }

    /**
     * Updates the app's locale and reloads resources.
     */
    fun updateLocale(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        // Layout direction follows the locale, so a right-to-left language also mirrors layouts.
        config.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun applySavedLocale() {
        val lang = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_app_language", "en") ?: "en"
        updateLocale(lang)
    }

    private fun applySavedTheme() {
        // For example "dark" gives MODE_NIGHT_YES, while an unset or unrecognized value falls back
        // to following the system.
        val mode = when (PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_theme", "system")) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun initAppLovin() {
        val initConfig = AppLovinSdkInitializationConfiguration
            .builder(getString(R.string.applovin_sdk_key), this)
            .setMediationProvider("max")
            .build()

        val flows = AppLovinSdk.getInstance(instance)
            .settings.termsAndPrivacyPolicyFlowSettings
        // Turns on the SDK's own terms and privacy policy flow before initialize is called below.
        flows.setEnabled(true)
        flows.setPrivacyPolicyUri(Uri.parse("https://www.developer.example/app/privacy_policy"))
        flows.setTermsOfServiceUri(Uri.parse("https://www.developer.example/app/terms_of_service"))

        // Consent and do-not-sell are not set here: they come from the user's answers in the flow
        // enabled above, not from a value chosen before the user is asked.

        // Meta: opt into limited data use (LDU) processing
        AdSettings.setDataProcessingOptions(arrayOf("LDU"), 0, 0)

        AppLovinSdk.getInstance(this).initialize(initConfig) { }
    }

    private fun remoteConfig() {
        FirebaseApp.initializeApp(this)
        val config = FirebaseRemoteConfig.getInstance()
        // A zero minimum interval lets every fetch ask the server for fresh values instead of
        // reusing cached ones.
        config.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        )
        config.setDefaultsAsync(R.xml.remote_config_defaults)
        try {
            // Builds the first ad configuration from values available now, before any fetch; an
            // exception is ignored so startup continues.
            AdsManager.init(this, AdsConfig.fromRemoteConfig(config))
        } catch (_: Exception) {
        }
        fetchAndLog()
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Fetches again each time a default network becomes available, so values missed while
        // offline are picked up later.
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = fetchAndLog()
        })
    }

    private fun fetchAndLog() {
        // Runs on the IO dispatcher so the network fetch stays off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RemoteConfigManager.fetchAndActivate()
            } catch (_: Exception) {
                // A failed fetch skips the rebuild below, so AdsManager.update is not called.
                return@launch
            }
            try {
                val config = FirebaseRemoteConfig.getInstance()
                AdsManager.update(AdsConfig.fromRemoteConfig(config))
            } catch (_: Exception) {
            }
        }
    }

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
            private set
    }
}

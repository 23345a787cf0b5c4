package com.britefen.appsmarket.ui.base

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.britefen.appsmarket.ads.AdsManager
import com.britefen.appsmarket.ui.common.RemoveAdsDialogFragment
import com.britefen.appsmarket.update.UpdateManager
import com.britefen.appsmarket.util.LocaleHelper

/**
 * Base activity that provides reusable functionality for all activities.
 * Extend this class instead of [AppCompatActivity] to get:
 * - Error toast helper
 */
abstract class BaseActivity : AppCompatActivity() {

    private var bannerAttached = false

    /**
     * Override and return `true` to enable automatic interstitials.
     * Defaults to `false`.
     */
    open val enableAutoInterstitial: Boolean = false

    /**
     * Override and return `true` for activities that display a banner ad.
     * Defaults to `false`.
     */
    open val enableBanner: Boolean = false

    /** Override in subclasses that use [enableBanner] to provide the container. */
    open fun bannerContainer(): ViewGroup? = null

    /**
     * The locale must be applied before super so every resource lookup in this activity uses the
     * saved language.
     */
    override fun attachBaseContext(newBase: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(newBase)
        // Falls back to "en" when no language has been saved.
        val lang = prefs.getString("pref_app_language", "en")!!
        val wrapped = LocaleHelper.wrap(newBase, lang)
        super.attachBaseContext(wrapped)
    }

    // ── Lifecycle hooks ───────────────────────────────────────────────

    override fun onStart() {
        super.onStart()
        if (!enableBanner) return
        val container = bannerContainer() ?: return
        // onStart runs again after every stop, so the flag keeps the banner from being attached
        // twice; onDestroy clears it.
        if (!bannerAttached) {
            AdsManager.attachBanner(this, container)
            bannerAttached = true
        }
    }

    override fun onResume() {
        super.onResume()

        // Prompt to remove ads
        if (!UpdateManager.isShowing() && AdsManager.shouldPromptRemoveAds()) {
            // Recorded before showing so a later resume does not prompt again.
            AdsManager.markPromptShown()
            RemoveAdsDialogFragment().show(supportFragmentManager, "remove_ads")
        }

        if (enableAutoInterstitial) {
            AdsManager.onActivityVisible(this)
        }
        if (enableBanner) {
            bannerContainer()?.let { AdsManager.onBannerResume(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs for every activity, whether or not it shows a banner.
        AdsManager.onNativePause()
        if (enableBanner) {
            bannerContainer()?.let { AdsManager.onBannerPause(it) }
        }
    }

    override fun onDestroy() {
        if (enableBanner) {
            bannerContainer()?.let { AdsManager.detachBanner(it) }
        }
        AdsManager.onNativePause()
        bannerAttached = false
        // Called last so the banner container is still reachable while detaching.
        super.onDestroy()
    }

    // ── Helpers ───────────────────────────────────────────────────────

    fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

/*
 * Runs AppLovin MAX ads from one object. init stores the application and config and builds two
 * interstitial slots and one rewarded ad, and update rebuilds only the slots whose unit ID
 * changed. Interstitials are gated by a start delay, a minimum gap since the last one shown (kept
 * in SharedPreferences) and a suppression deadline. Banners and native ads are handed to
 * BannerHost and NativeAdPool after the same init and suppression checks. A rewarded ad shown
 * through startRemoveAds pushes the chosen kind's deadline forward only if the reward was earned
 * before the ad closes.
 */
package com.britefen.appsmarket.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.britefen.appsmarket.R
import java.util.concurrent.TimeUnit

/**
 * AppLovin MAX banners, natives, interstitials and rewarded ads.
 * A watched rewarded ad suppresses one ad kind for a number of minutes (stored in prefs).
 */
object AdsManager {

    /**
     * SharedPreferences file holding the suppression deadlines, the last interstitial time and the
     * last prompt time, all as epoch milliseconds, where 0 means never set.
     */
    private const val PREFS = "ads_prefs"
    private const val KEY_NO_BANNER_UNTIL = "no_banner_until"
    private const val KEY_NO_NATIVE_UNTIL = "no_native_until"
    private const val KEY_NO_INTER_UNTIL = "no_inter_until"
    private const val KEY_LAST_INTER_AT = "last_inter_at"
    /**
     * Read by shouldPromptRemoveAds and written only by markPromptShown.
     */
    private const val KEY_PROMPT_SHOWN_AT = "prompt_once_at"

    /**
     * Null until init, and isInit treats a null config as not initialized.
     */
    internal var cfg: AdsConfig? = null
    private lateinit var app: Application
    /**
     * Set in init and not in update, so the interstitial start delay always counts from the first
     * init.
     */
    private var appStartMs: Long = 0L

    /**
     * Both show paths try the primary slot first and fall back to the secondary one.
     */
    private var interPrimary: MaxInterstitialAd? = null
    private var interSecondary: MaxInterstitialAd? = null

    private var rewarded: MaxRewardedAd? = null
    /**
     * Unit ID the current rewarded instance was built for, compared in buildRewarded to decide
     * whether to rebuild.
     */
    private var rewardedUnit: String = ""

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set by startRemoveAds and cleared when the rewarded ad hides or fails to display, so a
     * reward applies only to the kind chosen for that show.
     */
    private var pendingKind: AdKind? = null

    /**
     * Set only when showInterstitialThen starts a show, then taken and cleared by the interstitial
     * listener, so it runs at most once.
     */
    private var afterInter: (() -> Unit)? = null
    /**
     * Told true or false whenever rewarded readiness may have changed, and told false when no
     * rewarded unit is configured.
     */
    private var readyListener: ((Boolean) -> Unit)? = null

    /**
     * Set by onUserRewarded and reset in onAdDisplayed, so a reward from an earlier show cannot
     * carry over.
     */
    private var earned: Boolean = false
    /**
     * Blocks a second startRemoveAds while a rewarded ad is on screen.
     */
    private var showing: Boolean = false

    /**
     * Must run before most other calls, because prefs() reads the lateinit application.
     */
    fun init(application: Application, config: AdsConfig) {
        app = application
        cfg = config
        appStartMs = System.currentTimeMillis()
        buildInterstitials()
        buildRewarded()
    }

    /**
     * يحدّث الـ Ad Unit IDs محلياً دون إعادة [init].
     */
    fun update(config: AdsConfig) {
        // appStartMs and stored prefs are kept, and the build methods reuse any instance whose
        // unit ID is unchanged.
        cfg = config
        buildInterstitials()
        buildRewarded()
    }

    private fun buildInterstitials() {
        val c = cfg ?: return

        if (c.interPrimary.isNotBlank()) {
            // The old instance's listener is detached before replacement so its late callbacks
            // cannot touch the shared fields.
            if (interPrimary?.adUnitId != c.interPrimary) {
                interPrimary?.setListener(null)
                interPrimary = MaxInterstitialAd(c.interPrimary, app).apply {
                    setListener(interListener(primary = true))
                }
            }
            // Loads only when not already ready, so repeated update calls do not reload a filled
            // ad.
            if (interPrimary?.isReady != true) interPrimary?.loadAd()
        }

        if (c.interSecondary.isNotBlank()) {
            if (interSecondary?.adUnitId != c.interSecondary) {
                interSecondary?.setListener(null)
                interSecondary = MaxInterstitialAd(c.interSecondary, app).apply {
                    setListener(interListener(primary = false))
                }
            }
            if (interSecondary?.isReady != true) interSecondary?.loadAd()
        }
    }

    private fun buildRewarded() {
        val id = cfg?.rewardedUnitId ?: ""
        // A blank ID drops the rewarded ad and reports not ready to the listener.
        if (id.isBlank()) {
            rewarded = null
            rewardedUnit = ""
            readyListener?.invoke(false)
            return
        }
        // The listener is attached only when a new instance is obtained for a changed or first
        // unit ID.
        if (rewarded == null || rewardedUnit != id) {
            rewardedUnit = id
            rewarded = MaxRewardedAd.getInstance(id, app).apply {
                setListener(object : MaxRewardedAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        readyListener?.invoke(true)
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        readyListener?.invoke(false)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        showing = true
                        earned = false
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        showing = false
                        val kind = pendingKind
                        pendingKind = null

                        // Suppression is extended only if the user was rewarded during this show
                        // and a kind was pending. For example, 30 ad-free minutes with no active
                        // deadline sets it to now + 1,800,000 ms.
                        if (earned && kind != null) {
                            extendSuppression(kind, cfg?.adFreeMinutes ?: 60)
                        }

                        readyListener?.invoke(isRewardReady())
                        // Reload is posted to the main thread after the hide handling has
                        // finished.
                        mainHandler.post { rewarded?.loadAd() }
                    }

                    override fun onAdClicked(ad: MaxAd) {}

                    // No suppression and no reload here; the pending kind is simply dropped.
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        showing = false
                        pendingKind = null
                        readyListener?.invoke(isRewardReady())
                    }

                    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                        earned = true
                    }
                })
            }
        }
        if (rewarded?.isReady != true) rewarded?.loadAd()
    }

    /**
     * Both slots share this listener shape, and the primary flag decides which slot reloads after
     * a failure.
     */
    private fun interListener(primary: Boolean) = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {}

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // Reloads the same slot after a failed load.
            if (primary) interPrimary?.loadAd() else interSecondary?.loadAd()
        }

        override fun onAdDisplayed(ad: MaxAd) {}

        // Recording the show time starts the next interval, then the deferred callback is posted
        // and both slots reload.
        override fun onAdHidden(ad: MaxAd) {
            markInterstitialShown()
            val cb = afterInter
            afterInter = null
            if (cb != null) mainHandler.post(cb)
            interPrimary?.loadAd()
            interSecondary?.loadAd()
        }

        override fun onAdClicked(ad: MaxAd) {}

        // The callback still runs so the caller's flow continues; the show time is not recorded,
        // so the interval does not restart.
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val cb = afterInter
            afterInter = null
            if (cb != null) mainHandler.post(cb)
            if (primary) interPrimary?.loadAd() else interSecondary?.loadAd()
        }
    }

    /**
     * Only shows if an interstitial is due, and maybeShowInterstitial rechecks the same gates.
     */
    fun onActivityVisible(activity: Activity) {
        if (!isInit()) return
        if (!interstitialDue()) return
        maybeShowInterstitial(activity)
    }

    /**
     * A suppressed banner empties and hides the container; otherwise auto-refresh resumes on a
     * MaxAdView in the first child slot, if there is one.
     */
    fun onBannerResume(container: ViewGroup) {
        if (isInit() && isSuppressed(AdKind.BANNER)) {
            container.removeAllViews()
            container.visibility = android.view.View.GONE
            return
        }
        val max = container.getChildAt(0) as? MaxAdView
        max?.startAutoRefresh()
    }

    /**
     * Does nothing unless the first child is a MaxAdView.
     */
    fun onBannerPause(container: ViewGroup) {
        val max = container.getChildAt(0) as? MaxAdView
        max?.stopAutoRefresh()
    }

    /**
     * The ad view is destroyed before it is removed from the container.
     */
    fun detachBanner(container: ViewGroup) {
        val view = container.getChildAt(0)
        (view as? MaxAdView)?.destroy()
        container.removeAllViews()
        container.visibility = android.view.View.GONE
    }

    /**
     * Destroys every pool created by loadNativeSmall and forgets them; runCatching stops one
     * failing destroy from skipping the rest.
     */
    fun onNativePause() {
        for (pool in activePools) {
            runCatching { pool.destroy() }
        }
        activePools.clear()
    }

    /**
     * Grows by one pool per loadNativeSmall call until onNativePause clears it.
     */
    private val activePools = mutableListOf<NativeAdPool>()

    fun attachBanner(
        activity: Activity,
        container: ViewGroup,
        format: MaxAdFormat = MaxAdFormat.BANNER,
    ) {
        val c = cfg
        // Init state is checked before suppression, whose prefs need init, and the container is
        // hidden in every early return.
        if (!isInit() || c == null) {
            container.removeAllViews()
            container.visibility = android.view.View.GONE
            return
        }
        if (isSuppressed(AdKind.BANNER)) {
            container.removeAllViews()
            container.visibility = android.view.View.GONE
            return
        }
        // When only one banner ID is set, BannerHost still receives both, including the blank one.
        if (c.bannerPrimary.isBlank() && c.bannerSecondary.isBlank()) {
            container.removeAllViews()
            container.visibility = android.view.View.GONE
            return
        }
        BannerHost.attach(
            activity = activity,
            container = container,
            primaryUnitId = c.bannerPrimary,
            secondaryUnitId = c.bannerSecondary,
            format = format,
        )
    }

    fun clearNativeHost(container: ViewGroup) {
        container.removeAllViews()
        container.visibility = android.view.View.GONE
    }

    fun nativeInterval(): Int {
        // 0 means no native slots while suppressed, before init and without config.
        if (!isInit() || isSuppressed(AdKind.NATIVE)) return 0
        // The configured value is returned unchanged once past the zero cases.
        return cfg?.nativeIntervalItems ?: 0
    }

    /**
     * Each call builds a new pool with the small layout and tracks it for onNativePause; with no
     * init or native disabled, onFailed runs synchronously.
     */
    fun loadNativeSmall(onLoaded: (MaxNativeAdView) -> Unit, onFailed: () -> Unit) {
        val c = cfg
        if (!isInit() || c == null || !c.enableNative) {
            onFailed()
            return
        }
        val pool = NativeAdPool(
            app = app,
            primaryUnitId = c.nativePrimary,
            secondaryUnitId = c.nativeSecondary,
            layoutRes = R.layout.view_max_native_ad_small,
        )
        activePools.add(pool)
        pool.load(onLoaded, onFailed)
    }

    /**
     * Builds the rewarded ad if missing, does nothing if it is ready, and otherwise starts a load
     * whose result reaches readyListener.
     */
    fun prepareReward() {
        val r = rewarded
        when {
            r == null -> buildRewarded()
            r.isReady -> Unit
            else -> r.loadAd()
        }
    }

    /**
     * Holds only one listener, so a new one replaces the old and null clears it.
     */
    fun setReadyListener(callback: ((Boolean) -> Unit)?) {
        readyListener = callback
    }

    fun isRewardReady(): Boolean = rewarded?.isReady == true

    /**
     * The 60-minute default matches the one used when a reward is granted.
     */
    fun adFreeMinutes(): Int = cfg?.adFreeMinutes ?: 60

    /**
     * True only when a reward is ready, at least one kind is unsuppressed and more than two hours
     * have passed since markPromptShown. If never marked, last is 0 and the time check passes; if
     * shown at T, a call at T + 7,200,001 ms returns true.
     */
    fun shouldPromptRemoveAds(): Boolean {
        if (!isRewardReady()) return false
        val allSuppressed = isSuppressed(AdKind.BANNER) &&
            isSuppressed(AdKind.NATIVE) &&
            isSuppressed(AdKind.INTERSTITIAL)
        if (allSuppressed) return false
        val last = prefs().getLong(KEY_PROMPT_SHOWN_AT, 0L)
        val twoHours = 2L * 60L * 60L * 1000L
        return (System.currentTimeMillis() - last) > twoHours
    }

    /**
     * Returns false while another rewarded ad is showing or none is ready; the kind is stored now,
     * and suppression is applied later in onAdHidden.
     */
    fun startRemoveAds(activity: Activity, kind: AdKind): Boolean {
        if (showing) return false
        val r = rewarded ?: return false
        if (!r.isReady) return false
        pendingKind = kind
        r.showAd(activity.localClassName)
        return true
    }

    fun markPromptShown() {
        prefs().edit().putLong(KEY_PROMPT_SHOWN_AT, System.currentTimeMillis()).apply()
    }

    /**
     * Suppressed only while now is strictly before the stored deadline, and the 0 default means
     * never suppressed.
     */
    fun isSuppressed(kind: AdKind): Boolean {
        val until = suppressionUntil(kind)
        return System.currentTimeMillis() < until
    }

    fun suppressionUntil(kind: AdKind): Long = when (kind) {
        AdKind.BANNER -> prefs().getLong(KEY_NO_BANNER_UNTIL, 0L)
        AdKind.NATIVE -> prefs().getLong(KEY_NO_NATIVE_UNTIL, 0L)
        AdKind.INTERSTITIAL -> prefs().getLong(KEY_NO_INTER_UNTIL, 0L)
    }

    private fun setSuppression(kind: AdKind, untilMs: Long) {
        val e = prefs().edit()
        when (kind) {
            AdKind.BANNER -> e.putLong(KEY_NO_BANNER_UNTIL, untilMs)
            AdKind.NATIVE -> e.putLong(KEY_NO_NATIVE_UNTIL, untilMs)
            AdKind.INTERSTITIAL -> e.putLong(KEY_NO_INTER_UNTIL, untilMs)
        }
        e.apply()
    }

    /**
     * Extends from the current deadline if it is still in the future, otherwise from now, so
     * rewards stack. With 20 minutes left, adding 60 gives a deadline 80 minutes from now.
     */
    fun extendSuppression(kind: AdKind, minutes: Int) {
        val now = System.currentTimeMillis()
        val current = suppressionUntil(kind)
        val base = if (current > now) current else now
        val until = base + TimeUnit.MINUTES.toMillis(minutes.toLong())
        setSuppression(kind, until)
    }

    /**
     * Returns true once a show is requested. When neither slot is ready, both are reloaded and
     * false is returned.
     */
    fun maybeShowInterstitial(activity: Activity): Boolean {
        if (!isInit()) return false
        if (!interstitialDue()) return false
        return when {
            interPrimary?.isReady == true -> {
                interPrimary?.showAd(activity.localClassName)
                true
            }
            interSecondary?.isReady == true -> {
                interSecondary?.showAd(activity.localClassName)
                true
            }
            else -> {
                interPrimary?.loadAd()
                interSecondary?.loadAd()
                false
            }
        }
    }

    /**
     * The callback is stored only when a show starts, so on false the caller must continue on its
     * own.
     */
    fun showInterstitialThen(activity: Activity, after: () -> Unit): Boolean {
        if (!isInit()) return false
        if (!interstitialDue()) return false
        return when {
            interPrimary?.isReady == true -> {
                afterInter = after
                interPrimary?.showAd(activity.localClassName)
                true
            }
            interSecondary?.isReady == true -> {
                afterInter = after
                interSecondary?.showAd(activity.localClassName)
                true
            }
            else -> {
                interPrimary?.loadAd()
                interSecondary?.loadAd()
                false
            }
        }
    }

    /**
     * Due when not suppressed and now is at or past the later of two times. For example, a 30 s
     * delay and a 120 s interval with the last show at start + 100 s give start + 220 s. Before
     * any show, the last time is 0, so only the start delay counts.
     */
    private fun interstitialDue(): Boolean {
        val c = cfg ?: return false
        if (isSuppressed(AdKind.INTERSTITIAL)) return false
        val now = System.currentTimeMillis()
        val notBefore = maxOf(
            appStartMs + TimeUnit.SECONDS.toMillis(c.interstitialInitialDelaySecs.toLong()),
            lastInterstitialShown() + TimeUnit.SECONDS.toMillis(c.interstitialIntervalSecs.toLong()),
        )
        return now >= notBefore
    }

    /**
     * The config check matters as well, since update can run only after init has set app.
     */
    private fun isInit(): Boolean = ::app.isInitialized && cfg != null

    private fun lastInterstitialShown(): Long = prefs().getLong(KEY_LAST_INTER_AT, 0L)

    private fun markInterstitialShown() {
        prefs().edit().putLong(KEY_LAST_INTER_AT, System.currentTimeMillis()).apply()
    }

    /**
     * Uses the lateinit application, so calling it before init throws.
     */
    private fun prefs() = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}

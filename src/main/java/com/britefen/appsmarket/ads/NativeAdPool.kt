package com.britefen.appsmarket.ads

import android.content.Context
import androidx.annotation.LayoutRes
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.britefen.appsmarket.R

/**
 * A single native ad slot with a fallback ad unit.
 *
 * Usage:
 *   1. Construct once, keep as a member (e.g. in an Activity / Fragment / ViewModel).
 *   2. Call [load] to start fetching, and [destroy] when the host is torn down.
 *
 * Each `load` call fetches a fresh ad; the loader itself handles switching from the
 * primary to the secondary ad unit and tearing down a failed loader.
 */
class NativeAdPool(
    private val app: Context,
    private val primaryUnitId: String,
    private val secondaryUnitId: String,
    @LayoutRes private val layoutRes: Int
) {
    private var loader: MaxNativeAdLoader? = null
    private var lastAd: MaxAd? = null
    private var loading = false

    /**
     * Calls made while a load is in flight are ignored; every terminal path below clears the flag.
     */
    fun load(onLoaded: (MaxNativeAdView) -> Unit, onFailed: () -> Unit) {
        if (loading) return
        loading = true
        tryLoad(
            useFirst = true, onLoaded = onLoaded, onFailed = onFailed
        )
    }

    private fun tryLoad(
        useFirst: Boolean,
        onLoaded: (MaxNativeAdView) -> Unit,
        onFailed: () -> Unit
    ) {
        val adUnitId = if (useFirst) primaryUnitId else secondaryUnitId
        // A blank unit counts as a failure, so an unset secondary ends the chain.
        if (adUnitId.isBlank()) {
            loading = false
            onFailed()
            return
        }

        val binder = MaxNativeAdViewBinder.Builder(layoutRes)
            .setTitleTextViewId(R.id.native_title)
            .setBodyTextViewId(R.id.native_body)
            .setAdvertiserTextViewId(R.id.native_advertiser)
            .setIconImageViewId(R.id.native_icon)
            .setMediaContentViewGroupId(R.id.native_media)
            .setCallToActionButtonId(R.id.native_cta)
            .build()

        val adView = MaxNativeAdView(binder, app)
        val nativeAdLoader = MaxNativeAdLoader(adUnitId, app).apply {
            // The loader it replaces is released; its ad is kept until the new one loads. Stored so
            // the pool's destroy() can release whichever loader is current.
            loader?.destroy()
            loader = this
            setNativeAdListener(object: MaxNativeAdListener(){
                override fun onNativeAdLoadFailed(
                    adUnitId: String,
                    error: MaxError
                ) {
                    // Inside apply this resolves to the loader's own destroy(), tearing down the
                    // failed loader before a retry builds a new one.
                    destroy()
                    if (useFirst && secondaryUnitId.isNotBlank()) {
                        tryLoad(
                            useFirst = false, onLoaded = onLoaded, onFailed = onFailed
                        )
                    } else {
                        loading = false
                        onFailed()
                    }
                }

                override fun onNativeAdLoaded(
                    loadedView: MaxNativeAdView?,
                    ad: MaxAd
                ) {
                    // The previous ad is released before being replaced, so at most one ad is
                    // held.
                    lastAd?.let { destroy(it) }
                    lastAd = ad
                    loading = false
                    if (loadedView != null) {
                        onLoaded(loadedView)
                    } else {
                        // The ad is still kept in lastAd here and is released by the next load or
                        // destroy().
                        onFailed()
                    }
                }
            })
        }
        nativeAdLoader.loadAd(adView)

    }

    fun destroy() {
        // Failures during teardown are swallowed so the fields below are always reset.
        runCatching {
            loader?.let { nl ->
                lastAd?.let { nl.destroy(it) }
                nl.destroy()
            }
        }
        loader = null
        lastAd = null
        loading = false
    }
}

/*
 * Shows one AppLovin MAX banner inside a host container and falls back from a primary to a
 * secondary ad unit when loading fails. attach resets the container, picks the starting unit,
 * builds the view through createBannerView, adds it and starts loading. The view's listener shows
 * the container on a successful load and hides it when display fails. A load failure on the
 * primary unit swaps in a new view for the secondary unit, and any other load failure hides the
 * container.
 */
package com.britefen.appsmarket.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

object BannerHost {
    private fun createBannerView(
        format: MaxAdFormat,
        activity: Activity,
        container: ViewGroup,
        primaryUnitId: String,
        secondaryUnitId: String,
        unitId: String
    ): MaxAdView {
        val adView = MaxAdView(unitId, format, activity)
        val isTablet = AppLovinSdkUtils.isTablet(adView.context)
        // The banner is 90 dp tall on tablets and 50 dp otherwise, converted to pixels; on a phone
        // with density 2.0 that gives 100 px.
        val height = AppLovinSdkUtils.dpToPx(adView.context, if (isTablet) 90 else 50)
        adView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )

        adView.setListener(object: MaxAdViewAdListener{
            override fun onAdExpanded(ad: MaxAd) {}

            override fun onAdCollapsed(ad: MaxAd) {}

            override fun onAdClicked(ad: MaxAd) {}

            override fun onAdDisplayed(ad: MaxAd) {}

            override fun onAdHidden(ad: MaxAd) {}

            override fun onAdLoaded(ad: MaxAd) {
                container.visibility = View.VISIBLE
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                container.visibility = View.GONE
            }

            override fun onAdLoadFailed(
                adUnitId: String,
                error: MaxError
            ) {
                // Only a view loading the primary unit falls back. The fallback view gets unitId =
                // secondaryUnitId, so its own failure takes the else branch and the chain stops
                // after one retry.
                if (unitId == primaryUnitId && !secondaryUnitId.isBlank()) {
                    //try the secondary ad unit as fallback
                    val fallbackView = createBannerView(
                        format = format,
                        activity = activity,
                        container = container,
                        primaryUnitId = primaryUnitId,
                        secondaryUnitId = secondaryUnitId,
                        unitId = secondaryUnitId
                    )
                    // The failed view is removed and destroyed first so the container holds only
                    // one banner.
                    container.removeAllViews()
                    adView.destroy()
                    container.addView(fallbackView)
                    fallbackView.loadAd()
                } else {
                    //all ad units failed, do not show anything
                    container.visibility = View.GONE
                }
            }
        })
        return adView

    }
    fun attach(
        activity: Activity,
        container: ViewGroup,
        primaryUnitId: String,
        secondaryUnitId: String,
        format: MaxAdFormat = MaxAdFormat.BANNER
    ) {
        // Clearing first keeps repeated attach calls from stacking banners; the container stays
        // hidden until onAdLoaded shows it.
        container.removeAllViews()
        container.visibility = View.GONE

        // With no unit configured the container is left empty and hidden.
        if (primaryUnitId.isBlank() && secondaryUnitId.isBlank()) return

        // A blank primary starts straight on the secondary, so with primary "" and secondary "X" a
        // failure on "X" just hides the container.
        val initialAdUnitId = primaryUnitId.ifBlank { secondaryUnitId  }

        val adView = createBannerView(
            format = format,
            activity = activity,
            container = container,
            primaryUnitId = primaryUnitId,
            secondaryUnitId = secondaryUnitId,
            unitId = initialAdUnitId
        )

        container.addView(adView)
        adView.loadAd()
    }
}

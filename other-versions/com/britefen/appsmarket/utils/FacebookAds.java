package com.britefen.appsmarket.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.britefen.appsmarket.R;

/**
 * Places banner and interstitial ads using the placement ids in Constant.
 */
public class FacebookAds {
    private InterstitialAd interstitialAd;
    private AdView adView;
    private AdView adViewBig;
    Context _context;

    public FacebookAds(Context context){
        this._context = context;
    }

    /**
     * Shows an interstitial on every div-th call. The counter is static, so calls from all
     * instances share it. With 6 and 6, the 1st, 7th and 13th calls show ads.
     */
    public void ShowInter(){
        if(Constant.nbr_click % Constant.div == 0){
            ShowInterFB(_context);
        }
        Constant.nbr_click++;
    }

    /**
     * The activity must contain a LinearLayout with id banner_container, which both banner methods
     * fill.
     */
    public void ShowSmallBanner(Activity context){
        // Destroys the previous view before its reference is replaced.
        if (adViewBig != null) {
            adViewBig.destroy();
        }
        // Uses the 250-high rectangle size.
        adViewBig = new AdView(context, Constant.bannerTop, AdSize.RECTANGLE_HEIGHT_250);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) context.findViewById(R.id.banner_container);

        // The container holds one banner, so any earlier one is taken out first.
        adContainer.removeAllViews();
        // Add the ad view to your activity layout
        adContainer.addView(adViewBig);

        // Request an ad
        adViewBig.loadAd();
    }

    public void ShowSmallerBanner(Activity context){
        // Destroys the previous view before its reference is replaced.
        if (adView != null) {
            adView.destroy();
        }
        // Uses the 50-high banner size in the same container.
        adView = new AdView(context, Constant.bannerTop, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) context.findViewById(R.id.banner_container);

        // The container holds one banner, so any earlier one is taken out first.
        adContainer.removeAllViews();
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * Each call creates and loads a new interstitial, which is shown as soon as it loads. A failed
     * load only reaches onError, which does nothing.
     */
    public void ShowInterFB(Context context){
        // Destroys the previous interstitial before its reference is replaced.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, Constant.interTop);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // Showing is done from the load callback because the ad can only be shown once it has
            // loaded.
            @Override
            public void onAdLoaded(Ad ad) {
                // The ad that loaded is shown, not whichever one the field holds by now.
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}

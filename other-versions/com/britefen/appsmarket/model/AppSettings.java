/*
 * Holds private fields for bidding network, native ads and app version.
 */
package com.britefen.appsmarket.model;

import java.util.List;

public class AppSettings {
    private int biddingNetwork;
    private Boolean enableNativeAd;
    private List<Integer> nativeAdPlacement;
    private String appVersion;

}

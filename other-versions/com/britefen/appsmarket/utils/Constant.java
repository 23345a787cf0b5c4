/*
 * Holds mutable static settings shared across the app: the API base URL, the category and country
 * used in the fragments' request URLs, ad placement ids, and the counter that FacebookAds uses to
 * space interstitials.
 */
package com.britefen.appsmarket.utils;

public class Constant {

    public static String URL_API = "https://apps-api.example/api/";

    public static String category_id = "APPLICATION";
    public static String category_name = " ";
    public static String country_id = "US";

    public static String apps_id = " ";
    public static String apps_name = " ";

    public static String dialog_app_name;
    public static String dialog_app_link;


    /**
     * ShowInter shows an ad when nbr_click % div is 0, then increments; starting at 6 with div 6,
     * ads show at counts 6, 12, 18. div must not be zero.
     */
    public static int nbr_click = 6;
    public static int div = 6;
    public static String interTop = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String nativeTop = "YOUR_NATIVE_TOP_PLACEMENT_ID";
    public static String bannerTop = "YOUR_BANNER_PLACEMENT_ID";
    public static String nativeAds = "YOUR_NATIVE_PLACEMENT_ID";
}

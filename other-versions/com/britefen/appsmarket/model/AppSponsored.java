/*
 * Holds one sponsored app listing: title, app and developer ids, icon, currency, price and score,
 * each with a getter and a setter. The empty constructor leaves every field null, and the full
 * constructor sets all seven.
 */
package com.britefen.appsmarket.model;

public class AppSponsored {

    private String title;

    private String appId;

    private String icon;
    private String devId;
    private String currency;

    /**
     * Price and score are boxed Floats, so either can be null. Unboxing a null one into a float
     * throws NullPointerException, so callers must check first.
     */
    private Float price;
    private Float score;

    public AppSponsored() {}

    public AppSponsored(String title, String appId, String icon, String devId, String currency, Float price, Float score) {
        this.title = title;
        this.appId = appId;
        this.icon = icon;
        this.devId = devId;
        this.currency = currency;
        this.price = price;
        this.score = score;
    }

    public String getAppId() {
        return appId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDevId() {
        return devId;
    }

    public String getIcon() {
        return icon;
    }

    public Float getPrice() {
        return price;
    }

    public Float getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Holds one listed app as six strings, which the fragments fill from the JSON fields appId, title,
 * icon, url, developer and score, in that constructor order. Each field has a getter and a setter
 * that replace it independently.
 */
package com.britefen.appsmarket.model;

public class Apps {

    private String apps_id;
    private String apps_name;
    private String apps_icon;
    private String apps_link;
    private String apps_author;
    private String apps_rating;

    /**
     * Leaves every field null until the setters are called.
     */
    public Apps(){}

    /**
     * Argument order matters, since the fragments pass values positionally; the rating arrives
     * last and is kept as a string, not a number.
     */
    public Apps(String id, String name, String icon, String link, String author, String rating) {
        this.apps_id = id;
        this.apps_name = name;
        this.apps_icon = icon;
        this.apps_link = link;
        this.apps_author = author;
        this.apps_rating = rating;
    }

    public String getApps_id() {
        return apps_id;
    }
    public void setApps_id(String setApps_id) {
        this.apps_id = setApps_id;
    }

    public String getApps_name() {
        return apps_name;
    }
    public void setApps_name(String setApps_name) {
        this.apps_name = setApps_name;
    }

    public String getApps_icon() {
        return apps_icon;
    }
    public void setApps_icon(String setApps_icon) {
        this.apps_icon = setApps_icon;
    }

    public String getApps_link() {
        return apps_link;
    }
    public void setApps_link(String setApps_link) {
        this.apps_link = setApps_link;
    }

    public String getApps_author() {
        return apps_author;
    }
    public void setApps_author(String setApps_author) {
        this.apps_author = setApps_author;
    }

    public String getApps_rating() {
        return apps_rating;
    }
    public void setApps_rating(String setApps_rating) {
        this.apps_rating = setApps_rating;
    }
}

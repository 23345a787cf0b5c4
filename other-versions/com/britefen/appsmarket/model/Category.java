/*
 * Holds a category's display name and the identifier passed as id and stored as cat_uname; with no
 * setters, both stay fixed after construction.
 */
package com.britefen.appsmarket.model;

public class Category {
    private String cat_name;
    private String cat_uname;

    public Category(String name, String id) {
        this.cat_name = name;
        this.cat_uname = id;
    }

    public String getCat_name() {
        return cat_name;
    }
    public String getCat_uname() {
        return cat_uname;
    }
}

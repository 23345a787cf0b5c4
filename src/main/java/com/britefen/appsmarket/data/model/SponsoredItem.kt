/*
 * Holds one sponsored app listing as an immutable value; every field has a default, so it can be
 * built with no arguments.
 */
package com.britefen.appsmarket.data.model

data class SponsoredItem(
    val title: String = "",
    val appId: String = "",
    val url: String = "",
    val icon: String = "",
    val developer: String = "",
    val currency: String = "",
    val price: Double = 0.0,
    val free: Boolean = false,
    val summary: String = "",
    val scoreText: String = "",
    val score: Double = 0.0,
    val appRank: Int = 0
)

/*
 * Holds one app listing's fields; every property has a default, so an instance can be built
 * without arguments.
 */
package com.britefen.appsmarket.data.model

data class AppItem(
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
    val score: Double = 0.0
)

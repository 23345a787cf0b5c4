/*
 * Turns an AppItem into the strings a list row shows, adding a sponsored flag that the caller
 * sets.
 */
package com.britefen.appsmarket.data.model

import com.britefen.appsmarket.App
import com.britefen.appsmarket.R

data class AppItemDisplay(
    val appId: String,
    val title: String,
    val iconUrl: String,
    val developer: String,
    val priceText: String,
    val scoreText: String,
    val isSponsored: Boolean = false
) {
    companion object {
        fun fromApp(item: AppItem, isSponsored: Boolean = false): AppItemDisplay {
            return AppItemDisplay(
                appId = item.appId ?: "",
                title = item.title ?: "",
                iconUrl = item.icon ?: "",
                developer = item.developer ?: "",
                priceText = if (item.free) {
                    App.instance.getString(R.string.free)
                } else {
                    "${item.currency ?: ""} ${item.price}"
                },
                scoreText = item.scoreText ?: "",
                isSponsored = isSponsored
            )
        }
    }
}

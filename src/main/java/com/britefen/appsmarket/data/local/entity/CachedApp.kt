/*
 * Maps fetched AppItem records to rows of the apps_cache table and back, adding category,
 * collection, lang, country and fetch time as cache metadata.
 */
package com.britefen.appsmarket.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.britefen.appsmarket.data.model.AppItem

/**
 * appId alone is the key, so one app listed under several categories or collections maps to a
 * single row.
 */
@Entity(tableName = "apps_cache")
data class CachedApp(
    @PrimaryKey val appId: String,
    val title: String,
    val url: String,
    val icon: String,
    val developer: String,
    val currency: String,
    val price: Double,
    val free: Boolean,
    val summary: String,
    val scoreText: String,
    val score: Double,
    val category: String,
    val collection: String,
    val lang: String,
    val country: String,
    val fetchedAt: Long
) {
    /**
     * Only the AppItem fields come back; the category, collection, lang, country and fetchedAt
     * columns are dropped.
     */
    fun toAppItem() = AppItem(
        title = title, appId = appId, url = url, icon = icon,
        developer = developer, currency = currency, price = price,
        free = free, summary = summary, scoreText = scoreText, score = score
    )

    companion object {
        // Null strings from AppItem become empty strings because every column is non-null; an item
        // with a null appId gets the key "" and shares it with any other such item.
        fun from(
            item: AppItem,
            fetchedAt: Long,
            category: String,
            collection: String,
            lang: String,
            country: String
        ) = CachedApp(
            appId = item.appId ?: "",
            title = item.title ?: "",
            url = item.url ?: "",
            icon = item.icon ?: "",
            developer = item.developer ?: "",
            currency = item.currency ?: "",
            price = item.price,
            free = item.free,
            summary = item.summary ?: "",
            scoreText = item.scoreText ?: "",
            score = item.score,
            category = category,
            collection = collection,
            lang = lang,
            country = country,
            fetchedAt = fetchedAt
        )
    }
}

/*
 * Builds the app list for one collection and category from a local database cache, keyed by
 * category, collection, language and country, and refreshes it from the remote API by age.
 * getMergedList reads the cached rows, and the age of the oldest row decides whether to serve
 * them, refetch, or fall back to them when a fetch fails. It then wraps each app for display. When
 * sponsored apps are enabled and the device is online, it fetches sponsored entries and inserts
 * them into that list by rank.
 */
package com.britefen.appsmarket.data.repository

import android.content.Context
import com.britefen.appsmarket.App
import com.britefen.appsmarket.config.AppConfig
import com.britefen.appsmarket.data.local.AppDatabase
import com.britefen.appsmarket.data.local.entity.CachedApp
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.model.AppItemDisplay
import com.britefen.appsmarket.data.remote.RetrofitClient
import com.britefen.appsmarket.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainRepository(private val ctx: Context) {

    private val dao = AppDatabase.getInstance(ctx).appCacheDao()
    private val api = RetrofitClient.apiService

    private val cacheTTL = 12 * 60 * 60 * 1000L          // 12h
    private val checkAgainTTL = 6 * 60 * 60 * 1000L      // Re-check after 6h

    /**
     * All database and network work runs on the IO dispatcher.
     */
    suspend fun getMergedList(collection: String, category: String): List<AppItemDisplay> =
        withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            // The context must be the App instance; any other Context makes this cast throw.
            val app = ctx as App
            
            val apiKey = AppConfig.asoApiKey
            val language = app.playLanguage
            val country = app.playCountry

            val cached = dao.getAll(category, collection, language, country)
            // The oldest row sets the age, so one stale row ages the whole list. No rows gives 0,
            // which makes the age about the current time, above both limits. Rows fetched 7h and
            // 2h ago give 7h, which takes the middle branch.
            val oldestTimestamp = cached.minOfOrNull { it.fetchedAt } ?: 0L
            val cacheAge = now - oldestTimestamp

            val result: List<AppItem> =
                if (cached.isEmpty() || cacheAge > cacheTTL) {
                    // An empty cache or one older than 12h is refetched. A fetched list replaces
                    // the old rows; if the fetch fails, the old rows are kept with their own times.
                    val fresh = try {
                        api.getApps(apiKey, language, country, collection, category).data
                    } catch (e: Exception) {
                        null
                    }
                    val finalList = fresh ?: cached.map { it.toAppItem() }
                    if (fresh != null) {
                        // Every row from one fetch is stamped with the same now, which is also the
                        // cutoff passed to the delete below.
                        dao.insertAll(finalList.map { CachedApp.from(it, now, category, collection, language, country) })
                        dao.deleteOlderThan(category, collection, language, country, now)
                    }
                    finalList
                } else if (cacheAge > checkAgainTTL) {
                    val fresh = try {
                        api.getApps(apiKey, language, country, collection, category).data
                    } catch (e: Exception) {
                        null
                    }
                    val finalList = fresh ?: cached.map { it.toAppItem() }
                    if (!fresh.isNullOrEmpty()) {
                        dao.insertAll(finalList.map { CachedApp.from(it, now, category, collection, language, country) })
                        // Apps that the fresh list no longer holds leave the cache.
                        dao.deleteOlderThan(category, collection, language, country, now)
                    }
                    finalList
                } else {
                    // Under 6h the cache is served without any network call.
                    cached.map { it.toAppItem() }
                }

            val displayList = result.map { AppItemDisplay.fromApp(it, false) }.toMutableList()

            // Inject Sponsored Apps if enabled
            if (AppConfig.sponsoredAppsEnabled && displayList.isNotEmpty() && NetworkUtils.isNetworkAvailable(ctx)) {
                try {
                    // A failure here or in the loop stops adding, but sponsored items already
                    // inserted stay in the list.
                    val sponsoredRes = api.getSponsored(apiKey)
                    sponsoredRes.data.forEach { sponsored ->
                        val sponsoredItem = AppItem(
                            title = sponsored.title,
                            appId = sponsored.appId,
                            url = sponsored.url,
                            icon = sponsored.icon,
                            developer = sponsored.developer,
                            currency = sponsored.currency,
                            price = sponsored.price,
                            free = sponsored.free,
                            summary = sponsored.summary,
                            scoreText = sponsored.scoreText,
                            score = sponsored.score
                        )
                        val displayItem = AppItemDisplay.fromApp(sponsoredItem, true)
                        // Ensure rank is within bounds of the current list
                        val insertIndex = (sponsored.appRank - 1).coerceIn(0, displayList.size)
                        displayList.add(insertIndex, displayItem)
                    }
                } catch (e: Exception) {
                    // Ignore errors to avoid breaking normal app flow
                }
            }

            displayList
        }

}

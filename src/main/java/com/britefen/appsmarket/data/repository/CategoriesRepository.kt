/*
 * Returns category names mapped to keys for the current app language. Cached rows are served while
 * fresh; otherwise the categories are fetched again, filtered, and stored in place of the old
 * rows.
 */
package com.britefen.appsmarket.data.repository

import android.content.Context

import com.britefen.appsmarket.config.AppConfig
import com.britefen.appsmarket.data.local.dao.CategoryDao
import com.britefen.appsmarket.data.local.entity.CategoryEntity
import com.britefen.appsmarket.data.remote.ApiService
import com.britefen.appsmarket.util.PrefsRepository

class CategoriesRepository(
    private val ctx: Context,
    private val api: ApiService,
    private val dao: CategoryDao
) {
    /**
     * These are matched against category keys, not display names, when remote results are
     * filtered.
     */
    private val blocked = setOf(
        "DATING",
        "FAMILY_BRAINFUN",
        "FAMILY_EDUCATION",
        "FAMILY_ACTION"
    )
    /**
     * Computed as a Long because 30 days is 2,592,000,000 ms, which is larger than Int.MAX_VALUE.
     */
    private val TTL_MS = 30L * 24 * 60 * 60 * 1000  // 30 days in ms

    /**
     * Fetch categories either from local cache or remote API if stale.
     */
    suspend fun fetchCategories(): Map<String, String> {
        val lang = PrefsRepository.getAppLanguage(ctx)
        val now = System.currentTimeMillis()

        // 1) try reading cached rows
        val cached = dao.getByLang(lang)
        if (cached.isNotEmpty()) {
            // The oldest fetchedAt decides freshness, so the whole cached set expires at once.
            val oldest = cached.minOf { it.fetchedAt }
            if (now - oldest < TTL_MS) {
                return cached.filter{ it.name.isNotBlank()&& it.key.isNotBlank() }.map { it.name  to it.key } .toMap()
            }
        }

        // 2) fallback to remote API
        val apiKey = AppConfig.asoApiKey
        val resp = api.getCategories(apiKey, lang)
        // Gson can leave data null despite its non-null type, so this falls back to an empty map.
        val raw = resp.data ?: emptyMap()

        // 3) drop blank and blocked entries
        var names = raw
            .filter { it.key.isNotBlank()&& it.value.isNotBlank()}

        names = names.filterValues { it !in blocked }

        // 4) store fresh entries
        dao.deleteByLang(lang)
        val entities = names.map { (name, key) ->
            CategoryEntity(name, key, lang, now)
        }
        dao.insertAll(entities)

        return names
    }
}

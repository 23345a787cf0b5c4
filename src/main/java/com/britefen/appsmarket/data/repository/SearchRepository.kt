/*
 * Searches apps by query and category, with language and country from the App instance and the API
 * key stored in shared preferences.
 */
package com.britefen.appsmarket.data.repository

import android.content.Context
import com.britefen.appsmarket.App
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.remote.ApiService

class SearchRepository(private val ctx: Context, private val api: ApiService) {
    suspend fun searchApps(query: String, category: String = "all"): List<AppItem> {
        val language = App.instance.playLanguage
        val country = App.instance.playCountry
        val apiKey = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("pref_api_key", "") ?: ""
        // A response without data yields an empty list.
        return api.searchApps(apiKey, query, language, country, category).data ?: emptyList()
    }
}

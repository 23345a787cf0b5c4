package com.britefen.appsmarket.data.repository

import android.content.Context

import com.britefen.appsmarket.App
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.model.DeveloperAppsResponse
import com.britefen.appsmarket.data.remote.ApiResponse
import com.britefen.appsmarket.data.remote.ApiService

class DeveloperAppsRepository(
    private val ctx: Context,
    private val api: ApiService
) {
    /**
     * Fetches apps for the given developer ID.
     * Returns the apps list from the response.
     */
    suspend fun fetchDeveloperApps(devId: String): List<AppItem> {
        // Language and country come from App.instance and are read on every call.
        val app = App.instance
        val lang = app.playLanguage
        val country = app.playCountry
        val prefs = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The key comes from shared preferences rather than AppConfig, while the interceptor
        // still adds AppConfig's key.
        val apiKey = prefs.getString("pref_api_key", "") ?: ""
        val resp: ApiResponse<DeveloperAppsResponse> = api.getDeveloperApps(
            apiKey, devId, lang, country
        )
        return resp.data.apps
    }
}

/*
 * Fetches the reviews of one app in the given sort order, using the language and country held by
 * the App instance and an API key read from shared preferences.
 */
package com.britefen.appsmarket.data.repository

import android.content.Context
import com.britefen.appsmarket.App
import com.britefen.appsmarket.data.model.Review
import com.britefen.appsmarket.data.remote.ApiService

class ReviewsRepository(private val ctx: Context, private val api: ApiService) {
    suspend fun fetchReviews(appId: String, sort: String): List<Review> {
        val language = App.instance.playLanguage
        val country = App.instance.playCountry
        // Uses the stored key, not AppConfig's. A missing key gives an empty string.
        val apiKey = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("pref_api_key", "") ?: ""
        // API errors are not caught here and reach the caller.
        return api.getAppReviews(apiKey, appId, language, country, sort).data
    }
}

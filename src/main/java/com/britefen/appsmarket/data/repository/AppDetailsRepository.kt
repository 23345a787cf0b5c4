/*
 * Loads an app's full details and its similar apps through ApiService, using the Play language and
 * country held by the application object. Both calls throw when the envelope reports failure.
 */
package com.britefen.appsmarket.data.repository

import android.content.Context

import com.britefen.appsmarket.App
import com.britefen.appsmarket.config.AppConfig
import com.britefen.appsmarket.data.model.AppDetails
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.remote.ApiService

class AppDetailsRepository(
    private val ctx: Context,
    private val api: ApiService
) {
    /**
     * The cast throws ClassCastException unless ctx is the App instance, so callers must pass the
     * application context.
     */
    val appCtx = ctx as App
    /**
     * These values are read once, at construction, so this instance never sees later changes to
     * the key, language or country.
     */
    val apiKey = AppConfig.asoApiKey
    val playLang = appCtx.playLanguage
    val playCountry = appCtx.playCountry

    /**
     * Fetch full app details
     */
    suspend fun fetchAppDetails(appId: String): AppDetails {
        val resp = api.getAppDetails(
            apiKey,
            appId,
            playLang,
            playCountry
        )
        if (!resp.success) {
            throw Exception("Unable to load app details")
        }
        return resp.data
    }

    /**
     * Fetch similar apps for a given appId
     */
    suspend fun fetchSimilar(appId: String): List<AppItem> {
        val resp = api.getSimilarApps(
            apiKey,
            appId,
            playLang,
            playCountry
        )
        if (!resp.success) {
            throw Exception("Unable to load similar apps")
        }
        return resp.data
    }
}

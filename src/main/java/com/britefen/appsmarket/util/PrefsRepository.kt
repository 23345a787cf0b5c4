/*
 * Reads settings values from the app's default SharedPreferences, so callers need only a Context.
 */
package com.britefen.appsmarket.util

import android.content.Context
import androidx.preference.PreferenceManager

object PrefsRepository {
    /** The app language chosen in settings, "en" until one is saved. */
    fun getAppLanguage(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString("pref_app_language", "en") ?: "en"
}

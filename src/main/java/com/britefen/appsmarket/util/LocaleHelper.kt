/*
 * Builds contexts whose resources follow a chosen app language instead of the device setting.
 */
package com.britefen.appsmarket.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object LocaleHelper {
    /**
     * Returns a context whose resources use [language], with the layout direction of that locale.
     */
    fun wrap(context: Context, language: String): Context {
        val locale = Locale(language)
        // Also sets the process-wide default Locale, so formatting outside this context changes
        // too.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }
}

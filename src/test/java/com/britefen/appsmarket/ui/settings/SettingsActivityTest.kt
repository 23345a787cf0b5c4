/*
 * Checks the settings screen. The theme, store country, store language and app language choices
 * are stored and take effect. The help entries open the FAQ, the about dialog and the remove-ads
 * dialog. The controller is built once per test but only set up inside each test. The fragment is
 * looked up again for every step rather than kept.
 */
package com.britefen.appsmarket.ui.settings

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.local.AppDatabase
import com.britefen.appsmarket.data.repository.MainRepository
import com.britefen.appsmarket.ui.common.RemoveAdsDialogFragment
import com.britefen.appsmarket.ui.faq.FAQActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : AppTest() {

    /**
     * JUnit makes a new test instance per test, so each test gets its own controller.
     */
    private val controller = Robolectric.buildActivity(SettingsActivity::class.java)

    /**
     * idle commits pending fragment work, such as a reload after a language change, before the
     * fragment is looked up again.
     */
    private fun settings(): SettingsFragment {
        val activity = controller.get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
    }

    private fun choose(key: String, value: String) {
        // Sets the value directly, and idle lets its effects run before any checks.
        settings().findPreference<ListPreference>(key)!!.value = value
        idle()
    }

    @Test
    fun preferencesAreStoredAndApplied() {
        controller.setup()
        choose("pref_theme", "dark")
        // The dark choice maps to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Another store country and language go with the next list request, which the cache keys by.
        choose("pref_play_country", "gb")
        choose("pref_play_language", "fr")
        val app = RuntimeEnvironment.getApplication()
        // A new repository request for top paid in education reflects the chosen country, with
        // prices in pounds. The cache then holds exactly one row under that category, collection,
        // language and country key.
        val list = runBlocking { MainRepository(app).getMergedList("TOP_PAID", "EDUCATION") }
        assertEquals("GBP 5.99", list.first().priceText)
        assertEquals(1, runBlocking { AppDatabase.getInstance(app).appCacheDao().getAll("EDUCATION", "TOP_PAID", "fr", "gb") }.size)

        // Another app language reloads the screen in it.
        choose("pref_app_language", "fr")
        val theme = settings().findPreference<Preference>("pref_theme")!!
        // After the app language changes, the category and the theme entry show their French
        // titles.
        assertEquals(listOf("Paramètres", "Thème"), listOf(theme.parent!!.title, theme.title))
    }

    @Test
    fun helpEntriesOpenTheFaqTheirDialogsAndRemoveAds() {
        controller.setup()
        settings().findPreference<Preference>("faq")!!.performClick()
        assertEquals(FAQActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)

        // The about dialog's button closes it.
        settings().findPreference<Preference>("about")!!.performClick()
        val about = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("About Us", about.findViewById<TextView>(R.id.dialog_title).text)
        assertTrue(about.findViewById<TextView>(R.id.dialog_content).text.startsWith("AppsMarket lists"))
        about.findViewById<View>(R.id.dialog_button).performClick()
        assertFalse(about.isShowing)

        // Remove ads opens the remove-ads dialog in the settings fragment's manager under the
        // "remove_ads" tag.
        settings().findPreference<Preference>("remove_ads")!!.performClick()
        idle()
        assertTrue(settings().parentFragmentManager.findFragmentByTag("remove_ads") is RemoveAdsDialogFragment)
    }
}

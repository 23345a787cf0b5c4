/*
 * Checks CategoriesActivity. It lists category names in the app language, which the test name says
 * excludes blocked and blank ones, and opens a category. It reloads the names when the language
 * preference changes, falls back to cached names without the server, and shows or hides the
 * no-internet bar as the network comes and goes.
 */
package com.britefen.appsmarket.ui.categories

import android.net.ConnectivityManager
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ui.category.CategoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CategoriesActivityTest : AppTest() {

    /**
     * Waits until the progress bar is gone, so rows are loaded before any assertion.
     */
    private fun launch() = launchLoaded(CategoriesActivity::class.java)

    /**
     * Reads only rows that have R.id.categoryName, so ad slots are skipped.
     */
    private fun names(activity: CategoriesActivity) =
        rowTexts(activity.findViewById(R.id.recyclerCategories), R.id.categoryName)

    @Test
    fun listsTheCategoriesInTheAppLanguageWithoutBlockedOrBlankOnesAndOpensOne() {
        // An ad slot after every two categories, so rows and list positions differ.
        configure("native_ad_interval" to "2")
        val activity = launch()
        assertEquals("Categories", activity.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
        assertEquals(listOf("Puzzle", "Tools", "Productivity", "Education"), names(activity))

        // With a slot after every two, child 0 is Puzzle and child 1 is Tools. This also checks
        // that the click resolves the row's category, not its raw adapter position.
        activity.findViewById<RecyclerView>(R.id.recyclerCategories).getChildAt(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, next.component?.className)
        // The key and the shown name travel as intent extras.
        assertEquals("TOOLS", next.getStringExtra("EXTRA_CATEGORY_KEY"))
        assertEquals("Tools", next.getStringExtra("EXTRA_CATEGORY_NAME"))

        // A new app language reloads the names in it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_app_language", "fr").commit()
        waitUntil { names(activity).firstOrNull() == "Casse-tête" }
        assertEquals(listOf("Casse-tête", "Outils", "Productivité", "Éducation"), names(activity))

        // Without the stand-in the names come from the cache.
        stopServer()
        // A new screen with no server still shows the French names that the previous load cached.
        assertEquals(listOf("Casse-tête", "Outils", "Productivité", "Éducation"), names(launch()))
    }

    @Test
    fun theNoInternetBarFollowsTheNetwork() {
        val activity = launch()
        val bar = activity.findViewById<View>(R.id.noInternetBar)
        assertEquals(View.GONE, bar.visibility)
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        // onLost on every registered callback makes the network look gone.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        // Runs the visibility change that the callback posted.
        idle()
        assertEquals(View.VISIBLE, bar.visibility)
        // A validated network makes the bar hide again.
        reportValidatedNetwork()
        idle()
        assertEquals(View.GONE, bar.visibility)
    }
}

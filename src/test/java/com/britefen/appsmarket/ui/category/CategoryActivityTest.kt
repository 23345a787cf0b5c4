/*
 * Checks CategoryActivity. It shows a category's TOP_FREE list under the name passed in, switches
 * collection from the filter dialog and navigates from the side menu. A slow answer for an earlier
 * choice must not replace the list of the last choice, and the screen closes without a category.
 */
package com.britefen.appsmarket.ui.category

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ui.auth.AuthActivity
import com.britefen.appsmarket.ui.main.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest : AppTest() {

    /**
     * Titles of the app rows only; rows without tvTitle, such as ad slots, are left out.
     */
    private fun titles(activity: CategoryActivity) = rowTexts(activity.findViewById(R.id.recyclerApps), R.id.tvTitle)

    @Test
    fun showsTheCategorysTopFreeAppsUnderItsNameAndTopPaidFromTheFilter() {
        // Both extras are set the way CategoriesActivity sets them.
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java)
            .putExtra("EXTRA_CATEGORY_KEY", "TOOLS").putExtra("EXTRA_CATEGORY_NAME", "Tools")
        val activity = Robolectric.buildActivity(CategoryActivity::class.java, intent).setup().get()
        // Waits until the list is visible, so the first load is done before titles are read.
        waitUntil { activity.findViewById<View>(R.id.recyclerApps).visibility == View.VISIBLE }
        assertEquals("Tools", activity.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
        assertEquals(listOf("Bright Flashlight", "Doc Scanner Pro", "File Manager Plus", "Math Tutor"), titles(activity))

        // The filter button opens an AlertDialog of collections. The second entry asks for
        // TOP_PAID, the collection the next test holds.
        activity.findViewById<View>(R.id.go_filter).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The new collection loads asynchronously, so the test waits until its first title
        // appears.
        waitUntil { titles(activity).firstOrNull() == "Doc Scanner Pro" }
        assertEquals(listOf("Doc Scanner Pro", "Doc Scanner Pro", "Unit Converter", "Math Tutor"), titles(activity))

        val menu = activity.findViewById<NavigationView>(R.id.main_menu).menu
        // performIdentifierAction runs the item's menu handling as a tap would. Login opens
        // AuthActivity, and home opens MainActivity and finishes this screen.
        menu.performIdentifierAction(R.id.menu_login, 0)
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        menu.performIdentifierAction(R.id.menu_home, 0)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLastChosenCollectionKeepsItsListWhenAnEarlierChoiceIsAnsweredLater() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java)
            .putExtra("EXTRA_CATEGORY_KEY", "TOOLS").putExtra("EXTRA_CATEGORY_NAME", "Tools")
        val activity = launchLoaded(CategoryActivity::class.java, intent)
        // Holds the answer for TOP_PAID, the second entry's collection, until the latch is counted
        // down.
        val paid = hold("collection=TOP_PAID")
        // Picks the second entry, whose answer is held, and then the third, so the third is the
        // last choice.
        for (which in listOf(1, 2)) {
            activity.findViewById<View>(R.id.go_filter).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())
            idle()
        }
        // The third choice's answer arrives and shows its list.
        waitUntil { activity.findViewById<View>(R.id.recyclerApps).visibility == View.VISIBLE }
        val grossing = titles(activity)
        // Releasing the older TOP_PAID answer only now makes it land after the later one.
        paid.countDown()
        // Gives the late answer time to reach the main looper.
        settle()
        // The late answer was ignored, so the last choice's list stands.
        assertEquals(grossing, titles(activity))
    }

    @Test
    fun withoutACategoryTheScreenCloses() {
        // No intent extras means no category key, so the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(CategoryActivity::class.java).setup().get().isFinishing)
    }
}

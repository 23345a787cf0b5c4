/*
 * Checks the app details screen for an app id passed as an extra. The checks cover the header
 * fields, a description that folds past 200 characters, a full-screen screenshot viewer and a
 * similar-apps list. They also cover the intents for reviews, the developer's apps and the store
 * listing. A short description and a free or priced app show the other branches. Without an app
 * id, the screen closes at once.
 */
package com.britefen.appsmarket.ui.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ui.developer.DeveloperAppsActivity
import com.britefen.appsmarket.ui.reviews.ReviewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDetailsActivityTest : AppTest() {

    /**
     * With an id, both extras are set, and the visible similar-apps list is taken as the sign that
     * loading has finished. Without an id, no extras are sent and there is no wait, because the
     * activity finishes straight away.
     */
    private fun launch(appId: String?): AppDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity::class.java)
        if (appId != null) intent.putExtra("EXTRA_APP_ID", appId).putExtra("EXTRA_APP_NAME", "Block Puzzle Classic")
        val activity = Robolectric.buildActivity(AppDetailsActivity::class.java, intent).setup().get()
        if (appId != null) waitUntil { activity.findViewById<View>(R.id.rvSimilarApps).visibility == View.VISIBLE }
        return activity
    }

    private fun AppDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each call removes one intent from the shadow's queue. The checks below therefore read the
     * started activities in the order they were started.
     */
    private fun AppDetailsActivity.next() = shadowOf(this).nextStartedActivity

    @Test
    fun showsTheAppWithItsScreenshotsSimilarAppsReviewsDeveloperAndStoreLink() {
        val activity = launch("com.example.blockpuzzle")
        assertEquals(listOf("Block Puzzle Classic", "Brickworks Games", "4.5", "Everyone", "Free", "50,000,000+"),
            listOf(R.id.app_title, R.id.app_developer, R.id.app_score, R.id.app_contentRating, R.id.app_price,
                R.id.app_install).map { activity.text(it) })
        assertTrue(activity.text(R.id.app_desc).startsWith("Block Puzzle Classic is the block game"))

        // Past 200 characters the description folds to six lines, with see more and see less.
        val desc = activity.findViewById<TextView>(R.id.app_desc)
        // The long description starts at six lines. See more lifts the limit to Int.MAX_VALUE, and
        // see less brings it back to six.
        assertEquals(6, desc.maxLines)
        activity.findViewById<View>(R.id.see_more).performClick()
        assertEquals(Int.MAX_VALUE, desc.maxLines)
        activity.findViewById<View>(R.id.see_less).performClick()
        assertEquals(6, desc.maxLines)

        // The second screenshot opens full screen on the second one, with a close button.
        val shots = activity.findViewById<RecyclerView>(R.id.rvScreenshots)
        rowTexts(shots, 0)
        // Tapping index 1 opens the dialog at position 1 of three screenshots. The pager scrolls
        // asynchronously, so the test waits for the first visible item to become 1.
        shots.getChildAt(1).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("screenshots") as ScreenshotDialogFragment
        val pager = dialog.requireView().findViewById<RecyclerView>(R.id.dialogPager)
        waitUntil { (pager.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 1 }
        assertEquals(3, pager.adapter!!.itemCount)
        dialog.requireView().findViewById<View>(R.id.btnClose).performClick()
        idle()
        // Close dismisses the dialog, and a null lookup by its tag shows that the fragment has
        // been removed.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("screenshots"))

        val similar = activity.findViewById<RecyclerView>(R.id.rvSimilarApps)
        assertEquals(listOf("Sudoku Pro", "Word Cross", "Maze Master"), rowTexts(similar, R.id.similarTitle))
        similar.getChildAt(0).performClick()
        // Tapping the first similar row starts another details screen with that row's app id.
        assertEquals("com.example.sudokupro", activity.next().getStringExtra("EXTRA_APP_ID"))

        activity.findViewById<View>(R.id.goToReviews).performClick()
        val reviews = activity.next()
        assertEquals(ReviewsActivity::class.java.name, reviews.component?.className)
        assertEquals("com.example.blockpuzzle", reviews.getStringExtra("EXTRA_APP_ID"))

        activity.findViewById<View>(R.id.app_developer).performClick()
        val developer = activity.next()
        assertEquals(DeveloperAppsActivity::class.java.name, developer.component?.className)
        // The developer's display name, not a separate key, is what goes in EXTRA_DEV_ID.
        assertEquals("Brickworks Games", developer.getStringExtra("EXTRA_DEV_ID"))

        activity.findViewById<View>(R.id.go_to_store).performClick()
        // The store button opens the app's web store listing, built from the app id.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.blockpuzzle", activity.next().dataString)
    }

    @Test
    fun aShortDescriptionDoesNotFoldAndNoAppIdClosesTheScreen() {
        // This app's description is short, so see more stays GONE, and its price shows as a dollar
        // amount instead of Free.
        val activity = launch("com.example.sudokupro")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.see_more).visibility)
        assertEquals("$2.99", activity.text(R.id.app_price))

        // With no app id extra, the activity finishes during setup.
        assertTrue(launch(null).isFinishing)
    }
}

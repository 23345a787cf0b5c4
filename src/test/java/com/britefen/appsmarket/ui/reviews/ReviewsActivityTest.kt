/*
 * Checks the reviews screen for one app. Reviews start newest first, each row shows its score,
 * text, thumbs count, rating bar and date, and choosing a sort option reorders the list. An app
 * without reviews shows no_data.
 */
package com.britefen.appsmarket.ui.reviews

import android.content.Intent
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ReviewsActivityTest : AppTest() {

    private fun launch(appId: String) = launchLoaded(ReviewsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ReviewsActivity::class.java).putExtra("EXTRA_APP_ID", appId))

    private fun ReviewsActivity.users() = rowTexts(findViewById(R.id.recyclerReviews), R.id.userName)

    /**
     * Unlike the main screen's filter, tapping an item applies the sort with no confirm button.
     * The wait needs the progress bar gone and the list visible.
     */
    private fun ReviewsActivity.sortBy(which: Int) {
        findViewById<View>(R.id.go_filter).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())
        waitUntil { findViewById<View>(R.id.progressBar).visibility == View.GONE && findViewById<View>(R.id.recyclerReviews).visibility == View.VISIBLE }
    }

    @Test
    fun listsTheAppsReviewsNewestFirstAndTheSortDialogReordersThem() {
        val activity = launch("com.example.blockpuzzle")
        // In newest-first order, Ben comes first.
        assertEquals(listOf("Ben", "Ana", "Chloé"), activity.users())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerReviews)
        // The first row's score text, review text and thumbs count. Its rating bar shows the same
        // 2 as the score text.
        assertEquals(listOf("2", "Too many ads.", "25"), listOf(R.id.reviewScore, R.id.reviewText, R.id.reviewThumbs)
            .map { rowTexts(list, it).first() })
        assertEquals(2f, list.getChildAt(0).findViewById<RatingBar>(R.id.reviewRating).rating)
        // Only the year is checked in the date text, because the rest depends on locale
        // formatting.
        assertTrue(rowTexts(list, R.id.reviewDate).first().contains("2025"))

        // Option 1 gives Ana, Chloé, Ben, and option 2 gives Ben, Chloé, Ana.
        activity.sortBy(1)
        assertEquals(listOf("Ana", "Chloé", "Ben"), activity.users())
        activity.sortBy(2)
        assertEquals(listOf("Ben", "Chloé", "Ana"), activity.users())
    }

    @Test
    fun anAppWithoutReviewsShowsNoData() {
        assertEquals(View.VISIBLE, launch("com.example.flashlight").findViewById<View>(R.id.no_data).visibility)
    }
}

/*
 * Checks the home screen. It covers the ranked top charts with sponsored rows, and switching
 * collections through the filter dialog, where only the latest choice may update the list. It also
 * covers the offline and empty states, the drawer entries for signed-out and signed-in users, the
 * rating dialog, the exit confirmation and the update prompt driven by remote config. launchLoaded
 * returns the activity after its list has loaded, and the alerts are read back from Robolectric's
 * latest dialog.
 */
package com.britefen.appsmarket.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.config.RemoteConfigManager
import com.britefen.appsmarket.ui.auth.AuthActivity
import com.britefen.appsmarket.ui.categories.CategoriesActivity
import com.britefen.appsmarket.ui.common.UpdateDialogFragment
import com.britefen.appsmarket.ui.details.AppDetailsActivity
import com.britefen.appsmarket.ui.profile.ProfileActivity
import com.britefen.appsmarket.ui.search.SearchActivity
import com.britefen.appsmarket.ui.settings.SettingsActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    /**
     * All tests start from a loaded main screen.
     */
    private fun launch() = launchLoaded(MainActivity::class.java)

    private fun titles(activity: Activity) = rowTexts(activity.findViewById(R.id.recyclerApps), R.id.tvTitle)

    /**
     * Only valid right after an action that opens an AlertDialog. Any other latest dialog would
     * fail the cast.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Runs the drawer item's handler as if it had been tapped, without opening the drawer.
     */
    private fun select(activity: MainActivity, itemId: Int) {
        activity.findViewById<NavigationView>(R.id.main_menu).menu.performIdentifierAction(itemId, 0)
    }

    @Test
    fun topChartsStartWithTopFreeAndTheFilterSwitchesToTopPaid() {
        val activity = launch()
        assertEquals("Top apps", activity.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
        // Free apps by installs, with the sponsored apps of the stand-in at ranks 2 and 5.
        assertEquals(listOf("Bright Flashlight", "Doc Scanner Pro", "Block Puzzle Classic", "File Manager Plus",
            "Math Tutor", "Lingo Daily"), titles(activity).take(6))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerApps)
        // The first row is free, and the second, which is sponsored, is priced in dollars and
        // shows the sponsored badge. The first row's badge stays GONE.
        assertEquals(listOf("Free", "USD 4.99"), rowTexts(list, R.id.tvPrice).take(2))
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map {
            list.getChildAt(it).findViewById<View>(R.id.sponsoredBadge).visibility
        })

        activity.findViewById<View>(R.id.go_filter).performClick()
        val dialog = latestAlert()
        // Picks the second filter option, which is top paid, and confirms it with the positive
        // button. The reload is asynchronous, so the wait needs both the new first title and the
        // free list's leader to be gone.
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        waitUntil { titles(activity).firstOrNull() == "Doc Scanner Pro" && !titles(activity).contains("Bright Flashlight") }
        // Doc Scanner Pro is expected twice in the first four rows, so the list keeps an app that
        // fills both a sponsored slot and a ranked slot.
        assertEquals(listOf("Doc Scanner Pro", "Doc Scanner Pro", "Sudoku Pro", "Maze Master"), titles(activity).take(4))
    }

    @Test
    fun theLastChosenCollectionKeepsItsListWhenAnEarlierChoiceIsAnsweredLater() {
        val activity = launch()
        // The top-paid request is held, so choosing paid and then grossing makes the paid answer
        // arrive last. After it is released and processed with settle, the list must still be the
        // grossing one.
        val paid = hold("collection=TOP_PAID")
        for (which in listOf(1, 2)) {
            activity.findViewById<View>(R.id.go_filter).performClick()
            latestAlert().listView.performItemClick(null, which, which.toLong())
            latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
        waitUntil { activity.findViewById<View>(R.id.recyclerApps).visibility == View.VISIBLE }
        val grossing = titles(activity)
        paid.countDown()
        settle()
        assertEquals(grossing, titles(activity))
    }

    @Test
    fun tappingARowOpensItsDetails() {
        val activity = launch()
        activity.findViewById<RecyclerView>(R.id.recyclerApps).getChildAt(0).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AppDetailsActivity::class.java.name, next.component?.className)
        // The row's intent carries the app id, not the title.
        assertEquals("com.example.flashlight", next.getStringExtra("EXTRA_APP_ID"))
    }

    @Test
    fun withoutTheStandInAndCacheItSaysSoAndTryAgainLoadsOnceItIsBack() {
        // With the server stopped and the device offline, the screen shows no_internet. Back
        // online with the server still stopped, it shows no_data and hides the list.
        stopServer()
        setOnline(false)
        val offline = launch()
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.no_internet).visibility)
        assertEquals(View.GONE, offline.findViewById<View>(R.id.no_data).visibility)

        setOnline(true)
        val activity = launch()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_data).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerApps).visibility)

        // After server.port(), try again reloads the list, hides no_data, and the chart starts
        // with the same free leader as before.
        server.port()
        activity.findViewById<View>(R.id.try_again).performClick()
        waitUntil { activity.findViewById<View>(R.id.recyclerApps).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.no_data).visibility)
        assertEquals("Bright Flashlight", titles(activity).first())
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val activity = launch()
        val menu = activity.findViewById<NavigationView>(R.id.main_menu).menu
        // When signed out, the drawer offers login and has no profile entry.
        assertNotNull(menu.findItem(R.id.menu_login))
        assertNull(menu.findItem(R.id.menu_profile))
        for ((item, screen) in listOf(R.id.menu_categories to CategoriesActivity::class.java,
            R.id.menu_search to SearchActivity::class.java, R.id.menu_settings to SettingsActivity::class.java,
            R.id.menu_login to AuthActivity::class.java)) {
            select(activity, item)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component?.className)
        }
        select(activity, R.id.menu_share_app)
        // Sharing goes through a chooser rather than a direct target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
        select(activity, R.id.menu_home)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Home starts a fresh main screen and finishes the current one.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signedInMenuOpensTheProfileAndLogsOut() {
        // Creating the account also signs it in, so the drawer swaps login for profile.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("menu@example.com", "secret1") }
        val activity = launch()
        val menu = activity.findViewById<NavigationView>(R.id.main_menu).menu
        assertNull(menu.findItem(R.id.menu_login))
        select(activity, R.id.menu_profile)
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Logout clears the current user and restarts the main screen. The FLAG_ACTIVITY_CLEAR_TOP
        // bit must be set on that intent.
        select(activity, R.id.menu_logout)
        assertNull(FirebaseAuth.getInstance().currentUser)
        val relaunch = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, relaunch.component?.className)
        assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun aHighRatingOpensTheStoreListingAndALowerOneThanks() {
        val activity = launch()
        // Five stars opens the market listing. Two stars starts nothing and shows a thank-you
        // toast. The same menu item and dialog are reused for both ratings.
        for ((stars, store) in listOf(5f to true, 2f to false)) {
            select(activity, R.id.menu_rate_app)
            val dialog = latestAlert()
            dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            val started = shadowOf(activity).nextStartedActivity
            if (store) {
                assertEquals("market://details?id=com.britefen.appsmarket", started.dataString)
            } else {
                assertNull(started)
                assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast())
            }
        }
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = launch()
        // Back only opens a confirmation, and the activity finishes after the positive button is
        // pressed.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = latestAlert()
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRemoteVersionOtherThanTheInstalledOneAsksToUpdateAndPastTheDeadlineInsists() {
        // A remote version that differs from the installed one gives a cancelable update dialog
        // with a later button. After later, the next launch in the same session shows no dialog.
        server.remoteConfig["app_version"] = "5.4.0"
        runBlocking { RemoteConfigManager.fetchAndActivate() }
        val activity = launch()
        val optional = activity.supportFragmentManager.findFragmentByTag("update_dialog") as UpdateDialogFragment
        assertTrue(optional.isCancelable)
        assertEquals(View.VISIBLE, optional.requireView().findViewById<View>(R.id.btn_later).visibility)
        optional.requireView().findViewById<View>(R.id.btn_later).performClick()
        // Shown once a session while it is optional.
        assertNull(launch().supportFragmentManager.findFragmentByTag("update_dialog"))

        // Once the remote deadline has passed, the dialog can't be cancelled and later is hidden.
        // Update now opens the app's web store listing.
        server.remoteConfig["app_update_deadline"] = "2020-01-31"
        runBlocking { RemoteConfigManager.fetchAndActivate() }
        val forced = launch().supportFragmentManager.findFragmentByTag("update_dialog") as UpdateDialogFragment
        assertFalse(forced.isCancelable)
        assertEquals(View.GONE, forced.requireView().findViewById<View>(R.id.btn_later).visibility)
        forced.requireView().findViewById<View>(R.id.btn_update_now).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.britefen.appsmarket",
            shadowOf(forced.requireActivity()).nextStartedActivity.dataString)
    }
}

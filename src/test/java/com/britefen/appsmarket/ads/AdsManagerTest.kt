/*
 * Checks AdsManager through MainActivity and, by reflection, through its private timing members.
 * It covers banner and native unit ids from remote config, native ad slots in the app list, the
 * interstitial delay and interval, and suppression windows kept in "ads_prefs". Each test sets its
 * keys with configure, which rebuilds AdsManager's config before a screen opens.
 */
package com.britefen.appsmarket.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.ads.MaxAdView
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest : AppTest() {

    /**
     * Waits on the list becoming visible, not on a progress bar, so the rows are bound before any
     * assertion reads them.
     */
    private fun launchMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.findViewById<View>(R.id.recyclerApps).visibility == View.VISIBLE }
        return activity
    }

    @Test
    fun withUnitIdsTheListKeepsItsRowsInOrderAndTheAdsStayHiddenWhileNothingLoads() {
        configure("applovin_banner_id_primary" to "banner-primary", "applovin_banner_id_secondary" to "banner-secondary",
            "applovin_native_id_primary" to "native-primary", "native_ad_interval" to "4")
        val activity = launchMain()
        // Its first child is the MaxAdView made for the primary unit id; no ad loads here, so the
        // container stays gone.
        val banner = activity.findViewById<ViewGroup>(R.id.bannerAdContainer)
        assertEquals("banner-primary", (banner.getChildAt(0) as MaxAdView).adUnitId)
        assertEquals(View.GONE, banner.visibility)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerApps)
        assertEquals(listOf("Bright Flashlight", "Doc Scanner Pro", "Block Puzzle Classic", "File Manager Plus",
            "Math Tutor", "Lingo Daily", "Quick Notes", "Word Cross", "Day Planner", "Meet Nearby"),
            rowTexts(list, R.id.tvTitle))
        // Ten apps with a slot after every four: rows 4 and 9 are ad slots, hidden with no ad.
        assertEquals(12, list.adapter!!.itemCount)
        // Ad slot rows are told apart by having no tvTitle view. The whole list fits in the 4000
        // px layout, so child indices equal adapter positions.
        val slots = (0 until list.childCount).filter { list.getChildAt(it).findViewById<View>(R.id.tvTitle) == null }
        assertEquals(listOf(4, 9), slots)
        // A slot without a loaded ad is hidden rather than removed, so the positions of app rows
        // stay fixed.
        slots.forEach { assertEquals(View.GONE, list.getChildAt(it).visibility) }
    }

    @Test
    fun beforeTheAdsAreSetUpAScreenOpensWithoutAny() {
        // Clearing the private app field and cfg makes AdsManager look never set up. The screen
        // must then add no slots, which gives 10 items for 10 apps.
        AdsManager::class.java.getDeclaredField("app").apply { isAccessible = true }.set(AdsManager, null)
        AdsManager.cfg = null
        val activity = launchMain()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bannerAdContainer).visibility)
        assertEquals(10, activity.findViewById<RecyclerView>(R.id.recyclerApps).adapter!!.itemCount)
    }

    @Test
    fun interstitialsWaitForTheInitialDelayAndThenForTheInterval() {
        // With a 30 s delay and a 120 s interval: a start 20 s ago is not due and one 40 s ago is.
        // A last interstitial 60 s ago is not due and one 130 s ago is. A 60 minute suppression
        // then blocks it again.
        configure("interstitial_initial_delay_secs" to "30", "interstitial_interval_secs" to "120")
        val due = AdsManager::class.java.getDeclaredMethod("interstitialDue").apply { isAccessible = true }
        val start = AdsManager::class.java.getDeclaredField("appStartMs").apply { isAccessible = true }
        // interstitialDue reads "last_inter_at" from these prefs. commit() writes synchronously,
        // so each value is in place before the next check.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ads_prefs", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        // interstitialDue is private, so it is called by reflection on the AdsManager object.
        fun isDue() = due.invoke(AdsManager) as Boolean

        // appStartMs is set directly to fake how long ago the app started.
        start.set(AdsManager, now - 20_000)
        assertFalse(isDue())
        start.set(AdsManager, now - 40_000)
        assertTrue(isDue())
        prefs.edit().putLong("last_inter_at", now - 60_000).commit()
        assertFalse(isDue())
        prefs.edit().putLong("last_inter_at", now - 130_000).commit()
        assertTrue(isDue())
        AdsManager.extendSuppression(AdKind.INTERSTITIAL, 60)
        assertFalse(isDue())
    }

    @Test
    fun aSuppressedKindLeavesTheScreensUntilItsTimeIsOverAndASecondRewardExtendsIt() {
        configure("applovin_banner_id_primary" to "banner-primary", "applovin_native_id_primary" to "native-primary")
        val start = System.currentTimeMillis()
        AdsManager.extendSuppression(AdKind.BANNER, 60)
        AdsManager.extendSuppression(AdKind.BANNER, 60)
        val until = AdsManager.suppressionUntil(AdKind.BANNER)
        // Two 60 minute extensions add up rather than overlap: 120 minutes from now, with one
        // minute of slack for the time the calls take.
        assertTrue(until - start in 120 * 60_000L..121 * 60_000L)
        AdsManager.extendSuppression(AdKind.NATIVE, 60)

        val activity = launchMain()
        // A suppressed banner gets no MaxAdView at all.
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.bannerAdContainer).childCount)
        // Suppressed natives add no slots, so the 10 apps give 10 items.
        assertEquals(10, activity.findViewById<RecyclerView>(R.id.recyclerApps).adapter!!.itemCount)

        // Once the time is over the kind is back.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_prefs", Context.MODE_PRIVATE).edit()
            .putLong("no_native_until", System.currentTimeMillis() - 1).commit()
        // Setting "no_native_until" one millisecond in the past ends the native suppression.
        // nativeInterval then gives 5 again, the served value, since this test set none.
        assertFalse(AdsManager.isSuppressed(AdKind.NATIVE))
        assertEquals(5, AdsManager.nativeInterval())
    }
}

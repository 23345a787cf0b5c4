/*
 * Checks the remove-ads dialog opened over the settings screen. Each row names an ad kind and the
 * ad-free time read from remote config. A failed ad load turns only that row's button into a
 * retry. Kinds that are already suppressed drop out of the dialog, and once all three are
 * suppressed an all-off message takes their place. Every check opens a fresh activity and dialog
 * through open(), so a change made in AdsManager or remote config only shows in a dialog opened
 * after that change.
 */
package com.britefen.appsmarket.ui.common

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ads.AdKind
import com.britefen.appsmarket.ads.AdsConfig
import com.britefen.appsmarket.ads.AdsManager
import com.britefen.appsmarket.config.RemoteConfigManager
import com.britefen.appsmarket.ui.settings.SettingsActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RemoveAdsDialogFragmentTest : AppTest() {

    /**
     * Builds and resumes a SettingsActivity and shows the dialog under the "remove_ads" tag. idle
     * runs the pending fragment transaction so the dialog's view exists before the fragment is
     * looked up by the same tag. Without that step, requireView would throw.
     */
    private fun open(): View {
        val activity: FragmentActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        RemoveAdsDialogFragment().show(activity.supportFragmentManager, "remove_ads")
        idle()
        return (activity.supportFragmentManager.findFragmentByTag("remove_ads") as RemoveAdsDialogFragment).requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * The qualifiers give the screen a real 400dp by 800dp size, so views get laid out. The width
     * and line-count checks below depend on that layout.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun listsTheThreeKindsForTheConfiguredTimeAndAFailedLoadOffersRetry() {
        val dialog = open()
        assertEquals(listOf("No banners for 1 hour", "No native ads for 1 hour", "No full-screen ads for 1 hour"),
            listOf(R.id.title_banner, R.id.title_native, R.id.title_inter).map { dialog.text(it) })
        assertEquals("Load ad", dialog.text(R.id.btn_banner))
        // A width above zero shows that the title was laid out. A line count of 1 shows that the
        // button label fits on a single line at this screen width.
        assertTrue(dialog.findViewById<View>(R.id.title_banner).width > 0)
        assertEquals(1, dialog.findViewById<Button>(R.id.btn_banner).lineCount)

        // No rewarded unit is configured, so the load fails at once.
        dialog.findViewById<Button>(R.id.btn_native).performClick()
        // Only the clicked row changes to Retry, and the banner row keeps its own label. This
        // shows that load state is held per row.
        assertEquals("Retry", dialog.text(R.id.btn_native))
        assertEquals("Load ad", dialog.text(R.id.btn_banner))
        assertEquals("No ad is available right now", ShadowToast.getTextOfLatestToast())

        // The order of these three steps matters. The server value is set first, then
        // fetchAndActivate pulls it into remote config, then AdsManager is rebuilt from it.
        // Skipping update would leave the next dialog on the old time. The default time reads as 1
        // hour, while 90 stays as 90 minutes rather than becoming hours.
        server.remoteConfig["ad_free_minutes"] = "90"
        runBlocking { RemoteConfigManager.fetchAndActivate() }
        AdsManager.update(AdsConfig.fromRemoteConfig(FirebaseRemoteConfig.getInstance()))
        assertEquals("No banners for 90 minutes", open().text(R.id.title_banner))
    }

    @Test
    fun aSuppressedKindLeavesTheDialogAndAllThreeShowUntilWhen() {
        // Suppressing only banners hides just the banner row. Native and full-screen stay visible,
        // and the all-off text stays hidden. The expected flags follow the order banner, native,
        // full-screen, all-off.
        AdsManager.extendSuppression(AdKind.BANNER, 60)
        val dialog = open()
        assertEquals(listOf(false, true, true, false),
            listOf(R.id.row_banner, R.id.row_native, R.id.row_inter, R.id.tv_all_off).map { dialog.shows(it) })

        // With all three kinds suppressed, every row hides and the all-off text shows. The text
        // carries an end time that changes from run to run, so only its opening words are
        // compared.
        AdsManager.extendSuppression(AdKind.NATIVE, 30)
        AdsManager.extendSuppression(AdKind.INTERSTITIAL, 30)
        val allOff = open()
        assertEquals(listOf(false, false, false, true),
            listOf(R.id.row_banner, R.id.row_native, R.id.row_inter, R.id.tv_all_off).map { allOff.shows(it) })
        assertTrue(allOff.text(R.id.tv_all_off).startsWith("All ads are off until "))
    }
}

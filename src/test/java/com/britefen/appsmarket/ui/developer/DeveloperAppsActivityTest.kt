/*
 * Checks the developer apps screen, which lists every app carrying the given developer name. The
 * checks also cover the empty and offline states and the automatic reload when the network
 * returns. launchLoaded passes the same name as both the id and the title extra.
 */
package com.britefen.appsmarket.ui.developer

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeveloperAppsActivityTest : AppTest() {

    private fun launch(developer: String) = launchLoaded(DeveloperAppsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DeveloperAppsActivity::class.java)
            .putExtra("EXTRA_DEV_ID", developer).putExtra("EXTRA_DEV_NAME", developer))

    @Test
    fun listsTheDevelopersApps() {
        val activity = launch("Brickworks Games")
        assertEquals("Brickworks Games", activity.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(listOf("Block Puzzle Classic", "Word Cross"), rowTexts(activity.findViewById(R.id.recyclerApps), R.id.tvTitle))
    }

    @Test
    fun aDeveloperWithoutAppsShowsNoDataAndOfflineShowsNoInternetUntilTheNetworkIsBack() {
        // An unknown developer gets an empty list, and the screen shows no_data. Offline with the
        // server stopped, it shows no_internet instead, and no_data stays hidden.
        assertEquals(View.VISIBLE, launch("Nobody Studio").findViewById<View>(R.id.no_data).visibility)
        setOnline(false)
        stopServer()
        val offline = launch("Brickworks Games")
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.no_internet).visibility)
        assertEquals(View.GONE, offline.findViewById<View>(R.id.no_data).visibility)

        // After server.port() and setOnline(true), reportValidatedNetwork reports a working
        // network. The screen then reloads without any tap, which is what waitUntil waits for, and
        // it lists the same two apps.
        server.port()
        setOnline(true)
        reportValidatedNetwork()
        waitUntil { offline.findViewById<View>(R.id.recyclerApps).visibility == View.VISIBLE }
        assertEquals(listOf("Block Puzzle Classic", "Word Cross"), rowTexts(offline.findViewById(R.id.recyclerApps), R.id.tvTitle))
    }
}

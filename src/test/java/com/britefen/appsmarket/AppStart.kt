/*
 * Runs the app end to end under Robolectric against the server from AppTest, whose config URL is
 * put in a system property before any test. The launcher activity runs first. The test then builds
 * whichever activity it started, from that same intent, and polls until loading ends. Rows and
 * visible state panels are read from the finished screen, and the window is drawn to
 * target/main-screen.png.
 */
package com.britefen.appsmarket

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.internal.FacebookInitProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a user would, with Robolectric as its host (see README):
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * The API stand-in starts first, then the launcher activity; the host does only what Android would
 * (an online device, the manifest's provider). It prints the main screen and saves it as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppStart {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startTheStandIn() {
            val server = AppTest.server
            // Set in @BeforeClass, so it is in place before any activity in this class is created.
            System.setProperty("remoteconfig.url", server.remoteConfigUrl())
            // Prints the config URL with its trailing remote-config path removed.
            println("API stand-in: " + server.remoteConfigUrl().removeSuffix("remote-config"))
        }
    }

    @Test
    fun start() {
        AppTest.setOnline(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.britefen.appsmarket.FacebookInitProvider")

        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        println("Splash shown")
        // Runs main-looper tasks due within two seconds. If none of them started an activity, next
        // is null and the next line throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<android.app.Activity>
        val main = Robolectric.buildActivity(screen, next).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerApps)
        // Polls for up to 20,000 ms until the progress bar is no longer visible.
        AppTest.waitUntil(20_000) { main.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        println("Screen: " + main.javaClass.simpleName)
        println("Toolbar: " + main.findViewById<TextView>(R.id.toolbar_title).text)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // Rows without a tvTitle view are skipped.
            val title = row.findViewById<TextView>(R.id.tvTitle) ?: continue
            val sponsored = row.findViewById<View>(R.id.sponsoredBadge).visibility == View.VISIBLE
            println("  ${title.text} | ${row.findViewById<TextView>(R.id.tvDeveloper).text} | " +
                "${row.findViewById<TextView>(R.id.tvPrice).text} | ${row.findViewById<TextView>(R.id.tvScore).text}" +
                if (sponsored) " | Sponsored" else "")
        }
        for (state in listOf(R.id.no_internet, R.id.no_data)) {
            if (main.findViewById<View>(state).visibility == View.VISIBLE) println("State: " + main.resources.getResourceEntryName(state))
        }
        val root = main.window.decorView
        // Real pixels are drawn only because the class runs in native graphics mode; the size
        // comes from the laid-out decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        // Quality 100 has no effect on PNG, which is lossless.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + png.absolutePath)
    }
}

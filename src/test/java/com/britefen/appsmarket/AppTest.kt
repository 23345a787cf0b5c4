/*
 * Gives every Robolectric test the same fresh start. A local AppStoreServer is built from a JSON
 * stub file, and its remote config is fetched and handed to the ads. The database and other
 * process-wide singletons are reset, the user is signed out and the device is online. Subclasses
 * inherit the @Before and @After steps, and JUnit runs them before and after each subclass test.
 * The server is kept in the companion and reused across tests until stopServer drops it. The
 * companion's helpers drive the main looper and the shadowed network, so tests can wait for
 * background work, hold server answers and read list rows.
 */
package com.britefen.appsmarket

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.britefen.appsmarket.ads.AdsConfig
import com.britefen.appsmarket.ads.AdsManager
import com.britefen.appsmarket.config.RemoteConfigManager
import com.britefen.appsmarket.data.local.AppDatabase
import com.britefen.appsmarket.update.UpdateManager
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import standin.appstore.AppStoreServer
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What each test starts from: the API stand-in running on this machine, remote config fetched
 * from it, no cache, nobody signed in, and what Android would set up as host (the manifest's
 * Facebook provider).
 */
abstract class AppTest {
    /**
     * The order of these steps matters. The system property must name the server before configure
     * fetches from it. Remote config must be restored before that fetch, so that configure
     * activates the initial values.
     */
    @Before
    fun startFromScratch() {
        // Reading server here starts it on first use, which also captures initialRemoteConfig for
        // restoreRemoteConfig. After stopServer it starts again on the remembered port.
        System.setProperty("remoteconfig.url", server.remoteConfigUrl())
        // Also run before the fetch, so no extra key or held latch is left on the server when
        // configure activates.
        restoreRemoteConfig()
        // With no values, this only fetches, activates and rebuilds AdsManager's config, so ads
        // start from the served defaults.
        configure()
        // The process-wide singletons that a fresh start would not have kept.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.run {
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
        // Opened here, in this test's own data folder, before anything else can open it.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        (UpdateManager::class.java.getDeclaredField("shownThisSession").apply { isAccessible = true }
            .get(null) as AtomicBoolean).set(false)
        // Android keeps one Application a process; Robolectric makes one a test.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // Session and auth state are process-wide, so a user signed in by an earlier test would
        // otherwise skip the sign-in form.
        FirebaseAuth.getInstance().signOut()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.britefen.appsmarket.FacebookInitProvider")
        // An earlier test may have taken the network away; each test begins with a validated
        // connection.
        setOnline(true)
        // Also cleared at the start, since the @After of an earlier test class may not have run in
        // this process.
        forgetActivitiesOfEarlierTests()
    }

    /**
     * Puts back the map captured when the server started, so keys a test added or changed are
     * gone. It also counts down every held latch so no request stays blocked, then empties the map
     * so a later hold starts clean.
     */
    @After
    fun restoreRemoteConfig() {
        server.remoteConfig.clear()
        server.remoteConfig.putAll(initialRemoteConfig)
        server.held.values.forEach { it.countDown() }
        server.held.clear()
    }

    /**
     * AppCompat applies a night mode change to every activity that it knows, and the activities of
     * an earlier test are never destroyed; a device would not have them.
     */
    @After
    fun forgetActivitiesOfEarlierTests() {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
    }

    companion object {
        /**
         * Null until server is first read, and again after stopServer.
         */
        private var running: AppStoreServer? = null
        /**
         * Starts at 0, then keeps the port the first server reported, so a restart reuses it.
         */
        private var port = 0
        /**
         * A HashMap copy, so later puts into server.remoteConfig leave it unchanged. It is
         * recaptured whenever the server starts again.
         */
        private lateinit var initialRemoteConfig: Map<String, String>

        /**
         * Starts the server lazily on first read, so tests that never touch it pay nothing.
         */
        val server: AppStoreServer
            get() = running ?: AppStoreServer(Paths.get("stubs/server/appstore.json"), port).also {
                running = it
                port = it.port()
                initialRemoteConfig = HashMap(it.remoteConfig)
            }

        /** Gives the device a validated internet connection, or takes every connection away. */
        fun setOnline(online: Boolean) {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            // A fresh capabilities object has no capability at all.
            val caps = ShadowNetworkCapabilities.newInstance()
            // With online false both capabilities are left out, so the active network looks
            // neither connected to the internet nor validated.
            if (online) {
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        }

        /** Has the stand-in serve [values] as remote config, fetched and handed to the ads as the app does. */
        fun configure(vararg values: Pair<String, String>) {
            server.remoteConfig.putAll(values)
            runBlocking { RemoteConfigManager.fetchAndActivate() }
            AdsManager.update(AdsConfig.fromRemoteConfig(FirebaseRemoteConfig.getInstance()))
        }

        /** Tells every network callback that the default network is validated again. */
        fun reportValidatedNetwork() {
            // Unlike setOnline, this only calls the registered callbacks directly. It leaves the
            // capabilities that ConnectivityManager reports unchanged.
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val validated = ShadowNetworkCapabilities.newInstance()
            shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // The !! throws if there is no active network, so this needs the device to be online.
            shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, validated) }
        }

        /** Stops the stand-in; the next use of [server] starts it again on the same port. */
        fun stopServer() {
            // Only the reference is dropped. port keeps its value, so the next server read
            // restarts on the same address.
            running?.stop()
            running = null
        }

        /** Starts [activity] as the app would, and waits until its progress bar is gone. */
        fun <T : Activity> launchLoaded(activity: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(activity, intent).setup().get().also {
                // The activity's layout must have R.id.progressBar, since the wait reads its
                // visibility.
                waitUntil { it.findViewById<View>(R.id.progressBar).visibility == View.GONE }
            }

        /**
         * Holds the stand-in's answers to requests whose address contains [part] until the latch
         * that this returns is counted down.
         */
        fun hold(part: String) = CountDownLatch(1).also { server.held[part] = it }

        /** Runs the main looper for [ms], time enough for an answer on its way to land. */
        fun settle(ms: Long = 1_500) {
            // The wait ends by the clock, never by done becoming true. settle() runs the looper
            // for 1500 ms under a 3000 ms limit.
            val end = System.currentTimeMillis() + ms
            waitUntil(2 * ms) { System.currentTimeMillis() >= end }
        }

        /** Runs what the main looper has due, as the device would between two taps. */
        fun idle() = ShadowLooper.idleMainLooper()

        /**
         * Runs the main looper, a frame at a time so that animations end, with the background work
         * it waits for, until [done] holds.
         */
        fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            // Checks done before each pass, so a condition that already holds returns at once
            // without running the looper.
            while (!done()) {
                // Throws IllegalStateException with "timed out" once real time passes the limit;
                // 15 s by default.
                check(System.currentTimeMillis() < end) { "timed out" }
                // Advances the main looper one 16 ms frame, so posted work and running animations
                // move forward.
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                // The real-time sleep lets IO threads and the server answer and post their results
                // for the next pass.
                Thread.sleep(10)
            }
        }

        /** The texts of the views with [id] in the rows that a list shows, in order. */
        fun rowTexts(list: RecyclerView, id: Int): List<String> {
            // Measures and lays out at an exact 1080 by 4000 px with no window, so the
            // RecyclerView binds its rows. Only rows that fit in the 4000 px become children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // mapNotNull drops children without a view of [id], such as ad slots, so the result
            // lists only the rows that have one.
            return (0 until list.childCount).mapNotNull {
                list.getChildAt(it).findViewById<android.widget.TextView>(id)?.text?.toString()
            }
        }
    }
}

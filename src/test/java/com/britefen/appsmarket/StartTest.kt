/*
 * Checks the splash screen on its own, without AppTest's setup: it gives no ad consent, starts
 * MainActivity only after two seconds of looper time, and then finishes itself.
 */
package com.britefen.appsmarket

import com.applovin.sdk.AppLovinPrivacySettings
import com.britefen.appsmarket.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashHandsOverToTheMainScreenAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Consent is the user's to give in the ad network's flow; the start gives none.
        assertFalse(AppLovinPrivacySettings.isUserConsentSet(splash))
        // At 1.9 s of looper time the two seconds are not yet up, so nothing may have started.
        ShadowLooper.idleMainLooper(1_900, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())

        // Another 200 ms makes 2.1 s, past the two-second mark, so the hand-over must have run.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }
}

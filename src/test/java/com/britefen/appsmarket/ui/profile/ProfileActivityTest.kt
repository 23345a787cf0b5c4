/*
 * Checks the profile screen. When signed in, it shows the current user's fields and logs out to
 * the sign-in screen. When signed out, it sends the user there at once and finishes.
 */
package com.britefen.appsmarket.ui.profile

import android.view.View
import android.widget.TextView
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.auth.Session
import com.britefen.appsmarket.ui.auth.AuthActivity
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest : AppTest() {
    @Test
    fun showsTheSignedInUserAndLogsOutToTheSignInForm() {
        // await makes the account exist before the activity reads the current user during setup.
        runBlocking { FirebaseAuth.getInstance().createUserWithEmailAndPassword("profile@example.com", "secret1").await() }
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // A new email account has no display name, so the screen falls back to Unknown user. Its
        // provider reads password, and an unverified email reads No.
        assertEquals("Unknown user", text(R.id.userName))
        assertEquals("profile@example.com", text(R.id.userEmail))
        assertEquals(Session.user!!.uid, text(R.id.userUid))
        assertEquals("password", text(R.id.userProviders))
        assertEquals("No", text(R.id.userEmailVerified))
        // Day, month name, four-digit year and hour:minute are required. Only the format is
        // checked, because the times depend on when the test runs.
        assertTrue(text(R.id.userCreated).matches(Regex("\\d\\d \\w+ \\d{4}, \\d\\d:\\d\\d")))
        assertTrue(text(R.id.userLastLogin).matches(Regex("\\d\\d \\w+ \\d{4}, \\d\\d:\\d\\d")))

        // Logout clears Session.user, starts AuthActivity and finishes the profile screen.
        activity.findViewById<View>(R.id.btnLogout).performClick()
        assertNull(Session.user)
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signedOutItSendsToTheSignInForm() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}

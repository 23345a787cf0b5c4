/*
 * Drives AuthActivity's form and its Google and Facebook buttons, and AuthViewModel's token
 * handling, against the local server's auth. It checks that success signs into Session and opens
 * MainActivity, and that failures show one generic dialog and leave nobody signed in.
 */
package com.britefen.appsmarket.ui.auth

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.R
import com.britefen.appsmarket.auth.AuthResult
import com.britefen.appsmarket.auth.Session
import com.britefen.appsmarket.ui.main.MainActivity
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest : AppTest() {

    /**
     * Builds and resumes a fresh AuthActivity each time, so each submission starts from an empty
     * form.
     */
    private fun launch() = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    /** Fills the form and presses [button]; answers the error dialog's text, or null without one. */
    private fun AuthActivity.submit(email: String, password: String, button: Int): String? {
        // Resetting first means a dialog found afterwards comes from this submission alone.
        ShadowDialog.reset()
        findViewById<EditText>(R.id.etEmail).setText(email)
        findViewById<EditText>(R.id.etPass).setText(password)
        findViewById<View>(button).performClick()
        // Runs the work the click posted on the main looper before the dialog is looked for.
        idle()
        // Returns null when no AlertDialog was shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog? ?: return null
        return dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun registeringOpensTheMainScreenSignedInAndASignedInUserSkipsTheForm() {
        val activity = launch()
        // A successful registration shows no dialog.
        assertNull(activity.submit("new.user@example.com", "secret", R.id.btnRegister))
        assertEquals("new.user@example.com", Session.user?.email)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        // Built from the intent the sign-in started. The logout menu item appears only for a
        // signed-in user.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertNotNull(main.findViewById<NavigationView>(R.id.main_menu).menu.findItem(R.id.menu_logout))

        // Session still holds the user, so the form finishes at once and goes straight to
        // MainActivity.
        val again = launch()
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun aTakenEmailAWrongPasswordOrAnEmptyFieldShowTheErrorDialog() {
        val generic = "Something went wrong. Check your details and try again."
        // The first registration takes this address. Signing out lets the next attempts start from
        // nobody signed in.
        launch().submit("taken@example.com", "secret", R.id.btnRegister)
        Session.signOut()
        // The same message is shown for a taken address, a wrong password and an empty email.
        assertEquals(generic, launch().submit("taken@example.com", "secret", R.id.btnRegister))
        assertEquals(generic, launch().submit("taken@example.com", "wrong!", R.id.btnLogin))
        assertEquals(generic, launch().submit("", "secret", R.id.btnLogin))
        // None of the failures signed anybody in.
        assertNull(Session.user)

        val activity = launch()
        // The right password for the registered address signs in with no dialog.
        assertNull(activity.submit("taken@example.com", "secret", R.id.btnLogin))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun googleAndFacebookGoUpToTheirProvidersAndTheirTokensSignIn() {
        val activity = launch()
        // The Facebook button starts FacebookActivity.
        activity.findViewById<View>(R.id.btnFacebook).performClick()
        assertEquals(FacebookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The Google request goes to the Credential Manager, which has no account provider here.
        activity.findViewById<View>(R.id.btnGoogle).performClick()
        // Lets the posted Google request run; it finds no account here.
        idle()
        // The screen stays open without a result.
        assertTrue(!activity.isFinishing)

        // The view model is used directly with a token, which skips the provider screens that
        // cannot finish here. Sign-in is asynchronous, so the state is polled.
        val vm = AuthViewModel()
        vm.handleGoogleToken("google-id-token")
        waitUntil { vm.state.value is AuthResult.Success }
        // The newest provider entry shows which provider signed in.
        assertEquals("google.com", Session.user!!.providerData.last().providerId)
        // Signs out first, so the Facebook sign-in below starts with nobody signed in.
        Session.signOut()
        // A Facebook AccessToken built by hand, then passed to the same flow.
        vm.handleFacebookToken(AccessToken("facebook-token", "000000000000000", "fb-user", null, null, null,
            null, null, null, null))
        waitUntil { vm.state.value is AuthResult.Success }
        assertEquals("facebook.com", Session.user!!.providerData.last().providerId)
    }
}

/*
 * Hosts the sign-in screen, where a person can sign in with a form, Google or Facebook, and the
 * activity sends anyone already signed in on to MainActivity. onCreate builds a non-cancelable
 * loading dialog, sets up the Google sign-in client and the Facebook login button, and gives each
 * form control a LoginClickListener with its own index. Those listeners and the result callbacks
 * receive this activity and use its public fields and helpers, so onCreate must finish before any
 * of them run. The Google result goes through googleSignInLauncher, and the Facebook result goes
 * through callbackManager.
 */
package com.britefen.appsmarket

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import callbacks.IndexedCallback
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import listeners.LoginClickListener
import listeners.LoginResultCallback

@SuppressLint("CutPasteId")
class LoginActivity: AppCompatActivity() {

    /**
     * Set in onCreate, and also read in onStart to check whether someone is already signed in.
     */
    lateinit var auth: FirebaseAuth
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Created at the very start of onCreate, so it exists before the Facebook button registers its
     * callback with it further down.
     */
    lateinit var callbackManager: CallbackManagerImpl
    lateinit var loginButton: LoginButton

    lateinit var progressDialogBuilder: AlertDialog.Builder
    lateinit var fallbackDialogBuilder: AlertDialog.Builder

    lateinit var progressDialog: AlertDialog
    lateinit var spareDialog: AlertDialog

    /**
     * Shows the string resource `type` inside a custom error layout, with no visible frame from
     * the Snackbar itself. The Snackbar is created with empty text, and its background is made
     * transparent and its padding set to zero, so only the inflated alert_error view shows. Adding
     * that view at index 0 places it before the Snackbar's default children. R.id.main_container
     * must exist in the current layout for Snackbar.make to find a parent.
     */
    fun showErrorMessage(type: Int) {
        val snackbar = Snackbar.make(findViewById<View>(R.id.main_container), "", Snackbar.LENGTH_LONG)
        val view = layoutInflater.inflate(R.layout.alert_error, null)
        view.findViewById<TextView>(R.id.alert_message).setText(type)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackbarLayout.setPadding(
            0,
            0,
            0,
            0
        )
        snackbarLayout.addView(view, 0)
        snackbar.show()
    }

    /**
     * A null user leaves the person on this screen. Calling finish removes this activity from the
     * back stack, so pressing back in MainActivity does not come back here.
     */
    fun redirectIfSignedIn(currentUser: FirebaseUser?) {
        if (currentUser != null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Registered as a property initializer, so it runs when the activity is constructed. That
     * satisfies the Activity Result API rule that launchers be registered before the activity
     * reaches STARTED.
     */
    val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LoginResultCallback(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        callbackManager = CallbackManagerImpl()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_login)
        auth = FirebaseAuth.getInstance()

        progressDialogBuilder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_loading, null)
        progressDialogBuilder.setView(view)
        // The dialog is only built here, not shown. Because it is not cancelable, back presses and
        // outside touches cannot dismiss it.
        progressDialog = progressDialogBuilder.create()
        progressDialog.setCancelable(false)
        val progressTitle = view.findViewById<TextView>(R.id.progress_title)

        // Makes the window background transparent, so only the dialog_loading layout is visible.
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The title is changed through the view reference kept from the inflation, which also
        // works after create().
        progressTitle.setText(R.string.login_in_progress)

        Firebase.analytics

        findViewById<TextView>(R.id.form_close).setOnClickListener(LoginClickListener(this, 0))
        findViewById<TextView>(R.id.form_register).setOnClickListener(LoginClickListener(this, 1))
        findViewById<Button>(R.id.form_login).setOnClickListener(LoginClickListener(this, 2))
        findViewById<TextView>(R.id.form_forgot).setOnClickListener(LoginClickListener(this, 3))

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()
        // The ID token requested with the web client ID lets the Google result be exchanged for a
        // Firebase credential. The email scope adds the account address.
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        findViewById<Button>(R.id.form_google).setOnClickListener(LoginClickListener(this, 4))

        loginButton = findViewById<LoginButton>(R.id.facebook_sign_in)
        findViewById<Button>(R.id.form_facebook).setOnClickListener(LoginClickListener(this, 5))

        // Permissions must be set before the button starts a login, because they decide what the
        // Facebook login asks for.
        loginButton.setPermissions("email", "public_profile")

        loginButton.registerCallback(callbackManager, IndexedCallback(this, 7))
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return from another screen, so a sign-in that finishes
        // anywhere sends the person on.
        redirectIfSignedIn(auth.currentUser)
    }
}

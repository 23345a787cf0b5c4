/*
 * Runs the sign-in screen, offering email/password login or registration, Google sign-in through
 * Credential Manager, and Facebook login. Every path ends in an AuthViewModel call: the form
 * buttons pass the typed credentials, Google passes an ID token and Facebook an access token. The
 * view model's state flow then decides the outcome, with Success opening MainActivity and Error
 * showing a dialog. Users who already have a session skip the form entirely. Facebook results only
 * arrive because onActivityResult hands them to the callback manager registered in onCreate.
 */
package com.britefen.appsmarket.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.britefen.appsmarket.R
import com.britefen.appsmarket.auth.AuthResult
import com.britefen.appsmarket.auth.Session
import com.britefen.appsmarket.databinding.ActivityAuthBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.common.UiDialogs
import com.britefen.appsmarket.ui.main.MainActivity

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class AuthActivity : BaseActivity() {

    private lateinit var binding: ActivityAuthBinding
    private val viewModel: AuthViewModel by viewModels()
    /**
     * Lazy, so the manager is created only on the first Google sign-in, with this activity as its
     * context.
     */
    private val credentialManager: CredentialManager by lazy {
        CredentialManager.create(this)
    }
    /**
     * Resolved only when the Google button is pressed, so an empty value fails at that click and
     * not at startup.
     */
    private val googleClientId: String by lazy {
        getString(R.string.default_web_client_id)
    }
    private val fbCallback = CallbackManager.Factory.create()

    override val enableAutoInterstitial: Boolean get() = true
    override val enableBanner: Boolean get() = true

    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook login reports back through the activity result. Without this hand-off, none of
        // the callbacks registered in onCreate would ever fire.
        fbCallback.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated first: BaseActivity's onDestroy reads the banner container even when finishing.
        binding = ActivityAuthBinding.inflate(layoutInflater)
        // The early return skips setContentView and every listener, so a logged-in user never sees
        // the form.
        if (Session.isLoggedIn) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }

        enableEdgeToEdge()
        setContentView(binding.root)

        binding.formClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
            finish()
        }
        // The email is trimmed, but the password is sent exactly as typed, so leading or trailing
        // spaces stay part of it.
        binding.btnLogin.setOnClickListener { viewModel.login(binding.etEmail.text.toString().trim(), binding.etPass.text.toString()) }
        binding.btnRegister.setOnClickListener { viewModel.register(binding.etEmail.text.toString().trim(), binding.etPass.text.toString()) }
        binding.btnGoogle.setOnClickListener { launchGoogleSignIn() }
        binding.btnFacebook.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(
                this, listOf("email", "public_profile")
            )
        }

        // The callback is tied to fbCallback, which receives its results from onActivityResult
        // above.
        LoginManager.getInstance().registerCallback(
            fbCallback,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    viewModel.handleFacebookToken(result.accessToken)
                }
                override fun onCancel() {
                    showAuthError(getString(R.string.facebook_cancelled))
                }
                override fun onError(error: FacebookException) {
                    showAuthError(getString(R.string.form_error_generic))
                }
            }
        )

        // Collection pauses while the activity is below STARTED, so navigation and dialogs never
        // fire in the background. collectLatest drops the handling of an older state once a newer
        // one arrives, and Loading is deliberately ignored.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collectLatest { result ->
                when (result) {
                    is AuthResult.Success -> {
                        startActivity(Intent(this@AuthActivity, MainActivity::class.java))
                        finish()
                    }
                    is AuthResult.Error -> showAuthError(getString(R.string.form_error_generic))
                    is AuthResult.Loading -> Unit
                }
            }
        }
    }

    private fun launchGoogleSignIn() {
        // Throws IllegalArgumentException when the client id is empty
        val googleIdOption = GetSignInWithGoogleOption.Builder(googleClientId).build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // The coroutine belongs to lifecycleScope, so a pending getCredential is cancelled if the
        // activity is destroyed. The cancellation exception is a subtype of
        // GetCredentialException, so it must be caught first to get its own message.
        lifecycleScope.launch {
            try {
                val result = credentialManager.getCredential(this@AuthActivity, request)
                val googleCredential = GoogleIdTokenCredential.createFrom(result.credential.data)
                viewModel.handleGoogleToken(googleCredential.idToken)
            } catch (_: GetCredentialCancellationException) {
                showAuthError(getString(R.string.google_cancelled))
            } catch (_: GetCredentialException) {
                showAuthError(getString(R.string.form_error_generic))
            }
        }
    }

    /**
     * A null message falls back to the generic form error, so the dialog always has text.
     */
    private fun showAuthError(message: String?) {
        UiDialogs.showInfo(
            this,
            R.string.form_error_title,
            message ?: getString(R.string.form_error_generic),
        )
    }
}

/*
 * Signs a user in by one of three paths: the form handled by LoginAction, Google sign-in exchanged
 * for a Firebase credential, and Facebook through a LoginButton with a FacebookLoginCallback.
 * onCreate builds a reusable progress dialog and wires the buttons. Google and Facebook both come
 * back through onActivityResult, which turns the Google account into a Firebase sign-in and passes
 * every result to callbackManager. onStart skips this screen when Firebase already has a user, and
 * navigateToMain opens MainActivity. showError is the shared way to show a string resource in a
 * styled Snackbar.
 */
package com.britefen.appsmarket;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import callbacks.FacebookLoginCallback;

import com.facebook.CallbackManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import config.AppConfig;

import lang.LocaleApplier;

import listeners.LoginAction;
import listeners.LoginCompleteListener;

public class Login extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Request code for the Google sign-in intent. onActivityResult matches on it to tell that
     * result apart from Facebook's.
     */
    public final int googleSignInRequestCode = 1;
    public AlertDialog progressDialog, errorDialog;
    public AlertDialog.Builder progressDialogBuilder, errorDialogBuilder;
    public View progressView, errorView;
    public TextView progressTitle;
    public LinearLayout mainContainer;
    public GoogleSignInClient googleSignInClient;
    public FirebaseAuth auth;
    /**
     * Created at the very start of onCreate. It is used both to register the Facebook callback and
     * to receive results in onActivityResult.
     */
    public CallbackManager callbackManager;
    public LoginButton facebookLoginButton;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // A cancelled or failed Google sign-in is printed and shown to the user as an error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The ID token is present only because the sign-in options in onCreate call
                // requestIdToken. It becomes a Google credential for Firebase, with no access
                // token.
                String idToken = account.getIdToken();
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // Completion goes to LoginCompleteListener with code 0. Because it is tied to this
                // activity, the listener is dropped if the activity stops first.
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(this, new LoginCompleteListener(this, 0));
            } catch (ApiException e) {
                e.printStackTrace();
                showError(R.string.error_google_auth_failed);
            }
        }
        // Runs for every request code, Google's included, so Facebook results are always passed
        // on.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // The progress dialog stays while a sign-in goes on, and closes when it was cancelled.
        if (resultCode == RESULT_OK) progressDialog.show(); else progressDialog.dismiss();
    }
    @Override public final void onCreate(Bundle savedInstanceState) {
        // Made first so it exists before the Facebook callback is registered at the end of
        // onCreate.
        callbackManager = CallbackManager.Factory.create();
        LocaleApplier.apply(AppConfig.country);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mainContainer = findViewById(R.id.main_container);
        auth = FirebaseAuth.getInstance();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        progressDialogBuilder = new AlertDialog.Builder(this);
        progressView = getLayoutInflater().inflate(R.layout.progress_dialog, null);
        progressDialogBuilder.setView(progressView);
        progressDialog = progressDialogBuilder.create();
        // Touches outside don't close it. The back key still can, since setCancelable is left
        // unchanged.
        progressDialog.setCanceledOnTouchOutside(false);
        progressTitle = progressView.findViewById(R.id.progress_title);
        // A transparent window background, so only the inflated progress layout is seen.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressTitle.setText(R.string.login_in_progress);

        findViewById(R.id.form_close).setOnClickListener(v -> {
            // Closing resets night mode to follow the system before leaving the screen.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            finish();
        });
        findViewById(R.id.form_register).setOnClickListener(v -> {
            Intent goToPage = new Intent(Login.this, Register.class);
            startActivity(goToPage);
            // Each jump calls finish, so Login is not left beneath Register or Reset in the back
            // stack.
            finish();
        });
        findViewById(R.id.form_forgot).setOnClickListener(v -> {
            Intent goToPage = new Intent(Login.this, Reset.class);
            startActivity(goToPage);
            finish();
        });
        // The email and password form is handled by LoginAction with code 3.
        findViewById(R.id.form_login).setOnClickListener(new LoginAction(this, 3));

        // requestIdToken with the web client ID makes the returned account carry the ID token that
        // onActivityResult turns into a Firebase credential; requestEmail adds the email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(Login.this, gso);
        findViewById(R.id.form_google).setOnClickListener(v -> {
            Intent goToPage = googleSignInClient.getSignInIntent();
            startActivityForResult(goToPage, googleSignInRequestCode);
            // Shown as the picker opens; onActivityResult dismisses it when the result is not
            // RESULT_OK.
            progressDialog.show();
        });

        facebookLoginButton = findViewById(R.id.facebook_sign_in);
        // The visible Facebook button forwards its click to the LoginButton, which runs the
        // Facebook login with the permissions set on the next line.
        findViewById(R.id.form_facebook).setOnClickListener(v -> facebookLoginButton.performClick());
        facebookLoginButton.setPermissions("email", "public_profile");

        // The callback is kept in callbackManager under the login request code, so its results
        // must reach callbackManager.onActivityResult, as onActivityResult does.
        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this, 23));
    }
    @Override public final void onStart() {
        super.onStart();
        FirebaseUser currentUser = auth.getCurrentUser();
        // A user who is already signed in skips this screen.
        if (currentUser != null) { navigateToMain(currentUser); }
    }

    public final void navigateToMain(FirebaseUser currentUser) {
        // A null user is ignored, so the screen stays open.
        if (currentUser != null) {
            Intent goToPage = new Intent(getApplicationContext(), MainActivity.class);

            startActivity(goToPage);
            finish();
        }
    }

    /**
     * ERROR is a string resource id. The Snackbar's own text is empty; its layout is made
     * transparent and unpadded, and the alert_error view is inserted first inside it, so only that
     * view is seen.
     */
    public final void showError(final int ERROR) {
        Snackbar snackbar = Snackbar.make(mainContainer, "", Snackbar.LENGTH_LONG);
        View snackView = getLayoutInflater().inflate(R.layout.alert_error, null);
        TextView message = snackView.findViewById(R.id.alert_message);
        message.setText(ERROR);
        Snackbar.SnackbarLayout snackLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackLayout.setBackgroundColor(Color.TRANSPARENT);
        snackLayout.setPadding(0, 0, 0, 0);
        snackLayout.addView(snackView, 0);
        snackbar.show();
    }
}

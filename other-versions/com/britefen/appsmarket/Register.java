/*
 * Screen for creating an account. The register button is handled by RegisterAction with code 2,
 * the login link switches to Login, and close resets night mode and leaves. onStart sends a user
 * who is already signed in with Firebase straight to MainActivity. showError puts a string
 * resource into the same custom Snackbar layout that Login uses.
 */
package com.britefen.appsmarket;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import config.AppConfig;

import lang.LocaleApplier;

import listeners.RegisterAction;

public class Register extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public FirebaseAuth auth;
    public LinearLayout mainContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LocaleApplier.apply(AppConfig.country);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        auth = FirebaseAuth.getInstance();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mainContainer = findViewById(R.id.main_container);

        findViewById(R.id.form_login).setOnClickListener(v -> {
            Intent goToPage = new Intent(Register.this, Login.class);
            startActivity(goToPage);
            // finish is called so Register does not stay beneath Login in the back stack.
            finish();
        });
        findViewById(R.id.form_close).setOnClickListener(v -> {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            finish();
        });
        findViewById(R.id.form_register).setOnClickListener(new RegisterAction(this, 2));
    }
    @Override public final void onStart() {
        super.onStart();
        // Checked on every start, not only the first, so a user who becomes signed in while away
        // is sent on when returning.
        if (auth.getCurrentUser() != null) {
            Intent goToPage = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(goToPage);
            finish();
        }
    }

    /**
     * ERROR is a string resource id. The Snackbar is made transparent and unpadded, with the
     * alert_error view placed first inside it, so only that view is seen.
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

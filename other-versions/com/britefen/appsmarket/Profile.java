/*
 * Shows the signed-in Firebase user's display name, account creation date and last sign-in date.
 * onCreate sets the theme, layout and helpers, fills the three text views from the user's
 * metadata, and wires the back and search buttons to navigation listeners. onRestart calls
 * ActivityHelper.refresh, since onCreate does not run again when a stopped activity comes back.
 */
package com.britefen.appsmarket;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import helpers.ActivityHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import navigation.NavClickListener;

import themes.AppTheme;

import ui.ThemeUtil;

public class Profile extends AppCompatActivity {

    public TextView lastLoginView, userNameView, registerDateView;
    public FirebaseUser currentUser;
    public static final int INITIAL_VALUE = 0;

    /*
        Member functions start
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, while a theme can still affect the views
        // inflated below.
        ThemeUtil.applyTheme(AppTheme.selected);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        new ActivityHelper(1).apply(this);
        ActivityHelper.setup(this);

        FirebaseAnalytics.getInstance(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.menu_profile);

        // Everything below assumes a signed-in user; a null one fails before the screen is filled.
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // These lookups only work after setContentView has inflated activity_profile.
        userNameView = findViewById(R.id.user_name);
        registerDateView = findViewById(R.id.member_register);
        lastLoginView = findViewById(R.id.member_lastLogin);

        userNameView.setText(currentUser.getDisplayName());
        // Metadata timestamps are epoch milliseconds; the pattern gives abbreviated day and month
        // names in the default locale and time zone, with an unpadded day number.
        registerDateView.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(new Date(currentUser.getMetadata().getCreationTimestamp())));
        lastLoginView.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(new Date(currentUser.getMetadata().getLastSignInTimestamp())));

        // The back button's listener gets INITIAL_VALUE (0) and the search button's gets 1.
        findViewById(R.id.go_back).setOnClickListener(new NavClickListener(this, INITIAL_VALUE));
        findViewById(R.id.go_search).setOnClickListener(new NavClickListener(this, 1));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        ActivityHelper.refresh(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
    /*
        Member functions end
     */
}

/*
 * Hosts the app's preference screen. onCreate sets the settings theme and toolbar, then puts a
 * SettingsFragment in the settings container on a fresh start. The fragment inflates the
 * preference XML and attaches SettingsPreferenceListener instances to the language, theme, Play
 * language, Play country and FAQ entries, and lambdas to the about, privacy and terms entries.
 * Those lambdas call showInfoDialog through the static instance field, which onCreate must have
 * set first. The dialog and its view are also kept in static fields and replaced on each call.
 */
package com.britefen.appsmarket;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;

import lang.LocaleApplier;

import listeners.SettingsPreferenceListener;

import setup.ScreenSetup;

public class Settings extends AppCompatActivity {
    /**
     * The latest Settings activity, set in onCreate. The fragment's click handlers use it to build
     * dialogs.
     */
    public static Settings instance;
    /**
     * Holds the most recent info dialog; each showInfoDialog call overwrites it and dialogView.
     */
    public static AlertDialog dialog;
    public static View dialogView;

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView, so the settings theme applies to the
        // inflated views.
        setTheme(R.style.AppSettings);
        LocaleApplier.apply(AppConfig.country);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        instance = this;

        new ScreenSetup(1).attach(this);

        ScreenSetup.prepare(this);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.settings);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        findViewById(R.id.go_back).setOnClickListener(view -> super.onBackPressed());
        // Search is hidden on this screen.
        findViewById(R.id.go_search).setVisibility(View.GONE);

        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // put the preferences fragment into its container and commit
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsFragment());
            transaction.commit();
        }
    }
    @Override public final void onRestart() {
        super.onRestart();
        ScreenSetup.resume(this);
    }
    @Override public final void onResume() { super.onResume(); }
    @Override public final void onPause() { super.onPause(); }

    /**
     * Inflates info_dialog, fills its message by tag and shows it with a transparent window
     * background. LinkMovementMethod makes links in the message clickable. An unknown tag leaves
     * the message as the layout has it.
     */
    public static void showInfoDialog(Settings self, String tag) {
        dialogView = self.getLayoutInflater().inflate(R.layout.info_dialog, null);
        TextView msg = dialogView.findViewById(R.id.dialog_msg);
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        switch (tag) {
            case  "about": { msg.setText(R.string.about_msg); break; }
            case "privacy": { msg.setText(R.string.privacy_msg); break; }
            case  "terms": { msg.setText(R.string.tos_msg); break; }
        }
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(self);
        builderDialog.setView(dialogView);
        dialog = builderDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        public static final int DEFAULT_CODE = 0;

        /**
         * Inflates R.xml.root_preferences and attaches handlers to the known keys. It must run
         * after super.onCreate; until then there is no preference manager and this throws.
         */
        @Override public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            // findPreference returns null for a key that is not in the XML, so each attach below
            // is guarded.
            Preference cacheAppLang = findPreference("cache_appLang");
            Preference cacheAppTheme = findPreference("cache_appTheme");
            Preference cacheGooglePlayLanguage = findPreference("cache_googlePlay_language");
            Preference cacheGooglePlayCountry = findPreference("cache_googlePlay_country");
            Preference cacheAbout = findPreference("cache_about");
            Preference cachePrivacy = findPreference("cache_privacy");
            Preference cacheTerms = findPreference("cache_terms");
            Preference cacheFaq = findPreference("cache_faq");

            if (cacheAppLang != null) {
                // The first four entries get SettingsPreferenceListener codes 0 to 3 as change
                // listeners. The FAQ entry gets code 4 as its click listener.
                cacheAppLang.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 0));
            }
            if (cacheAppTheme != null) {
                cacheAppTheme.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 1));
            }
            if (cacheGooglePlayLanguage != null) {
                cacheGooglePlayLanguage.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 2));
            }
            if (cacheGooglePlayCountry != null) {
                cacheGooglePlayCountry.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 3));
            }
            if (cacheFaq != null) {
                cacheFaq.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 4));
            }
            if (cacheAbout != null) {
                // Returning true marks the click as handled.
                cacheAbout.setOnPreferenceClickListener(preference1 -> {
                    showInfoDialog(instance, "about");
                    return true;
                });
            }
            if (cachePrivacy != null) {
                cachePrivacy.setOnPreferenceClickListener(preference1 -> {
                    showInfoDialog(instance, "privacy");
                    return true;
                });
            }
            if (cacheTerms != null) {
                cacheTerms.setOnPreferenceClickListener(preference1 -> {
                    showInfoDialog(instance, "terms");
                    return true;
                });
            }
        }
    }
}

package com.britefen.appsmarket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;

import config.AppConfig;

import lang.LocaleApplier;

import listeners.SettingsPreferenceListener;

import prefs.PrefsFragment;
import prefs.PrefsInflater;
import prefs.PrefsManager;

import setup.ScreenSetup;

/**
 * Settings screen hosting SettingsFragment. The about, privacy and terms entries open info dialogs
 * through the static instance.
 */
public class Settings extends AppCompatActivity {
    public static Settings instance;
    public static AlertDialog dialog;
    public static View dialogView;

    @Override public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppSettings);
        LocaleApplier.apply(AppConfig.country);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The latest created Settings. The info-dialog handlers below use it rather than the
        // fragment's own activity.
        instance = this;

        new ScreenSetup(1).attach(this);

        ScreenSetup.prepare(this);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.settings);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        findViewById(R.id.go_back).setOnClickListener(view -> super.onBackPressed());
        findViewById(R.id.go_search).setVisibility(View.GONE);

        // On recreation the fragment manager restores the existing fragment. Adding it again here
        // would stack a second copy.
        if (savedInstanceState == null) {
            // put the preferences fragment into its container and commit
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            a_2 transaction = new a_2(supportFragmentManager);
            transaction.c(R.id.settings, new SettingsFragment(), null, 2);
            transaction.e(false);
        }
    }
    @Override public final void onRestart() {
        super.onRestart();
        ScreenSetup.resume(this);
    }
    @Override public final void onResume() { super.onResume(); }
    @Override public final void onPause() { super.onPause(); }

    /**
     * Tags other than about, privacy and terms leave the layout's own text. LinkMovementMethod
     * makes links in the message clickable. Each call replaces the static dialog and view.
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

    public static class SettingsFragment extends PrefsFragment {
        public static final int DEFAULT_CODE = 0;

        /**
         * Inflates R.xml.root_preferences and attaches handlers to the known keys. It must run
         * after super.onCreate; until then preferenceManager is null and this throws.
         */
        @Override public final void onCreatePreferences(String rootKey) {
            PrefsManager preferenceManager = this.preferenceManager;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = requireContext();
            // The flag is true only while the XML is inflated. Pending editor changes are applied
            // once afterwards.
            preferenceManager.inflating = true;
            PrefsInflater preferenceInflater = new PrefsInflater(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup rawScreen;
            try {
                rawScreen = preferenceInflater.inflate(parser);
            } finally {
                // The parser is closed even when inflation throws.
                parser.close();
            }
            PreferenceScreen screen = (PreferenceScreen) rawScreen;
            Preference preference = screen;
            preference.k(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.editor;
            if (editor != null) editor.apply();
            preferenceManager.inflating = false;
            // A null rootKey uses the whole screen. Otherwise the key must name a
            // PreferenceScreen, or IllegalArgumentException is thrown.
            if (rootKey != null) {
                preference = screen.x(rootKey);
                boolean result = preference instanceof PreferenceScreen;
                if (!result) throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
            PreferenceScreen g = (PreferenceScreen) preference;
            PrefsManager manager = this.preferenceManager;
            PreferenceGroup old = manager.rootScreen;
            boolean k = false;
            // The root is swapped only when it differs. k records that a change happened.
            if (g != old) { if (old != null) old.n(); manager.rootScreen = g; k = true; }
            // Message 1 is posted only after initialization and only if none is queued, so
            // repeated swaps trigger it once.
            if (k && g != null) { this.hasPreferences = true; if (this.initialized) { Handler handler = this.handler; if (!handler.hasMessages(1)) { handler.obtainMessage(1).sendToTarget(); } } }

            // Keys must match those in root_preferences. A missing key is skipped by the null
            // checks below rather than failing.
            Preference cacheAppLang = this.preferenceManager.find("cache_appLang");
            Preference cacheAppTheme = this.preferenceManager.find("cache_appTheme");
            Preference cacheGooglePlayLanguage = this.preferenceManager.find("cache_googlePlay_language");
            Preference cacheGooglePlayCountry = this.preferenceManager.find("cache_googlePlay_country");
            Preference cacheAbout = this.preferenceManager.find("cache_about");
            Preference cachePrivacy = this.preferenceManager.find("cache_privacy");
            Preference cacheTerms = this.preferenceManager.find("cache_terms");
            Preference cacheFaq = this.preferenceManager.find("cache_faq");

            if (cacheAppLang != null) {
                // The first four entries get SettingsPreferenceListener codes 0 to 3 in field e.
                // The FAQ entry gets code 4 in field f.
                cacheAppLang.e = new SettingsPreferenceListener(this, 0);
            }
            if (cacheAppTheme != null) {
                cacheAppTheme.e = new SettingsPreferenceListener(this, 1);
            }
            if (cacheGooglePlayLanguage != null) {
                cacheGooglePlayLanguage.e = new SettingsPreferenceListener(this, 2);
            }
            if (cacheGooglePlayCountry != null) {
                cacheGooglePlayCountry.e = new SettingsPreferenceListener(this, 3);
            }
            if (cacheFaq != null) {
                cacheFaq.f = new SettingsPreferenceListener(this, 4);
            }
            if (cacheAbout != null) {
                // Returning true reports the click as handled.
                cacheAbout.f = preference1 -> {
                    showInfoDialog(instance, "about");
                    return true;
                };
            }
            if (cachePrivacy != null) {
                cachePrivacy.f = preference1 -> {
                    showInfoDialog(instance, "privacy");
                    return true;
                };
            }
            if (cacheTerms != null) {
                cacheTerms.f = preference1 -> {
                    showInfoDialog(instance, "terms");
                    return true;
                };
            }
        }
    }
}

/*
 * Builds the preference screen from XML, opens the FAQ screen, text dialogs and a remove-ads
 * dialog when items are clicked, and reacts to theme and language changes. The shared-preference
 * listener is registered in onResume and removed in onPause, so changes are seen only while the
 * fragment is resumed. The saved theme is also applied once at creation, so it takes effect even
 * without a change event. Text dialogs are plain Dialogs that showDialog builds from one shared
 * layout.
 */
package com.britefen.appsmarket.ui.settings

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.britefen.appsmarket.App
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ui.common.RemoveAdsDialogFragment
import com.britefen.appsmarket.ui.faq.FAQActivity

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        setupDialogPreferences()

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The default "system" covers a first run with no stored value; any value other than
        // "light" or "dark" also ends up following the system.
        val theme = sharedPreferences.getString("pref_theme", "system")
        applyTheme(theme!!)
    }

    override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * A null key matches neither branch, so nothing happens.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            "pref_theme" -> {
                val theme = sharedPreferences.getString(key, "system")
                applyTheme(theme!!)
            }
            "pref_app_language" -> {
                val lang = sharedPreferences.getString(key, "en")
                (requireActivity().application as App).updateLocale(lang!!)
                // Recreates the host activity so its views are inflated again after the locale
                // update.
                requireActivity().recreate()
            }
        }
    }

    private fun applyTheme(theme: String) {
        val nightMode = when (theme) {
            "light" -> AppCompatDelegate.MODE_NIGHT_NO
            "dark" -> AppCompatDelegate.MODE_NIGHT_YES
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // Applies process-wide to AppCompat activities, and a change of mode can recreate
        // activities that are already running.
        AppCompatDelegate.setDefaultNightMode(nightMode)
    }

    private fun setupDialogPreferences() {
        // Each lookup is null-safe, so a key missing from root_preferences simply gets no handler;
        // returning true marks the click as handled.
        findPreference<Preference>("faq")?.setOnPreferenceClickListener {
            val intent = Intent(requireContext(), FAQActivity::class.java)
            startActivity(intent)
            true
        }
        findPreference<Preference>("about")?.setOnPreferenceClickListener {
            val content = getString(R.string.about_content)
            showDialog("About Us", content)
            true
        }
        findPreference<Preference>("privacy_policy")?.setOnPreferenceClickListener {
            val content = getString(R.string.privacy_policy_content)
            showDialog("Privacy & Policy", content)
            true
        }
        findPreference<Preference>("terms_of_service")?.setOnPreferenceClickListener {
            val content = getString(R.string.terms_of_service_content)
            showDialog("Terms of Service", content)
            true
        }

        findPreference<Preference>("remove_ads")?.setOnPreferenceClickListener {
            // parentFragmentManager is the host activity's fragment manager here, and the dialog
            // is added under the tag "remove_ads".
            RemoveAdsDialogFragment().show(parentFragmentManager, "remove_ads")
            true
        }
    }

    private fun showDialog(title: String, content: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_content)

        val titleTextView = dialog.findViewById<TextView>(R.id.dialog_title)
        val contentTextView = dialog.findViewById<TextView>(R.id.dialog_content)
        val closeButton = dialog.findViewById<Button>(R.id.dialog_button)

        // Lets link spans in the content text respond to taps.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
        titleTextView.text = title
        contentTextView.text = content
        closeButton.setOnClickListener { dialog.dismiss() }

        // The width is stretched to the screen after setContentView, and the transparent
        // background means only the layout's own background is drawn instead of the default dialog
        // frame.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }
}

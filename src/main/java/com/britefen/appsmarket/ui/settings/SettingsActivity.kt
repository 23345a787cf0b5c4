/*
 * Hosts the settings screen: it applies its own theme, inflates the layout through view binding,
 * wires the toolbar's back and search buttons, and places a SettingsFragment in the settings
 * container, which holds the actual preference list.
 */
package com.britefen.appsmarket.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import com.britefen.appsmarket.R
import com.britefen.appsmarket.databinding.ActivitySettingsBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.search.SearchActivity

class SettingsActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Reads the lateinit binding, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer
    override val enableAutoInterstitial = true
    override val enableBanner = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and inflation so the views are built with this style.
        setTheme(R.style.AppSettings)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mainToolbar.goBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
            finish()
        }
        binding.mainToolbar.goSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
            finish()
        }

        // Runs on every creation, including recreate(), so a restored fragment is swapped for a
        // fresh one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.settings_container, SettingsFragment())
            .commit()
    }
}

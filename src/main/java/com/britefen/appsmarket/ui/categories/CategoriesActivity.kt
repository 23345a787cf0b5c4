/*
 * Shows the categories produced by CategoriesViewModel as a list and opens CategoryActivity when a
 * row is tapped. Each UiState from the view model goes to renderUiState, which chooses between a
 * loading view, a message when there is no data, or the list. Two listeners live alongside: a
 * default-network callback, registered in onCreate and removed in onDestroy, toggles the toolbar's
 * no-internet bar, and a preference listener, held only between onResume and onPause, reloads on a
 * language change.
 */
package com.britefen.appsmarket.ui.categories

import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.britefen.appsmarket.R
import com.britefen.appsmarket.databinding.ActivityCategoriesBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.category.CategoryActivity
import com.britefen.appsmarket.ui.search.SearchActivity

class CategoriesActivity : BaseActivity() {

    private lateinit var binding : ActivityCategoriesBinding
    private lateinit var adapter: CategoryListAdapter
    private lateinit var prefs: SharedPreferences

    /**
     * Created lazily with AndroidViewModelFactory so the view model receives the Application. The
     * first read, the observe call in onCreate, builds it, and its init starts the first load.
     */
    private val vm: CategoriesViewModel by viewModels { createViewModelFactory() }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)

    // Reload categories when the app language changes
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "pref_app_language") {
            // The reload first emits a loading state, so the list stays hidden until the new
            // result arrives.
            vm.loadCategories()
        }
    }

    override val enableBanner = true
    override val enableAutoInterstitial = true
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer

    /**
     * Assigned in onCreate and read again in onDestroy to unregister the same instance.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityCategoriesBinding.inflate(layoutInflater)
        window.statusBarColor = getColor(R.color.mainBackgroundColor)
        setContentView(binding.root)

        binding.mainToolbar.goSearch.setOnClickListener {
            openSearch(it)
        }
        binding.mainToolbar.goBack.setOnClickListener {
            goBack(it)
        }
        binding.mainToolbar.toolbarTitle.text = getString(R.string.categories)
        // Sets the bar from the current connection before any network callback has arrived.
        updateNoInternetBar()

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                // Network callbacks do not run on the main thread, so view changes are posted to
                // the UI thread.
                runOnUiThread { applyCapabilities(caps) }
            }
            override fun onLost(network: Network) {
                runOnUiThread { showOfflineBar() }
            }
        }
        val cm = getSystemService(ConnectivityManager::class.java)
        cm.registerDefaultNetworkCallback(networkCallback)

        adapter = CategoryListAdapter{ entry -> openCategory(entry) }

        binding.recyclerCategories.layoutManager = LinearLayoutManager(this)
        binding.recyclerCategories.adapter = adapter

        // Bound to this activity's lifecycle, so states are rendered only while it is started.
        vm.uiState.observe(this) { renderUiState(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        val cm = getSystemService(ConnectivityManager::class.java)
        cm.unregisterNetworkCallback(networkCallback)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, where prefs is first assigned.
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener)
    }

    override fun onResume() {
        super.onResume()
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefs.registerOnSharedPreferenceChangeListener(prefListener)
    }

    private fun renderUiState(state: CategoriesViewModel.UiState) {
        // The branch order matters: loading wins over everything, then emptiness is split by
        // connectivity. For example, with isLoading false, an empty map and no validated network,
        // the no-internet message is shown.
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        // Connectivity is checked fresh on each render rather than taken from the network
        // callback.
        val hasInternet = hasInternet()

        when {
            state.isLoading -> {
                binding.noData.visibility = View.GONE
                binding.recyclerCategories.visibility = View.GONE
            }

            !hasInternet && state.categories.isEmpty() -> {
                binding.noData.text = getString(R.string.error_no_internet)
                binding.noData.visibility = View.VISIBLE
                binding.recyclerCategories.visibility = View.GONE
            }

            hasInternet && state.categories.isEmpty() -> {
                binding.noData.text = getString(R.string.no_categories_available)
                binding.noData.visibility = View.VISIBLE
                binding.recyclerCategories.visibility = View.GONE
            }

            else -> {
                binding.noData.visibility = View.GONE
                binding.recyclerCategories.visibility = View.VISIBLE
                // Rows follow the iteration order of the map's entries.
                adapter.submitList(state.categories.entries.toList())
            }
        }

        // Runs after any branch. A failed load also carries an empty map, so the no-data message
        // appears together with the error.
        state.errorRes?.let { showError(getString(it)) }
    }

    private fun openSearch(view: View) {
        val intent = Intent(this, SearchActivity::class.java)
        startActivity(intent)
        // This screen is closed, so leaving search does not come back here.
        finish()
    }

    private fun goBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
        finish()
    }

    private fun hasInternet(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network or no capabilities, the device counts as offline.
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        // Needs both a declared internet capability and validation, so a network that is connected
        // but not validated counts as offline.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun openCategory(entry: Map.Entry<String, String>){
        // The map's key is the displayed name and its value is the category key, so the two are
        // swapped when named here.
        val name = entry.key
        val key = entry.value
        val intent = Intent(this, CategoryActivity::class.java).apply {
            putExtra("EXTRA_CATEGORY_KEY", key)
            putExtra("EXTRA_CATEGORY_NAME", name)
        }
        startActivity(intent)
    }

    private fun applyCapabilities(caps: NetworkCapabilities?) {
        // Only validation is checked, and null capabilities compare as not true, which shows the
        // bar.
        val hasUsableInternet =
            caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

        binding.mainToolbar.noInternetBar.visibility =
            if (hasUsableInternet) View.GONE else View.VISIBLE
    }

    private fun showOfflineBar() {
        binding.mainToolbar.noInternetBar.visibility = View.VISIBLE
    }

    private fun updateNoInternetBar(){
        binding.mainToolbar.noInternetBar.visibility = if (hasInternet()) View.GONE  else View.VISIBLE
    }
}

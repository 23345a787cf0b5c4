/*
 * Shows the apps of one developer, whose id and optional display name arrive as intent extras. The
 * view model's uiState drives which of four views is visible: the progress bar, the no-internet
 * panel, the no-data panel or the app list. A default-network callback, registered at the end of
 * onCreate and removed in onDestroy, keeps the no-internet panel in step with connectivity. It
 * also reloads the developer when the connection returns while nothing has been loaded. Loads are
 * started by onCreate, the try-again button and this network recovery.
 */
package com.britefen.appsmarket.ui.developer

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppItemDisplay
import com.britefen.appsmarket.databinding.ActivityDeveloperAppsBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.main.adapter.AppListAdapter
import com.britefen.appsmarket.ui.search.SearchActivity

class DeveloperAppsActivity : BaseActivity() {
    override val enableAutoInterstitial = true
    override val enableBanner = true
    /**
     * Reads the lateinit binding, so it throws if called before onCreate inflates the layout.
     */
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer
    lateinit var binding: ActivityDeveloperAppsBinding
    private val vm: DeveloperAppsViewModel by viewModels()
    private lateinit var adapter: AppListAdapter
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * Treats the device as online only when the active network exists and has both the INTERNET
     * and VALIDATED capabilities. A missing network or missing capabilities count as offline.
     */
    private fun hasInternet(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && caps.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDeveloperAppsBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        // Without a developer id the activity finishes before any listener, observer or network
        // callback is set up. A missing name falls back to the id for the toolbar title.
        val developerId = intent.getStringExtra("EXTRA_DEV_ID") ?: run { finish(); return }
        val developerName = intent.getStringExtra("EXTRA_DEV_NAME") ?: developerId

        binding.devToolbar.goSearch.setOnClickListener { openSearch(this) }
        binding.devToolbar.toolbarTitle.text = developerName
        binding.devToolbar.goBack.setOnClickListener { navigateBack(this) }

        adapter = AppListAdapter()
        binding.recyclerApps.layoutManager = LinearLayoutManager(this)
        binding.recyclerApps.adapter = adapter

        // The observer is tied to this activity's lifecycle, so renderState only runs while the
        // activity is at least started.
        vm.uiState.observe(this) { state -> renderState(this, state) }
        binding.tryAgain.setOnClickListener {
            loadDeveloper(this, developerId)
        }
        vm.load(developerId)
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                caps: NetworkCapabilities
            ) {
                // Network callbacks are not delivered on the main thread, so every view change is
                // posted to the UI thread.
                runOnUiThread {
                    updateNoInternet(this@DeveloperAppsActivity, caps)
                }
            }

            override fun onLost(network: Network) {
                runOnUiThread {
                    showNoInternet(this@DeveloperAppsActivity)
                }
            }
        }
        val cm = getSystemService(ConnectivityManager::class.java)
        cm.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is not registered when onCreate finished early without a developer id.
        if (::networkCallback.isInitialized) {
            val cm = getSystemService(ConnectivityManager::class.java)
            cm.unregisterNetworkCallback(networkCallback)
        }
    }

    companion object {
        private fun loadDeveloper(
            activity: DeveloperAppsActivity,
            developerId: String
        ) {
            activity.vm.load(developerId)
        }

        private fun openSearch(activity: DeveloperAppsActivity) {
            activity.startActivity(Intent(activity, SearchActivity::class.java))
            // This activity finishes after starting search, so it is not left on the back stack.
            activity.finish()
        }

        private fun navigateBack(activity: DeveloperAppsActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
            // The activity is finished even if the back dispatch already handled it, so it always
            // closes.
            activity.finish()
        }

        /**
         * Picks the visible panel in priority order: loading hides everything but the progress
         * bar. Offline with no apps shows no-internet. Online with no apps shows no-data.
         * Otherwise the list is shown, even when offline, provided apps were already loaded.
         */
        private fun renderState(activity: DeveloperAppsActivity, state: DeveloperAppsViewModel.UiState) {

            activity.binding.progressBar.isVisible = state.isLoading
            val hasInternet: Boolean = activity.hasInternet()
            when {
                state.isLoading -> {
                    activity.binding.noInternet.visibility = View.GONE
                    activity.binding.noData.visibility = View.GONE
                    activity.binding.recyclerApps.visibility = View.GONE
                }

                !hasInternet && state.apps.isEmpty() -> {
                    activity.binding.noInternet.visibility = View.VISIBLE
                    activity.binding.noData.visibility = View.GONE
                    activity.binding.recyclerApps.visibility = View.GONE
                }

                else -> {
                    if (hasInternet &&  state.apps.isEmpty()) {
                        activity.binding.noInternet.visibility = View.GONE
                        activity.binding.noData.visibility = View.VISIBLE
                        activity.binding.recyclerApps.visibility = View.GONE
                    }
                    else {
                        activity.binding.noInternet.visibility = View.GONE
                        activity.binding.noData.visibility = View.GONE
                        activity.binding.recyclerApps.visibility = View.VISIBLE

                        // The whole list is mapped and submitted again on each non-empty render.
                        activity.adapter.submitList(state.apps.map { AppItemDisplay.fromApp(it) })
                    }
                }
            }
        }

        private fun showNoInternet(activity: DeveloperAppsActivity) {
            // Only shows the panel and leaves no-data and the list as they were.
            activity.binding.noInternet.visibility = View.VISIBLE
        }

        private fun updateNoInternet(
            activity: DeveloperAppsActivity,
            caps: NetworkCapabilities
        ) {
            // Checks only VALIDATED, unlike hasInternet, which also requires INTERNET.
            val hasInternet = caps.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            )
            // Back online with nothing loaded, the developer's apps are loaded again.
            if (hasInternet && activity.binding.noInternet.isVisible && activity.vm.uiState.value?.apps.isNullOrEmpty()) {
                // The extra is non-null here because the callback is only registered after
                // onCreate found it. This check must run before the panel visibility is updated
                // below, since hiding the panel first would stop the reload from ever being
                // triggered.
                loadDeveloper(activity, activity.intent.getStringExtra("EXTRA_DEV_ID")!!)
            }
            activity.binding.noInternet.visibility =
                if (hasInternet) View.GONE
                else View.VISIBLE
        }

    }
}

/*
 * Runs the app search screen: a query comes from the toolbar field or the EXTRA_TERM intent extra
 * and goes to SearchViewModel.search with price "all", and each UiState it emits is drawn by
 * renderState. A default-network callback is registered in onCreate and unregistered in onDestroy,
 * and it shows or hides the no-internet bar on its own. renderState separately checks the active
 * network each time it runs to choose between the no-internet and no-data views.
 */
package com.britefen.appsmarket.ui.search

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppItemDisplay
import com.britefen.appsmarket.databinding.ActivitySearchBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.main.adapter.AppListAdapter

class SearchActivity : BaseActivity() {

    /**
     * bannerContainer reads this field, so it only works after onCreate has inflated the binding.
     */
    lateinit var binding: ActivitySearchBinding

    override val enableBanner = true
    override val enableAutoInterstitial = false

    private val vm: SearchViewModel by viewModels()
    private lateinit var adapter: AppListAdapter
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun bannerContainer(): ViewGroup? = binding.bannerAdContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivitySearchBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        binding.toolbarSearch.goBack.setOnClickListener { onBackClick(this, it) }
        binding.toolbarSearch.goSearch.setOnClickListener { onSearchClick(this, it) }
        // Both the keyboard's search action and a hardware Enter key-down start a search.
        // Returning true consumes the event, and false leaves other actions to default handling.
        binding.toolbarSearch.searchKeyword.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.action == KeyEvent.ACTION_DOWN)
            ) {
                triggerSearch()
                true
            } else false
        }

        // Adapter
        adapter = AppListAdapter()
        binding.recyclerApps.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // qualified name is needed to assign the activity's field.
            adapter = this@SearchActivity.adapter
        }

        // Observe ViewModel state
        vm.uiState.observe(this) { s -> renderState(s) }

        // Retry button
        binding.tryAgain.setOnClickListener { onRetryClick(this, it) }

        // Network monitoring
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Network callbacks arrive off the main thread, so view changes are posted with
            // runOnUiThread.
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                runOnUiThread { updateNoInternetBar(caps) }
            }
            override fun onLost(network: Network) {
                runOnUiThread { showNoInternetBar() }
            }
        }
        val cm = getSystemService(ConnectivityManager::class.java)
        // Watches whatever network is currently the default. The same callback object must be
        // passed to unregisterNetworkCallback in onDestroy.
        cm.registerDefaultNetworkCallback(networkCallback)

        // Handle EXTRA_TERM
        val initial = intent.getStringExtra("EXTRA_TERM") ?: ""
        // A missing or whitespace-only extra starts no search and leaves the field empty.
        if (initial.isNotBlank()) {
            binding.toolbarSearch.searchKeyword.setText(initial)
            vm.search(initial, "all")
        }
    }

    // Click handlers --------------------------------------------------------

    private fun onBackClick(activity: SearchActivity, view: View)  {
        // Sends back through the dispatcher, then calls finish so the screen closes.
        onBackPressedDispatcher.onBackPressed()
        finish()
    }

    private fun onSearchClick(activity: SearchActivity, view: View) {
        triggerSearch()
    }

    private fun onRetryClick(activity: SearchActivity, view: View) {
        vm.retry()
    }

    // Helpers --------------------------------------------------------
    private fun triggerSearch() {
        // Null text becomes an empty string. Whitespace-only queries are dropped, and trimming is
        // left to the view model.
        val q = binding.toolbarSearch.searchKeyword.text?.toString() ?: ""
        if (q.isNotBlank()) vm.search(q, "all")
    }

    private fun showNoInternetBar() {

            binding.toolbarSearch.noInternetBar.visibility = View.VISIBLE
    }

    private fun updateNoInternetBar(caps: NetworkCapabilities) {

            // The bar shows whenever the network is not validated, even if it exists. For example,
            // it shows on a network where the connectivity check has not passed.
            val noNet = !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            binding.toolbarSearch.noInternetBar.visibility = if (noNet) View.VISIBLE else View.GONE

    }

    /**
     * Returns false when there is no active network or no capabilities, and true only when the
     * network has both INTERNET and VALIDATED.
     */
    private fun hasInternet(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * Branch order matters: loading hides all three views first. Empty results are then split by a
     * live network check rather than by errorRes, so empty and offline shows noInternet, and empty
     * and online shows noData. Only the final branch submits a list, so a hidden recycler keeps
     * its previous items.
     */
    private fun renderState(s: SearchViewModel.UiState) {


            binding.progressBar.visibility = if (s.isLoading) View.VISIBLE else View.GONE

            val connected = hasInternet()

            when {
                s.isLoading -> {
                    binding.noInternet.visibility = View.GONE
                    binding.noData.visibility = View.GONE
                    binding.recyclerApps.visibility = View.GONE
                }

                !connected && s.apps.isEmpty() -> {
                    binding.noInternet.visibility = View.VISIBLE
                    binding.noData.visibility = View.GONE
                    binding.recyclerApps.visibility = View.GONE
                }

                connected && s.apps.isEmpty() -> {
                    binding.noInternet.visibility = View.GONE
                    binding.noData.visibility = View.VISIBLE
                    binding.recyclerApps.visibility = View.GONE
                }

                else -> {
                    binding.noInternet.visibility = View.GONE
                    binding.noData.visibility = View.GONE
                    binding.recyclerApps.visibility = View.VISIBLE
                    adapter.submitList(s.apps.map { AppItemDisplay.fromApp(it) })
                }
            }

    }

    override fun onDestroy() {
        // Unregistering here stops callbacks from touching views after the activity is destroyed.
        super.onDestroy()
        val cm = getSystemService(ConnectivityManager::class.java)
        cm.unregisterNetworkCallback(networkCallback)
    }
}

/*
 * Shows the apps of one category in a list, with a drawer menu, a collection filter, rate and
 * share dialogs, and a bar that shows network state. The category id comes in through the launch
 * intent and is passed to the ViewModel. The ViewModel's uiState LiveData then drives the loading
 * spinner, the empty and offline views, and the adapter. A default-network callback is registered
 * in onCreate and unregistered in onDestroy, and it updates the no-internet bar while the screen
 * is alive. The binding must be inflated before anything reads it, including bannerContainer.
 */
package com.britefen.appsmarket.ui.category

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.britefen.appsmarket.R
import com.britefen.appsmarket.auth.Session
import com.britefen.appsmarket.databinding.ActivityCategoryBinding
import com.britefen.appsmarket.ui.auth.AuthActivity
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.categories.CategoriesActivity
import com.britefen.appsmarket.ui.main.MainActivity
import com.britefen.appsmarket.ui.main.adapter.AppListAdapter
import com.britefen.appsmarket.ui.profile.ProfileActivity
import com.britefen.appsmarket.ui.search.SearchActivity
import com.britefen.appsmarket.ui.settings.SettingsActivity

/**
 * Hosts the list of apps belonging to a specific category.
 *
 * Architecture: Activity ↔ ViewModel (category) + adapter.
 */
class CategoryActivity : BaseActivity() {

    /**
     * These override BaseActivity switches: a banner is enabled and automatic interstitials are
     * not.
     */
    override val enableBanner = true
    override val enableAutoInterstitial = false
    /**
     * binding is lateinit, so calling this before onCreate inflates it throws
     * UninitializedPropertyAccessException.
     */
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer

    private lateinit var binding: ActivityCategoryBinding
    private lateinit var vm: CategoryViewModel
    private lateinit var adapter: AppListAdapter

    /**
     * The callback is kept in a field so onDestroy can unregister the same instance that was
     * registered.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        // A null or empty id makes the activity finish later, after the views, observer and
        // callback are already set up.
        val categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)
        // A missing name leaves the toolbar title empty.
        val categoryName = intent.getStringExtra("EXTRA_CATEGORY_NAME") ?: ""

        // Toolbar title + buttons
        binding.mainToolbar.toolbarTitle.text = categoryName
        binding.mainToolbar.goSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }

        // This is a one-time check at startup; later changes arrive through networkCallback.
        updateNoInternetBar()

        adapter = AppListAdapter()
        binding.recyclerApps.layoutManager = LinearLayoutManager(this)
        binding.recyclerApps.adapter = adapter

        // ViewModel setup
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        // The ViewModel is scoped to this activity, so a configuration change reuses the same
        // instance and its state.
        vm = ViewModelProvider(this, factory)[CategoryViewModel::class.java]
        // The branches are checked in order, and connectivity is sampled on each emission. Loading
        // hides all three views. An empty list shows noInternet when offline and noData when
        // online. A non-empty list is shown even when offline, so an offline state holding 3 apps
        // shows the list.
        vm.uiState.observe(this) { state ->
            binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            val hasNet = hasInternet()
            if (state.isLoading) {
                binding.noInternet.visibility = View.GONE
                binding.noData.visibility = View.GONE
                binding.recyclerApps.visibility = View.GONE
            } else if (!hasNet && state.apps.isEmpty()) {
                binding.noInternet.visibility = View.VISIBLE
                binding.noData.visibility = View.GONE
                binding.recyclerApps.visibility = View.GONE
            } else if (hasNet && state.apps.isEmpty()) {
                binding.noInternet.visibility = View.GONE
                binding.noData.visibility = View.VISIBLE
                binding.recyclerApps.visibility = View.GONE
            } else {
                binding.noInternet.visibility = View.GONE
                binding.noData.visibility = View.GONE
                binding.recyclerApps.visibility = View.VISIBLE
                // submitList runs only in this branch, so the adapter keeps its previous items
                // while the other views are shown.
                adapter.submitList(state.apps)
            }
            // The toast is shown for any emission that carries an error, whichever view is
            // visible.
            state.errorRes?.let { error ->
                Toast.makeText(this, getString(error), Toast.LENGTH_LONG).show()
            }
        }

        // Retry button
        binding.tryAgain.setOnClickListener {
            // The reload result comes back through the uiState observer above.
            vm.refresh()
        }

        // Filter icon – open the collection dialog.
        binding.mainToolbar.goFilter.setOnClickListener {
            showCollectionDialog()
        }

        // Drawer + network callback
        setupDrawerToggle()
        inflateProperMenu()
        handleMenuClicks()
        // Callbacks arrive off the main thread, so view changes are posted with runOnUiThread.
        // This path checks only VALIDATED, while hasInternet also requires INTERNET.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                runOnUiThread {
                    binding.mainToolbar.noInternetBar.visibility =
                        if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) View.GONE else View.VISIBLE
                }
            }
            override fun onLost(network: Network) {
                runOnUiThread { binding.mainToolbar.noInternetBar.visibility = View.VISIBLE }
            }
        }
        val cm = getSystemService(ConnectivityManager::class.java)
        // This tracks whichever network the system currently uses as default, and it requires the
        // ACCESS_NETWORK_STATE permission.
        cm.registerDefaultNetworkCallback(networkCallback)

        if (categoryId.isNullOrEmpty()) {
            // return skips setCategory. onDestroy still runs and unregisters the callback, which
            // is always registered by this point.
            finish(); return
        }
        vm.setCategory(categoryId)
    }

    override fun onDestroy() {
        super.onDestroy()
        val cm = getSystemService(ConnectivityManager::class.java)
        // Unregistering stops the system from holding the activity through the callback after it
        // is destroyed.
        cm.unregisterNetworkCallback(networkCallback)
    }

    // region UI wiring

    private fun setupDrawerToggle() {
        binding.mainToolbar.goMenu.setOnClickListener {
            binding.mainDrawer.openDrawer(GravityCompat.START)
        }
    }

    private fun inflateProperMenu() {
        val nav = binding.mainMenu
        nav.menu.clear()
        // The menu is cleared first so inflating does not append to existing items. The choice of
        // menu depends on Session.isLoggedIn at creation time.
        nav.inflateMenu(if (Session.isLoggedIn) R.menu.menu_logged_in else R.menu.menu_guest)
    }

    private fun handleMenuClicks() {
        // Unmatched ids do nothing, but the drawer still closes, and returning true marks the item
        // as selected.
        binding.mainMenu.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_home -> showHome()
                R.id.menu_categories -> showCategories()
                R.id.menu_search -> showSearch()
                R.id.menu_settings -> showSettings()
                R.id.menu_rate_app -> rateApp()
                R.id.menu_share_app -> shareApp()

                R.id.menu_profile -> showProfile()
                R.id.menu_logout -> performLogout()
                // For guests, showProfile falls through to navigateToLogin and opens AuthActivity.
                R.id.menu_login -> showProfile() // go to auth
            }
            binding.mainDrawer.closeDrawer(GravityCompat.START)
            true
        }
    }

    // endregion

    // region Dialogs

    private fun showCollectionDialog() {
        val options = arrayOf(
            getString(R.string.col_top_free),
            getString(R.string.col_top_paid),
            getString(R.string.col_grossing)
        )
        // The position in options must match the when below. Index 2, or any other index, maps to
        // "GROSSING".
        AlertDialog.Builder(this, 0)
            .setTitle(R.string.select_collection)
            .setItems(options) { _, which ->
                val key = when (which) {
                    0 -> "TOP_FREE"
                    1 -> "TOP_PAID"
                    else -> "GROSSING"
                }
                vm.onCollectionChanged(key)
            }
            .show()
    }

    private fun rateApp() {
        val rateDialog = layoutInflater.inflate(R.layout.dialog_rate_app, null)
        val ratingBar: RatingBar = rateDialog.findViewById(R.id.ratingBar)

        AlertDialog.Builder(this, 0)
            .setTitle(R.string.rate_title)
            .setView(rateDialog)
            .setNegativeButton(R.string.rate_later) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.rate_submit) { dialog, _ ->
                val rating = ratingBar.rating
                dialog.dismiss()
                // Only a full rating opens the store. For example, 4.5 stars falls to the thanks
                // toast and 5 stars opens the store.
                if(rating >= 5) {
                    // Open Play Store app for 5 stars
                    val uri = "market://details?id=com.britefen.appsmarket".toUri()
                    // setPackage limits resolution to the Play Store app. If that app is absent,
                    // resolveActivity returns null and the web page is opened instead.
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        setPackage("com.android.vending")
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    }
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=com.britefen.appsmarket".toUri()))
                    }
                } else {
                    Toast.makeText(this, getString(R.string.rate_thanks), Toast.LENGTH_SHORT).show()
                }
            }
            .show()
    }

    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, "Check out this app: https://play.google.com/store/apps/details?id=com.britefen.appsmarket")
        // createChooser shows the app picker even when a default handler for text/plain is set.
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
    }

    // endregion

    // region Navigation helpers

    private fun showHome() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes this category screen so it does not stay under the home screen.
        finish()
    }

    private fun showProfile() {
        if (userIsLoggedIn()) startActivity(Intent(this, ProfileActivity::class.java))
        else navigateToLogin()
    }

    private fun showSearch() = startActivity(Intent(this, SearchActivity::class.java))
    private fun showCategories() = startActivity(Intent(this, CategoriesActivity::class.java))
    private fun showSettings() = startActivity(Intent(this, SettingsActivity::class.java))
    /**
     * The session is cleared before the auth screen opens, while this activity stays on the back
     * stack.
     */
    private fun performLogout() { Session.signOut(); navigateToLogin() }
    private fun userIsLoggedIn() = Session.isLoggedIn
    private fun navigateToLogin() = startActivity(Intent(this, AuthActivity::class.java))

    // endregion

    // region Network capability helpers

    private fun hasInternet(): Boolean {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing active network or missing capabilities both count as offline.
        val net = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(net) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    private fun updateNoInternetBar() {
        binding.mainToolbar.noInternetBar.visibility = if (hasInternet()) View.GONE else View.VISIBLE
    }

    // endregion

    companion object {
        /**
         * This is the intent key that start() writes and onCreate reads.
         */
        private const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_KEY"

        /**
         * Launching through start() guarantees the category id extra is present.
         */
        fun start(context: Context, categoryId: String) {
            val i = Intent(context, CategoryActivity::class.java).apply {
                putExtra(EXTRA_CATEGORY_ID, categoryId)
            }
            context.startActivity(i)
        }
    }
}

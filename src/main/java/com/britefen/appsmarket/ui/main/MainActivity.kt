package com.britefen.appsmarket.ui.main

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.login.LoginManager
import com.google.android.material.navigation.NavigationView

import com.britefen.appsmarket.R
import com.britefen.appsmarket.auth.Session
import com.britefen.appsmarket.databinding.ActivityMainBinding
import com.britefen.appsmarket.ui.auth.AuthActivity
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.categories.CategoriesActivity
import com.britefen.appsmarket.ui.main.adapter.AppListAdapter
import com.britefen.appsmarket.ui.profile.ProfileActivity
import com.britefen.appsmarket.ui.search.SearchActivity
import com.britefen.appsmarket.ui.settings.SettingsActivity
import com.britefen.appsmarket.update.UpdateManager

class MainActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener {
    private lateinit var binding: ActivityMainBinding
    private val vm: MainViewModel by viewModels()
    private lateinit var adapter: AppListAdapter

    private lateinit var collections: Array<String>
    private lateinit var myCollection: String

    override val enableBanner = true
    override val enableAutoInterstitial = true
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer

    /*----------------------------*/
    /*--------On  Create----------*/
    /*----------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        // The order here sets the indices 0, 1 and 2 that openCollection uses for the checked
        // item.
        collections = arrayOf(
            resources.getString(R.string.col_top_free),
            resources.getString(R.string.col_top_paid),
            resources.getString(R.string.col_grossing),
        )
        myCollection = resources.getString(R.string.col_top_free)

        binding.mainToolbar.toolbarTitle.setText(R.string.app_title)

        adapter = AppListAdapter()
        binding.recyclerApps.layoutManager = LinearLayoutManager(this)
        binding.recyclerApps.adapter = adapter
        // The view model loads TOP_FREE as soon as it is created.
        vm.uiState.observe(this) { state -> showApps(state) }

        binding.mainToolbar.goFilter.setOnClickListener {
            openCollection()
        }
        binding.mainToolbar.goMenu.setOnClickListener {
            binding.mainDrawer.openDrawer(GravityCompat.START)
        }
        binding.mainToolbar.goSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
        binding.tryAgain.setOnClickListener {
            // Retry reloads the collection that is shown.
            vm.refresh()
        }

        // Check user authentication status
        if (Session.isLoggedIn) {
            // User is logged in
            binding.mainMenu.inflateMenu(R.menu.menu_logged_in)
        } else {
            // User is not logged in (guest)
            binding.mainMenu.inflateMenu(R.menu.menu_guest)
        }

        // System Nav Selected
        binding.mainMenu.setNavigationItemSelectedListener(this)

        // Back press asks before leaving the app
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitConfirmationDialog()
            }
        })
    }

    /*----------------------------*/
    /*----------On Resume---------*/
    /*----------------------------*/
    override fun onResume() {
        // The version check runs before BaseActivity's remove-ads prompt, which stays away while
        // the update dialog shows.
        checkAppVersion()
        super.onResume()
    }

    /*----------------------------*/
    /*--------Side Nav Handler-----*/
    /*----------------------------*/
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_home -> {
                // Home starts a new MainActivity and finishes this one, so the list is loaded
                // again from the cache or the network.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            R.id.menu_categories -> {
                startActivity(Intent(this, CategoriesActivity::class.java))
            }
            R.id.menu_search -> {
                startActivity(Intent(this, SearchActivity::class.java))
            }
            R.id.menu_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.menu_rate_app -> {
                rateApp(this)
            }
            R.id.menu_share_app -> {
                shareApp(this)
            }
            R.id.menu_login -> {
                startActivity(Intent(this, AuthActivity::class.java))
            }
            R.id.menu_profile -> {
                startActivity(Intent(this, ProfileActivity::class.java))
            }
            R.id.menu_logout -> {
                logOut(this)
            }
        }
        // This runs for every item, whether or not it matched. Returning true marks the selection
        // as handled.
        binding.mainDrawer.closeDrawer(GravityCompat.START)
        return true
    }

    /*----------------------------*/
    /*----------Rate App----------*/
    /*----------------------------*/
    private fun rateApp(context: Context) {
        // Inflate the custom dialog layout
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null)

        // Initialize views from the custom layout
        val ratingBar = dialogView.findViewById<RatingBar>(R.id.ratingBar)

        // Create the AlertDialog
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(R.string.rate_title)
        alertDialogBuilder.setView(dialogView)
        // Back presses and outside taps are ignored, so the dialog closes only through Submit or
        // Later.
        alertDialogBuilder.setCancelable(false) // Make it non-cancelable

        // Handle submit button click
        alertDialogBuilder.setPositiveButton(R.string.rate_submit) { dialog, _ ->
            val rating = ratingBar.rating
            // Only 4 stars or more lead to the store page. Lower ratings just show a toast.
            if (rating >= 4.0f) {
                // Redirect to Play Store for positive ratings
                val packageName = context.packageName
                try {
                    // Open app in Play Store
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=$packageName".toUri()
                        )
                    )
                } catch (e: Exception) {
                    // If Play Store app is not installed, open in browser
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri()
                        )
                    )
                }
            } else {
                // Show a thank you message for lower ratings
                Toast.makeText(context, R.string.rate_thanks, Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss() // Close the dialog
        }

        // Handle later button click
        alertDialogBuilder.setNegativeButton(R.string.rate_later) { dialog, _ ->
            dialog.dismiss() // Close the dialog
        }

        // Show the dialog
        alertDialogBuilder.create().show()
    }

    /*----------------------------*/
    /*----------Share App---------*/
    /*----------------------------*/
    private fun shareApp(context: Context) {
        val appPackageName = context.packageName
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: " +
                    "https://play.google.com/store/apps/details?id=$appPackageName")
            type = "text/plain"
        }
        context.startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
    }

    /*----------------------------*/
    /*-----------Logout-----------*/
    /*----------------------------*/
    private fun logOut(context: Context) {
        // The user is signed out of Firebase and Facebook in turn, so no provider session stays
        // active.
        Session.signOut()
        LoginManager.getInstance().logOut()

        val intent = Intent(context, MainActivity::class.java)
        // Relaunching MainActivity is what brings the guest menu back after sign-out, since the
        // menu is only picked in onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /*----------------------------*/
    /*----------App Version Checker----------*/
    /*----------------------------*/
    private fun checkAppVersion() {
        // UpdateManager compares the installed versionName with Remote Config's app_version and
        // shows the update dialog, forced past app_update_deadline.
        UpdateManager.maybeShow(this)
    }

    /*----------------------------*/
    /*----------Helping Handler Functions--------*/
    /*----------------------------*/

    /* Show Apps */
    private fun showApps(state: MainViewModel.UiState) {
        // While loading only the progress bar shows; an empty result tells offline from no data.
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.noInternet.visibility =
            if (!state.isLoading && state.errorRes == R.string.error_no_internet) View.VISIBLE else View.GONE
        binding.noData.visibility =
            if (!state.isLoading && state.apps.isEmpty() && state.errorRes != R.string.error_no_internet) View.VISIBLE else View.GONE
        binding.recyclerApps.visibility = if (state.apps.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.submitList(state.apps)
    }

    /* Collection */
    private fun openCollection() {
        val checkedItem: Int
        // Maps the stored label to its position in collections. Any other value falls back to the
        // first item.
        checkedItem = if (myCollection == resources.getString(R.string.col_top_free)) {
            0
        } else if (myCollection == resources.getString(R.string.col_top_paid)) {
            1
        } else if (myCollection == resources.getString(R.string.col_grossing)) {
            2
        } else {
            0
        }

        // setup the alert builder
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.select_collection)

        // The choice is kept only when refresh is pressed; cancel leaves the shown collection.
        var picked = myCollection
        builder.setSingleChoiceItems(collections, checkedItem, DialogInterface.OnClickListener { _, which ->
            // users action
            picked = collections[which]
        })

        builder.setPositiveButton(R.string.refresh, DialogInterface.OnClickListener { _, _ ->
            myCollection = picked
            when (myCollection) {
                // The comparison uses localized labels, but the key passed to the view model is
                // fixed text and does not depend on the language.
                resources.getString(R.string.col_top_free) -> {
                    vm.onCollectionChanged("TOP_FREE")
                }
                resources.getString(R.string.col_top_paid) -> {
                    vm.onCollectionChanged("TOP_PAID")
                }
                resources.getString(R.string.col_grossing) -> {
                    vm.onCollectionChanged("GROSSING")
                }
            }
        })

        builder.setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        })

        val dialog = builder.create()
        dialog.show()
    }

    fun showExitConfirmationDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.exit_confirmation_title)

        builder.setMessage(R.string.exit_confirmation_message)
        builder.setCancelable(false)

        builder.setPositiveButton(R.string.exit_confirmation_yes) { _, _ ->
            // User clicked the Yes button, exit the app.
            finishAffinity()
            finish()
        }

        builder.setNegativeButton(R.string.exit_confirmation_no) { dialog, _ ->
            // User clicked the No button, dismiss the dialog.
            dialog.dismiss()
        }

        val alertDialog = builder.create()
        alertDialog.show()
    }

}

package com.britefen.appsmarket

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.login.LoginManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.navigation.NavigationView
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth

import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import callbacks.AppsLoadCallback

import adapters.AppShortAdapter

import models.AppShort

import core.AdNetworkManager
import core.AppConfig
import core.AppsRepository

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {
    lateinit var noInternetBar: LinearLayout
    lateinit var appContainerLoading: ShimmerFrameLayout
    lateinit var itemsApps: RecyclerView
    var appShortAdapter: AppShortAdapter? = null
    lateinit var noInternet: LinearLayout
    lateinit var noData: LinearLayout

    private lateinit var collections: Array<String>
    private lateinit var myCollection: String

    private lateinit var analytics : FirebaseAnalytics
    lateinit var drawerLayout : DrawerLayout
    private lateinit var navView : NavigationView
    lateinit var adNetwork: AdNetworkManager

    /*----------------------------*/
    /*--------On  Create----------*/
    /*----------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_main)

        val currentUser = FirebaseAuth.getInstance().currentUser
        analytics = Firebase.analytics

        /* AppLovin Ad Network */
        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.loadAds(this)

        // The order here sets the indices 0, 1 and 2 that openCollection uses for the checked
        // item.
        collections = arrayOf(
            resources.getString(R.string.collection_TOP_FREE),
            resources.getString(R.string.collection_TOP_PAID),
            resources.getString(R.string.collection_TOP_GROSSING),
        )
        myCollection = resources.getString(R.string.collection_TOP_FREE)

        appContainerLoading = findViewById(R.id.app_containerLoading)
        noInternetBar = findViewById(R.id.noInternetBar)

        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.setText(R.string.app_title)

        noInternet = findViewById(R.id.no_internet)
        noData = findViewById(R.id.no_data)

        itemsApps = findViewById(R.id.items_apps)
        itemsApps.layoutManager = LinearLayoutManager(this)
        // This must come after itemsApps and the loading views are found and after adNetwork is
        // created, because getApps uses all of them.
        getApps("TOP_FREE")

        /* Navigation */
        drawerLayout = findViewById(R.id.main_drawer)
        navView = findViewById(R.id.main_menu)

        findViewById<View>(R.id.go_filter).setOnClickListener {
            openCollection()
        }
        findViewById<View>(R.id.go_menu).setOnClickListener {
            drawerLayout.p()
        }
        findViewById<View>(R.id.try_again).setOnClickListener {
            // Retry always reloads TOP_FREE, whichever collection myCollection holds.
            getApps("TOP_FREE")
        }

        // Check user authentication status
        if (currentUser != null) {
            // User is logged in
            navView.inflateMenu(R.menu.user_menu)
        } else {
            // User is not logged in (guest)
            navView.inflateMenu(R.menu.guest_menu)
        }

        // System Nav Selected
        navView.setNavigationItemSelectedListener(this)

        // Back press asks before leaving the app
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitConfirmationDialog()
            }
        })
    }

    /*----------------------------*/
    /*----------On Destroy--------*/
    /*----------------------------*/
    override fun onDestroy() {
        // The ad resources are released before super.onDestroy. The native adapter may never have
        // been created, hence the null check.
        adNetwork.destroy()
        if (adNetwork.nativeAdAdapter != null) {
            adNetwork.nativeAdAdapter!!.destroy()
        }
        super.onDestroy()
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
                startActivity(Intent(this, LoginActivity::class.java))
            }
            R.id.menu_register -> {
                startActivity(Intent(this, RegisterActivity::class.java))
            }
            R.id.menu_profile -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.menu_logout -> {
                logOut(this)
            }
        }
        // This runs for every item, whether or not it matched. Returning true marks the selection
        // as handled.
        findViewById<DrawerLayout>(R.id.main_drawer).c()
        return true
    }

    /*----------------------------*/
    /*----------Rate App----------*/
    /*----------------------------*/
    private fun rateApp(context: Context) {
        // Inflate the custom dialog layout
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null)

        // Initialize views from the custom layout
        val ratingBar = dialogView.findViewById<RatingBar>(R.id.rating_bar)
        val submitButton = dialogView.findViewById<Button>(R.id.submit_button)
        val laterButton = dialogView.findViewById<Button>(R.id.later_button)

        // Create the AlertDialog
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setView(dialogView)
        // Back presses and outside taps are ignored, so the dialog closes only through Submit or
        // Later.
        alertDialogBuilder.setCancelable(false) // Make it non-cancelable

        val alertDialog = alertDialogBuilder.create()

        // Handle submit button click
        submitButton.setOnClickListener {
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
                Toast.makeText(context, "Thank you for your feedback!", Toast.LENGTH_SHORT).show()
            }
            alertDialog.dismiss() // Close the dialog
        }

        // Handle later button click
        laterButton.setOnClickListener {
            alertDialog.dismiss() // Close the dialog
        }

        // Show the dialog
        alertDialog.show()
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
        context.startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    /*----------------------------*/
    /*-----------Logout-----------*/
    /*----------------------------*/
    private fun logOut(context: Context) {
        // The user is signed out of Firebase, Google and Facebook in turn, so no provider session
        // stays active.
        FirebaseAuth.getInstance().signOut()
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_web_client_id))
            .requestEmail()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(context, gso)
        googleSignInClient.signOut()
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
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val currentVersion = packageInfo.versionName

        // Versions are compared as plain strings. Any difference, older or newer, shows the
        // dialog, and "1.2" versus "1.2.0" counts as a mismatch.
        if (currentVersion != AppConfig.appVersion) {
            Log.d("AppVersionCheck", "App version mismatch. Current: $currentVersion, Expected: ${AppConfig.appVersion}")
            showUpdateDialog()
        } else {
            Log.d("AppVersionCheck", "App versions match: $currentVersion")
        }
    }

    /*----------------------------*/
    /*----------Helping Handler Functions--------*/
    /*----------------------------*/

    /* Get Apps */
    @SuppressLint("SimpleDateFormat")
    private fun getApps(collection: String) {
        // The loading view is shown and the other views hidden before the cache check. The cached
        // path reverses this itself, while the fetch path leaves it to the load callback.
        appContainerLoading.visibility = View.VISIBLE
        appContainerLoading.b()
        itemsApps.visibility = View.GONE
        noData.visibility = View.GONE
        noInternet.visibility = View.GONE

        // check data
        val filesPath = this.filesDir.toString()
        // The cache name joins collection, language and country, e.g. "TOP_FREE", "en" and "us"
        // give "apps_APPLICATION_TOP_FREE_en-us". setApps writes under the same pattern, so both
        // must change together.
        val fileName = "apps_APPLICATION_" + collection + "_" + AppConfig.language + "-" + AppConfig.country
        val file = File("$filesPath/$fileName")

        if (file.exists()) {
            val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")
            val fileDate = dateFormat.format(Date(file.lastModified()))
            val currentDate = dateFormat.format(Date())

            // The cache only counts for the calendar day it was written, in the device's default
            // time zone. A file saved at 23:59 on 04-03-2025 formats differently from 00:01 on
            // 05-03-2025, so it is refetched one minute later.
            if (fileDate == currentDate) {

                appContainerLoading.visibility = View.GONE
                appContainerLoading.c()
                itemsApps.visibility = View.VISIBLE
                noData.visibility = View.GONE
                noInternet.visibility = View.GONE

                // local data
                val fileNameLocal = "apps_APPLICATION_" + collection + "_" + AppConfig.language + "-" + AppConfig.country
                val fIS = this.openFileInput(fileNameLocal)
                val oIS = ObjectInputStream(fIS)
                // use closes the stream even if readObject throws. The cast is unchecked, so the
                // file must hold exactly the list setApps wrote.
                val appsList: List<AppShort> = oIS.use {
                    it.readObject() as List<AppShort>
                }

                // display apps
                appShortAdapter = AppShortAdapter(appsList) { appShort ->
                    performOperations(appShort)
                }

                /* Ads */
                if (!AppConfig.adsEnabled) {
                    itemsApps.adapter = appShortAdapter
                } else {
                    // With ads on, adNetwork attaches the adapter to the list. The !! relies on
                    // appShortAdapter being set just above.
                    adNetwork.attachAds(itemsApps, appShortAdapter!!)
                }
            } else {
                val fileNameLocal = "apps_APPLICATION_" + collection + "_" + AppConfig.language + "-" + AppConfig.country
                val fIS = this.getFileStreamPath(fileNameLocal)
                if (fIS.exists())  {
                    // The stale file is removed before fetching, so an old list cannot be read
                    // back if the fetch fails.
                    deleteFile(fileNameLocal)
                }
                // make fetch data
                loadAppsData(collection)
            }
        } else {
            // make fetch data
            loadAppsData(collection)
        }
    }

    /* Data Stream */
    private fun loadAppsData(collection: String) {
        val appListCall = AppsRepository.getInstance().fetchApps(collection,"APPLICATION",AppConfig.fetchParams)
        appListCall.subscribe(AppsLoadCallback(this, collection))
    }

    /* Collection */
    private fun openCollection() {
        val checkedItem: Int
        // Maps the stored label to its position in collections. Any other value falls back to the
        // first item.
        checkedItem = if (myCollection == resources.getString(R.string.collection_TOP_FREE)) {
            0
        } else if (myCollection == resources.getString(R.string.collection_TOP_PAID)) {
            1
        } else if (myCollection == resources.getString(R.string.collection_TOP_GROSSING)) {
            2
        } else {
            0
        }

        // setup the alert builder
        val builder = AlertDialog.Builder(this)

        builder.setSingleChoiceItems(collections, checkedItem, DialogInterface.OnClickListener { _, which ->
            // users action
            myCollection = collections[which]
        })

        builder.setPositiveButton(R.string.collection_refresh, DialogInterface.OnClickListener { _, _ ->
            when (myCollection) {
                // The comparison uses localized labels, but the key passed to getApps is fixed
                // text and does not depend on the language.
                resources.getString(R.string.collection_TOP_FREE) -> {
                    getApps("TOP_FREE")
                }
                resources.getString(R.string.collection_TOP_PAID) -> {
                    getApps("TOP_PAID")
                }
                resources.getString(R.string.collection_TOP_GROSSING) -> {
                    getApps("GROSSING")
                }
            }
        })

        builder.setNegativeButton(R.string.collection_cancel, DialogInterface.OnClickListener { dialog, _ ->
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

    /* App Version Control */
    private fun showUpdateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.update_required))
        builder.setMessage(getString(R.string.update_message))
        builder.setPositiveButton(getString(R.string.update_now)) { dialog, _ ->
            // Open the app's Play Store page for the update
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$packageName".toUri()
                )
            )
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.update_later)) { dialog, _ ->
            // Close the dialog, user will review later
            dialog.dismiss()
        }
        // The dialog can only be closed with one of its two buttons.
        builder.setCancelable(false)
        builder.show()
    }

    /* App Set Callback */
    fun setApps(appsList: List<AppShort>, collection: String) {
        // update data
        try {
            // This key must match the name getApps builds, or fresh data is saved where getApps
            // never looks.
            val key = "apps_APPLICATION_" + collection + "_" + AppConfig.language + "-" + AppConfig.country
            // MODE_PRIVATE replaces any existing file, and its new modification time makes it
            // count as today's cache.
            openFileOutput(key, MODE_PRIVATE).use { fos ->
                ObjectOutputStream(fos).use { outputStream ->
                    outputStream.writeObject(appsList) // write the class as an 'object'
                }
            }
        }  catch (e: Exception) {
            // write errors are ignored
        }
    }

    /*----------------------------*/
    /*--------Callbacks----*/
    /*----------------------------*/

    /* App Click Handler */
    fun performOperations(appShort: AppShort) {
        val intent = Intent(this, AppActivity::class.java)
        // AppActivity reads these extras under the keys "APP_ID" and "APP_TITLE".
        intent.putExtra("APP_ID", appShort.appShortAppId)
        intent.putExtra("APP_TITLE", appShort.appShortTitle)
        startActivity(intent)
    }

}

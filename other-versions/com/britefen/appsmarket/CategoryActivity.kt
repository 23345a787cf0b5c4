package com.britefen.appsmarket

import adapters.AppShortAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AppConfig
import core.AppsRepository
import java.io.File
import java.io.ObjectInputStream
import java.text.SimpleDateFormat
import java.util.Date
import x1.AppShort

class CategoryActivity : androidx.appcompat.app.AppCompatActivity(),
    com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener {
    companion object {
        /**
         * This is the position of the first collection title.
         */
        const val defaultIndex = 0
        // This function handles the opening of the AppActivity with the appropriate extras
        @JvmStatic
        fun openAppDetails(activity: CategoryActivity, app: AppShort) {
            val intent = Intent(activity, AppActivity::class.java)
            intent.putExtra("APP_ID", app.appShortAppId)
            intent.putExtra("APP_TITLE", app.appShortTitle)
            activity.startActivity(intent)
        }
    }

    lateinit var categoryKey: String
    lateinit var categoryName: String
    lateinit var collectionTitles: Array<String>
    /** The collections' keys for the request and cache file, in the order of collectionTitles. */
    val collectionKeys = arrayOf("TOP_FREE", "TOP_PAID", "GROSSING")
    lateinit var defaultCollectionTitle: String
    lateinit var drawerLayout: androidx.drawerlayout.widget.DrawerLayout
    lateinit var navView: com.google.android.material.navigation.NavigationView
    lateinit var appContainerLoading: com.facebook.shimmer.ShimmerFrameLayout
    lateinit var noInternetBar: android.widget.LinearLayout
    lateinit var noInternet: android.widget.LinearLayout
    lateinit var noData: android.widget.LinearLayout
    lateinit var itemsApps: androidx.recyclerview.widget.RecyclerView
    lateinit var adNetwork: y1.AdNetworkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_category)

        adNetwork = y1.AdNetworkManager(this)
        adNetwork.initialize()
        adNetwork.loadAds(this)

        val auth = com.google.firebase.auth.FirebaseAuth.getInstance()
        val currentUser = auth.currentUser

        Firebase.analytics

        // A missing extra becomes the text "null", which then appears in the title and the cache
        // file name.
        categoryKey = intent.getStringExtra("CATEGORY_KEY").toString()
        categoryName = intent.getStringExtra("CATEGORY_NAME").toString()
        collectionTitles = arrayOf(resources.getString(R.string.collection_TOP_FREE), resources.getString(R.string.collection_TOP_PAID), resources.getString(R.string.collection_TOP_GROSSING))
        defaultCollectionTitle = resources.getString(R.string.collection_TOP_FREE)

        appContainerLoading = findViewById<com.facebook.shimmer.ShimmerFrameLayout>(R.id.app_containerLoading)
        noInternetBar = findViewById<android.widget.LinearLayout>(R.id.noInternetBar)
        val toolbarTitle = findViewById<android.widget.TextView>(R.id.toolbar_title)
        toolbarTitle.text = categoryName
        noInternet = findViewById<android.widget.LinearLayout>(R.id.no_internet)
        noData = findViewById<android.widget.LinearLayout>(R.id.no_data)
        itemsApps = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.items_apps)
        itemsApps.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        getApps("TOP_FREE")

        drawerLayout = findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.main_drawer)
        navView = findViewById<com.google.android.material.navigation.NavigationView>(R.id.main_menu)

        findViewById<android.view.View>(R.id.go_filter).setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Collection")
            builder.setItems(collectionTitles) { dialog, which ->
                val selectedValue = collectionTitles[which]
                // The collection is passed as the key at the title's position. This key reaches
                // both the cache file name and the request. If two titles are equal, indexOf yields
                // the first position.
                getApps(collectionKeys[collectionTitles.indexOf(selectedValue)])
                dialog.dismiss()
            }
            builder.show()
        }
        findViewById<android.view.View>(R.id.go_menu).setOnClickListener {
            drawerLayout.openDrawer(navView)
        }
        findViewById<android.widget.TextView>(R.id.try_again).setOnClickListener {
            getApps(collectionKeys[defaultIndex])
        }

        // The menu is chosen once, at creation, from the sign-in state at that moment.
        if (currentUser != null) {
            navView.inflateMenu(R.menu.user_menu)
        } else {
            navView.inflateMenu(R.menu.guest_menu)
        }
        navView.setNavigationItemSelectedListener(this)
        // Back closes the drawer when it is open, and otherwise leaves this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (drawerLayout.isDrawerOpen(navView)) drawerLayout.closeDrawers() else finish()
            }
        })
    }

    /**
     * Ads are released before the activity's own teardown.
     */
    override fun onDestroy() {
        adNetwork.destroyAds()
        adNetwork.nativeAdAdapter?.destroy()
        super.onDestroy()
    }

    /** called when navigation menu option is selected */
    override fun onNavigationItemSelected(item: android.view.MenuItem): Boolean {
        // Top-level destinations finish this screen. Login, register and profile keep it on the
        // back stack.
        when (item.itemId) {
            R.id.menu_home -> {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            R.id.menu_categories -> {
                startActivity(Intent(this, CategoriesActivity::class.java))
                finish()
            }
            R.id.menu_search -> {
                startActivity(Intent(this, SearchActivity::class.java))
                finish()
            }
            R.id.menu_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                finish()
            }
            R.id.menu_rate_app -> {
                val inflater = android.view.LayoutInflater.from(this)
                val dialogView = inflater.inflate(R.layout.dialog_rate_app, null)
                val ratingBar = dialogView.findViewById<android.widget.RatingBar>(R.id.rating_bar)
                val btnSubmit = dialogView.findViewById<android.widget.Button>(R.id.submit_button)
                val btnLater = dialogView.findViewById<android.widget.Button>(R.id.later_button)
                val builder = AlertDialog.Builder(this)
                builder.setView(dialogView)
                builder.setCancelable(false)
                // Because the dialog is not cancelable, back and outside taps do not close it.
                var dialog = builder.create()
                btnSubmit.setOnClickListener(v1.RateAppClickListener(ratingBar, this, dialog, 0))
                btnLater.setOnClickListener(v1.DialogDismissListener(dialog, 0))
                dialog.show()
            }
            R.id.menu_share_app -> {
                val appPackageName: String = packageName
                val shareIntent = android.content.Intent().apply {
                    action = android.content.Intent.ACTION_SEND
                    // The shared store link is built from this app's own package name.
                    putExtra(android.content.Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=$appPackageName")
                    type = "text/plain"
                }
                startActivity(android.content.Intent.createChooser(shareIntent, "Share via"))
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
                // The user is signed out of Firebase, Google and Facebook, so no cached account is
                // reused silently at the next sign-in.
                com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
                val gso = com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.google_web_client_id))
                    .requestEmail()
                    .build()
                val googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, gso)
                googleSignInClient.signOut()
                com.facebook.login.LoginManager.getInstance().logOut()
                val mainIntent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP removes any activities above an existing MainActivity in this task.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainIntent)
            }
        }
        // Every item closes the drawer, and returning true marks the selection as handled.
        val drawer = findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.main_drawer)
        drawer.closeDrawers()
        return true
    }

    /** Shows the collection's apps from today's cache file, otherwise drops the stale file and loads them again */
    fun getApps(collection: String) {
        // Every call starts in the loading state. Only a cache hit leaves it synchronously.
        appContainerLoading.visibility = View.VISIBLE
        appContainerLoading.startShimmer()
        itemsApps.visibility = View.GONE
        noData.visibility = View.GONE
        noInternet.visibility = View.GONE

        // There is one cache file per category, collection, language and country. For example,
        // "GAME", "TOP_FREE", "en" and "us" give "apps_GAME_TOP_FREE_en-us" in the app's files
        // directory.
        val fileName = filesDir.toString() + "/" + "apps_" + categoryKey + "_" + collection + "_" + AppConfig.language + '-' + AppConfig.country
        val fileObj = File(fileName)

        if (fileObj.exists()) {
            // Freshness is judged by calendar day in the device's default time zone, not by age. A
            // file written at 23:59 is stale at 00:01, and one written at 00:01 is still used at
            // 23:59.
            if (SimpleDateFormat("dd-MM-yyyy").format(Date(fileObj.lastModified())) == SimpleDateFormat("dd-MM-yyyy").format(Date())) {
                appContainerLoading.visibility = View.GONE
                appContainerLoading.stopShimmer()
                itemsApps.visibility = View.VISIBLE
                noData.visibility = View.GONE
                noInternet.visibility = View.GONE
                // The cast is unchecked, so the element type of the stored list is not verified
                // here. A corrupt or truncated file makes readObject throw.
                @Suppress("UNCHECKED_CAST")
                val apps = ObjectInputStream(openFileInput("apps_" + categoryKey + "_" + collection + "_" + AppConfig.language + '-' + AppConfig.country)).use { inputStream ->
                    inputStream.readObject()
                } as List<AppShort>
                val recyclerAdapter = AppShortAdapter(apps) { app: AppShort -> openAppDetails(this, app) }
                // With ads enabled, the adapter is given to attachNativeAds instead of being set
                // on the list here.
                if (AppConfig.adsEnabled) {
                    adNetwork.attachNativeAds(itemsApps, recyclerAdapter)
                } else {
                    itemsApps.adapter = recyclerAdapter
                }
            } else {
                // getFileStreamPath resolves to the same file as fileObj, since both sit in
                // filesDir.
                if (getFileStreamPath("apps_" + categoryKey + "_" + collection + "_" + AppConfig.language + '-' + AppConfig.country).exists()) {
                    deleteFile("apps_" + categoryKey + "_" + collection + "_" + AppConfig.language + '-' + AppConfig.country)
                }
                // The stale file is removed before reloading, so a failed reload cannot bring
                // yesterday's list back later.
                loadAppsData(collection)
            }
        } else {
            loadAppsData(collection)
        }
    }

    /** Requests the collection's apps for this category */
    fun loadAppsData(collection: String) {
        val appsRepository = AppsRepository.getApi()
        val task = appsRepository.getCategoryApps(collection, categoryKey, AppConfig.sortOrder)
        task.enqueue(callbacks.LoadAppsCallback(this, collection, 29))
    }
}

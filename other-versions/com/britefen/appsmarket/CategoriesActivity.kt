/*
 * Shows the list of app categories for the current play language. It reads the list from a
 * per-language file in internal storage when that file was last changed today, and otherwise asks
 * the repository for it. onCreate finds the views first and then calls loadCategories, which needs
 * those fields set. The network reply goes to a ResponseCallback bound to this activity. Tapping a
 * row goes through openCategory, and the ad manager is set up in onCreate and torn down in
 * onDestroy.
 */
package com.britefen.appsmarket

import adapters.ScreenshotPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResponseCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.britefen.appsmarket.models.Category
import core.AdNetworkManager
import core.AppConfig
import core.AppsRepository
import java.io.File
import java.io.ObjectInputStream
import java.text.SimpleDateFormat
import java.util.Date

class CategoriesActivity : AppCompatActivity() {
    companion object {
        /**
         * Starts CategoryActivity with the tapped category's key and name as string extras under
         * CATEGORY_KEY and CATEGORY_NAME. Being in the companion, it takes the activity as an
         * argument.
         */
        fun openCategory(activity: CategoriesActivity, category: Category) {
            val intent = Intent(activity, CategoryActivity::class.java)
            intent.putExtra("CATEGORY_KEY", category.categoryKey)
            intent.putExtra("CATEGORY_NAME", category.categoryName)
            activity.startActivity(intent)
        }
    }

    private lateinit var adNetwork: AdNetworkManager
    private lateinit var appContainerLoading: ShimmerFrameLayout
    private lateinit var noInternetBar: LinearLayout
    private lateinit var itemsCategories: RecyclerView
    private lateinit var noInternet: LinearLayout
    private lateinit var noData: LinearLayout

    /**
     * status becomes part of the cache file name, so each value (here the play language) keeps its
     * own file, categories-<status>. The loading view is hidden only in the same-day branch; the
     * two request branches leave it showing.
     */
    fun loadCategories(status: String) {
        appContainerLoading.setVisibility(View.VISIBLE)
        appContainerLoading.b()
        // get app categories
        val internalStorageFile = File(filesDir.toString() + "/categories-" + status)

        if (internalStorageFile.exists()) {
            // Both strings keep only day, month and year in the default time zone, so the test is
            // the calendar day, not the file's age. A file written at 23:50 is stale at 00:10 the
            // next day, 20 minutes later, while one written at 00:05 is still used at 23:55.
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            val currentDate = sdf.format(Date(internalStorageFile.lastModified()))
            val newCurrentDate = sdf.format(Date())

            // The cached list is only used on the day it was saved
            if (currentDate == newCurrentDate) {
                appContainerLoading.setVisibility(View.GONE)
                appContainerLoading.c()
                itemsCategories.setVisibility(View.VISIBLE)
                noData.setVisibility(View.GONE)
                noInternet.setVisibility(View.GONE)
                val categoriesList: List<Category> =
                    ObjectInputStream(openFileInput("categories-" + status)).use { it.readObject() as List<Category> }
                val screenshotPagerAdapter = ScreenshotPagerAdapter(categoriesList) { v, category ->
                    openCategory(this, category)
                }

                itemsCategories.setAdapter(screenshotPagerAdapter)
            } else {
                // getFileStreamPath resolves to the same filesDir path checked above, so the stale
                // file is removed before a fresh request is made.
                val file: File = getFileStreamPath("categories-" + status)

                if (file.exists()) {
                    this.deleteFile("categories-" + status)
                }

                AppsRepository.getService().getCategories(status)
                    .enqueue(ResponseCallback(this, 5))
            }
        } else {
            AppsRepository.getService().getCategories(status)
                .enqueue(ResponseCallback(this, 5))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_categories)

        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.loadAds(this)
        
        val firebaseAnalytics = Firebase.analytics
        
        noInternetBar = findViewById(R.id.noInternetBar)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.menu_categories)

        appContainerLoading = findViewById(R.id.app_containerLoading)
        appContainerLoading.b()
        noInternet = findViewById(R.id.no_internet)
        noData = findViewById(R.id.no_data)
        itemsCategories = findViewById(R.id.items_categories)
        itemsCategories.layoutManager = LinearLayoutManager(this)

        val go_back = findViewById<ImageView>(R.id.go_back)
        val go_search = findViewById<ImageView>(R.id.go_search)
        val try_again = findViewById<TextView>(R.id.try_again)

        go_back.setOnClickListener { v -> finish() }

        go_search.setOnClickListener { v ->
            Utils.openSearchActivity(v,this)
        }

        // recreate rebuilds the activity, so onCreate runs again and loadCategories rechecks the
        // cache before any new request.
        try_again.setOnClickListener { v -> this.recreate() }

        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Must come after the views are found above, since loadCategories touches the lateinit
        // view fields.
        val appStatus = AppConfig.playLanguage
        loadCategories(appStatus)
    }

    override fun onDestroy() {
        // Destroys the ad manager before super.onDestroy, pairing with init and loadAds in
        // onCreate.
        adNetwork.destroy()
        super.onDestroy()
    }
}

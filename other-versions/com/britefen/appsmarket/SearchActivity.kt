/*
 * Searches apps by keyword and lists the results. resultsList is the one list shared by this
 * activity, AppShortAdapter and the IndexedCallback that receives search results. onCreate binds
 * the views, picks how the adapter is attached and wires the search button, back button, retry
 * link, text watcher and keyboard action to listeners that hold this activity. searchApps resets
 * the screen to a loading state before each request, so the callback starts from an empty list
 * with the placeholder layouts hidden.
 */
package com.britefen.appsmarket

import actions.AppClickListener
import adapters.AppShortAdapter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndexedCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AdNetworkManager
import core.AppConfig
import core.AppsRepository
import listeners.SearchClickListener
import listeners.SearchEditorActionListener
import listeners.SearchTextWatcher

class SearchActivity : AppCompatActivity() {

    lateinit var adNetwork: AdNetworkManager

    lateinit var searchKeywordEditText: EditText
    lateinit var searchButton: ImageView
    lateinit var goBackButton: ImageView

    lateinit var noInternetLayout: LinearLayout
    lateinit var noDataLayout: LinearLayout

    lateinit var shimmerContainer: ShimmerFrameLayout

    lateinit var recyclerView: RecyclerView
    lateinit var appShortAdapter: AppShortAdapter
    /**
     * Handed to the adapter by reference in onCreate, so clearing or filling this list changes
     * what the adapter shows once it is notified.
     */
    val resultsList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_search)

        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.attach(this)

        Firebase.analytics

        searchKeywordEditText = findViewById<EditText>(R.id.search_keyword)
        searchButton = findViewById<ImageView>(R.id.go_search)
        goBackButton = findViewById<ImageView>(R.id.go_back)

        shimmerContainer = findViewById<ShimmerFrameLayout>(R.id.app_containerLoading)
        noInternetLayout = findViewById<LinearLayout>(R.id.no_internet)
        noDataLayout = findViewById<LinearLayout>(R.id.no_data)
        recyclerView = findViewById<RecyclerView>(R.id.items_apps)
        recyclerView.setLayoutManager(LinearLayoutManager(this))

        // AppClickListener gets this activity and index 7, and the adapter gets the same
        // resultsList instance.
        appShortAdapter = AppShortAdapter(resultsList, AppClickListener(this, 7))
        // With ads enabled, the ad manager attaches the adapter to the recycler view. Otherwise
        // the adapter is set directly, so exactly one of the two paths binds it.
        if (AppConfig.adsEnabled) {
            adNetwork.attachAdapter(recyclerView, appShortAdapter)
        } else {
            recyclerView.setAdapter(appShortAdapter)
        }

        searchButton.setOnClickListener(SearchClickListener(this, 0))
        goBackButton.setOnClickListener(SearchClickListener(this, 1))
        findViewById<TextView>(R.id.try_again).setOnClickListener(SearchClickListener(this, 2))

        // The watcher and the editor action listener both receive the activity, so they can reach
        // searchKeywordEditText and searchApps.
        searchKeywordEditText.addTextChangedListener(SearchTextWatcher(this))
        searchKeywordEditText.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    /**
     * Calling this before onCreate finishes would touch uninitialized lateinit views. A second
     * call clears the first call's results and starts a new request, but does not cancel the
     * earlier one.
     */
    fun searchApps(keyword: String) {
        resultsList.clear()
        // The adapter is notified right after clearing, so the list never shows stale rows whose
        // backing items are gone.
        appShortAdapter.notifyDataSetChanged()

        noDataLayout.visibility = View.GONE
        noInternetLayout.visibility = View.GONE
        // All three result states are hidden, so the callback decides which one becomes visible.
        // For example, a search with no matches can show noDataLayout while the other two stay
        // hidden.
        recyclerView.visibility = View.GONE

        shimmerContainer.visibility = View.VISIBLE
        shimmerContainer.startShimmer()

        val searchSub = AppsRepository.getInstance().search(keyword, AppConfig.defaultParams)
        searchSub.subscribe(IndexedCallback(this, 9))
    }

    override fun onDestroy() {
        // The ad manager, which may hold the adapter when ads are enabled, is destroyed before the
        // activity.
        adNetwork.destroy()
        super.onDestroy()
    }
}

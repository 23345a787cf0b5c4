/*
 * Shows the reviews for one app, whose ID and title arrive as the intent extras APP_ID and
 * APP_TITLE. onCreate starts the ad manager, binds the toolbar, the loading shimmer, the empty and
 * offline layouts and the list, then starts loadReviews. The request from AppsRepository is
 * handled by an IndexedCallback that holds this activity, so it relies on the lateinit views being
 * set first. onDestroy releases the ad manager before the activity is torn down.
 */
package com.britefen.appsmarket

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.S_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.IndexedCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.snackbar.a_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AdNetworkManager
import core.AppConfig
import core.AppsRepository
import listeners.ReviewsClickListener

class ReviewsActivity : AppCompatActivity() {

    lateinit var adNetwork: AdNetworkManager

    lateinit var shimmerContainer: ShimmerFrameLayout
    lateinit var recyclerView: RecyclerView
    lateinit var noInternetLayout: LinearLayout
    lateinit var noDataLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_reviews)

        // The ad manager is created, initialized and attached in this order, and destroyed in
        // onDestroy.
        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.attach(this)

        Firebase.analytics

        // Both extras may be null. A null title leaves the toolbar text empty, and a null ID skips
        // the load below.
        val appId = intent.getStringExtra("APP_ID")
        val appTitle = intent.getStringExtra("APP_TITLE")

        findViewById<TextView>(R.id.toolbar_title).text = appTitle

        shimmerContainer = findViewById<ShimmerFrameLayout>(R.id.app_containerLoading)
        noInternetLayout = findViewById<LinearLayout>(R.id.no_internet)
        noDataLayout = findViewById<LinearLayout>(R.id.no_data)
        recyclerView = findViewById<RecyclerView>(R.id.items_reviews)
        recyclerView.setLayoutManager(LinearLayoutManager(this))

        findViewById<ImageView>(R.id.go_back).setOnClickListener(ReviewsClickListener(this, 0))
        findViewById<ImageView>(R.id.go_search).setOnClickListener(ReviewsClickListener(this, 1))
        // This listener is built with appId, which may be null, together with the activity.
        findViewById<TextView>(R.id.try_again).setOnClickListener(a_2(appId, this, 4))

        if (appId != null) {
            loadReviews(appId)
        } else {
            // Without an ID, only a short toast appears: the shimmer never starts and no request
            // is made.
            Toast.makeText(this, "App ID is missing", Toast.LENGTH_SHORT).show()
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this, S_2(this, 7)
        )
    }

    /**
     * The shimmer starts before the request, and the subscribed callback receives the result. The
     * shimmer, recycler view and empty and offline layouts must already be bound, which onCreate
     * does before calling this.
     */
    fun loadReviews(appId: String) {
        shimmerContainer.startShimmer()

        AppsRepository.getInstance().getReviews(
            appId,
            AppConfig.defaultParams
        ).subscribe(IndexedCallback(this, 8))
    }

    override fun onDestroy() {
        // The ad manager is released before super.onDestroy, while the activity still exists.
        adNetwork.destroy()
        super.onDestroy()
    }
}

/*
 * Shows the apps of one developer, whose name arrives as the DEVELOPER_NAME intent extra and also
 * becomes the toolbar title. loadDeveloperApps starts the loading view and asks the repository for
 * that developer's apps in the configured play country. The reply goes to a ResponseCallback bound
 * to this activity.
 */
package com.britefen.appsmarket

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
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
import core.AdNetworkManager
import core.AppConfig
import core.AppsRepository

class DeveloperActivity : AppCompatActivity() {

    private lateinit var adNetwork: AdNetworkManager
    private lateinit var shimmerContainer: ShimmerFrameLayout
    private lateinit var noInternet: LinearLayout
    private lateinit var noData: LinearLayout
    lateinit var itemsApps: RecyclerView

    /**
     * Called from onCreate and from Try again, so shimmerContainer must already be set. Each call
     * enqueues a new request; nothing here cancels an earlier one.
     */
    fun loadDeveloperApps(developerName: String) {
        shimmerContainer.b()
        AppsRepository.getService().getDeveloperApps(developerName, AppConfig.playCountry)
            .enqueue(ResponseCallback(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_developer)

        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.loadAds(this)

        val firebaseAnalytics = Firebase.analytics
        // Null when the extra is absent; the toolbar title then shows no text.
        val developerName = intent.getStringExtra("DEVELOPER_NAME")
        
        findViewById<TextView>(R.id.toolbar_title).text = developerName

        shimmerContainer = findViewById(R.id.app_containerLoading)
        noInternet = findViewById(R.id.no_internet)
        noData = findViewById(R.id.no_data)
        itemsApps = findViewById(R.id.items_apps)
        itemsApps.layoutManager = LinearLayoutManager(this)

        // With no name, no request is made and only a toast appears. The Try again handler below
        // also does nothing in that case because of its ?.let.
        if (developerName != null) {
            loadDeveloperApps(developerName)
        } else {
            Toast.makeText(this, "Developer name is missing", Toast.LENGTH_SHORT).show()
        }

        val go_back = this.findViewById<ImageView>(R.id.go_back)
        val go_search = this.findViewById<ImageView>(R.id.go_search)
        val try_again = findViewById<TextView>(R.id.try_again)

        go_back.setOnClickListener { v -> finish() }
        go_search.setOnClickListener { v -> Utils.openSearchActivity(v,this) }
        // Retries by calling loadDeveloperApps again on the existing views rather than rebuilding
        // the activity.
        try_again.setOnClickListener { v -> developerName?.let { loadDeveloperApps(it) } }

        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onDestroy() {
        // Releases the ad manager set up in onCreate before super.onDestroy.
        adNetwork.destroy()
        super.onDestroy()
    }
}

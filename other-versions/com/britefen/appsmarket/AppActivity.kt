/*
 * Shows one app's details. onCreate starts the ad manager, reads the app id and title extras, and
 * sends the details request to AppDetailsCallback. It then looks up the detail, star-bar and
 * navigation views and attaches listeners for the description toggle, navigation, reviews, store
 * link and retry. The back gesture and the back button both just finish the activity, and the ad
 * manager is released in onDestroy. Unlike the other fields, adNetwork and appContainer are not
 * private.
 */
package com.britefen.appsmarket

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AdNetworkManager
import core.AppConfig
import core.AppsRepository
import listeners.AppDetailsCallback

/**
 * Shows one app's details. The app comes from the "APP_ID" extra and the toolbar title from the
 * "APP_TITLE" extra.
 */
class AppActivity : AppCompatActivity() {

    lateinit var adNetwork: AdNetworkManager
    private lateinit var appContainerLoading: ShimmerFrameLayout
    private lateinit var noInternet: LinearLayout
    private lateinit var noData: LinearLayout
    lateinit var appContainer: NestedScrollView

    private lateinit var seeMoreTextView: TextView
    private lateinit var seeLessTextView: TextView
    private lateinit var appTitle: TextView
    private lateinit var appDesc: TextView
    private lateinit var appIcon: ImageView
    private lateinit var appDeveloperView: TextView
    private lateinit var appScore: TextView
    private lateinit var appContentRating: TextView
    private lateinit var appPrice: TextView
    private lateinit var appInstall: TextView
    private lateinit var appRating: TextView
    private lateinit var appRatingStar: RatingBar
    private var appId: String = ""

    private lateinit var star5Bar: ProgressBar
    private lateinit var star4Bar: ProgressBar
    private lateinit var star3Bar: ProgressBar
    private lateinit var star2Bar: ProgressBar
    private lateinit var star1Bar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_app)

        // The manager is built with this activity, then init and loadAds run in that order, and
        // the same instance is released in onDestroy.
        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.loadAds(this)

        val firebaseAnalytics = Firebase.analytics
        // This local, not the field, is the value the store and review listeners below capture. It
        // is null when the extra is absent.
        val appId = intent.getStringExtra("APP_ID")
        val app_title = intent.getStringExtra("APP_TITLE")

        // A missing title extra gives null here, which leaves the toolbar title empty.
        findViewById<TextView>(R.id.toolbar_title).text = app_title

        appContainerLoading = findViewById(R.id.app_containerLoading)
        noInternet = findViewById(R.id.no_internet)
        noData = findViewById(R.id.no_data)
        appContainer = findViewById(R.id.app_container)

        // Without an id no request is made, and of the four panels only the no-data panel is left
        // visible.
        if (appId != null) {
            // AppDetailsCallback receives this activity along with the response, and the request
            // is scoped by the configured Play country.
            AppsRepository.getService().getAppDetails(appId, AppConfig.playCountry)
                .enqueue(AppDetailsCallback(this, 0))
        } else {
            appContainerLoading.c()
            appContainerLoading.setVisibility(View.GONE)
            noInternet.setVisibility(View.GONE)
            noData.setVisibility(View.VISIBLE)
            appContainer.setVisibility(View.GONE)
        }

        appTitle = findViewById(R.id.app_title)
        appIcon = findViewById(R.id.app_icon)
        appDesc = findViewById(R.id.app_desc)
        appDeveloperView = findViewById(R.id.app_developer)
        appScore = findViewById(R.id.app_score)
        appContentRating = findViewById(R.id.app_contentRating)
        appPrice = findViewById(R.id.app_price)
        appInstall = findViewById(R.id.app_install)
        appRating = findViewById(R.id.app_rating)
        appRatingStar = findViewById(R.id.app_rating_star)

        star5Bar = findViewById(R.id.app_5star)
        star4Bar = findViewById(R.id.app_4star)
        star3Bar = findViewById(R.id.app_3star)
        star2Bar = findViewById(R.id.app_2star)
        star1Bar = findViewById(R.id.app_1star)

        seeMoreTextView = this.findViewById(R.id.see_more)
        seeLessTextView = this.findViewById(R.id.see_less)
        val go_back = this.findViewById<ImageView>(R.id.go_back)
        val go_search = this.findViewById<ImageView>(R.id.go_search)
        val go_to_store = findViewById<TextView>(R.id.go_to_store)
        val goToReviews = findViewById<TextView>(R.id.goToReviews)
        val goToReview = findViewById<ImageView>(R.id.goToReview)
        val try_again = findViewById<TextView>(R.id.try_again)

        // Removing the line limit shows the whole description, and swapping the two links keeps
        // exactly one of them visible.
        seeMoreTextView.setOnClickListener { v ->
            appDesc.maxLines = Int.MAX_VALUE
            seeMoreTextView.visibility = View.GONE
            seeLessTextView.visibility = View.VISIBLE
        }

        // Collapsing resets the limit to 5 lines, so a 12-line description shows its first 5 again
        // with "see more" offered.
        seeLessTextView.setOnClickListener { v ->
            appDesc.maxLines = 5
            seeLessTextView.visibility = View.GONE
            seeMoreTextView.visibility = View.VISIBLE
        }

        go_back.setOnClickListener { v -> finish() }

        go_search.setOnClickListener { v ->
            Utils.openSearchActivity(v,this)
        }

        // The name is read from the view's text at tap time, so a tap before the details fill it
        // in passes whatever text the layout holds.
        appDeveloperView.setOnClickListener{ v ->
            Utils.openDeveloperActivity(v,this, appDeveloperView.text.toString())
        }

        // appId and app_title may be null here; they are passed on as received.
        go_to_store.setOnClickListener { v -> Utils.openAppPlayStore(v, appId) }

        // The text link and the icon below open the review screen with identical arguments.
        goToReviews.setOnClickListener { v -> Utils.openReviewActivity(v,this, appId, app_title) }

        goToReview.setOnClickListener{ v -> Utils.openReviewActivity(v,this, appId, app_title) }

        // recreate() runs onCreate again, so the ad manager is set up anew and the details request
        // is sent again.
        try_again.setOnClickListener { v -> this.recreate() }

        // Enabled from the start, this callback takes over the system back gesture and just
        // finishes the activity, like the go_back icon.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * adNetwork is lateinit. If onCreate failed before assigning it, this access throws
     * UninitializedPropertyAccessException.
     */
    override fun onDestroy() {
        adNetwork.destroy()
        super.onDestroy()
    }
}

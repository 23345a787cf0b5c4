/*
 * Shows a fixed FAQ page where tapping a question header expands or collapses its answer text.
 * Every header's click listener passes the header and its message view to toggleVisibility. That
 * method decides by the message's current visibility and swaps the header's end-side arrow to
 * match. The toolbar's search button is hidden, the contact answer's links are made tappable, and
 * the ad manager lives from onCreate to onDestroy.
 */
package com.britefen.appsmarket

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import core.AdNetworkManager

class FAQActivity : AppCompatActivity() {
    companion object {
        /**
         * Only GONE counts as collapsed: a GONE message becomes VISIBLE with the up arrow, and a
         * VISIBLE or INVISIBLE one becomes GONE with the down arrow. The relative setter puts the
         * arrow on the end side, which is the left in right-to-left layouts; the zeros leave the
         * other three sides empty.
         */
        fun toggleVisibility(header: TextView, content: TextView) {
            if (content.visibility == View.GONE) {
                content.visibility = View.VISIBLE
                header.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_drop_up, 0);
            } else {
                content.visibility = View.GONE
                header.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_drop_down, 0);
            }
        }
    }

    private lateinit var adNetwork: AdNetworkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(R.layout.activity_faqactivity)

        adNetwork = AdNetworkManager(this)
        adNetwork.init()
        adNetwork.loadAds(this)

        val firebaseAnalytics = Firebase.analytics

        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.faq_title)
        findViewById<ImageView>(R.id.go_search).setVisibility(View.GONE)

        val faq_background_theme = findViewById<TextView>(R.id.faq_background_theme)
        val faq_app_language = findViewById<TextView>(R.id.faq_app_language)
        val faq_play_language = findViewById<TextView>(R.id.faq_play_language)
        val faq_play_country = findViewById<TextView>(R.id.faq_play_country)
        val faq_error_noInternet = findViewById<TextView>(R.id.faq_error_noInternet)
        val faq_error_noData = findViewById<TextView>(R.id.faq_error_noData)
        val faq_remove_ads = findViewById<TextView>(R.id.faq_remove_ads)
        val faq_inappropriate_advertisement = findViewById<TextView>(R.id.faq_inappropriate_advertisement)
        val faq_contact_team = findViewById<TextView>(R.id.faq_contact_team)
        val faq_contact_teamMsg = findViewById<TextView>(R.id.faq_contact_teamMsg)

        // Each answer view is looked up by id only when its header is tapped, so a missing id
        // fails at tap time rather than during onCreate.
        faq_background_theme.setOnClickListener { v ->
            toggleVisibility(faq_background_theme, findViewById(R.id.faq_background_themeMsg))
        }

        faq_app_language.setOnClickListener { v ->
            toggleVisibility(faq_app_language, findViewById(R.id.faq_app_languageMsg))
        }

        faq_play_language.setOnClickListener { v ->
            toggleVisibility(faq_play_language, findViewById(R.id.faq_play_languageMsg))
        }

        faq_play_country.setOnClickListener { v ->
            toggleVisibility(faq_play_country, findViewById(R.id.faq_play_countryMsg))
        }

        faq_error_noInternet.setOnClickListener { v ->
            toggleVisibility(faq_error_noInternet, findViewById(R.id.faq_error_noInternetMsg))
        }

        faq_error_noData.setOnClickListener { v ->
            toggleVisibility(faq_error_noData, findViewById(R.id.faq_error_noDataMsg))
        }

        faq_remove_ads.setOnClickListener { v ->
            toggleVisibility(faq_remove_ads, findViewById(R.id.faq_remove_adsMsg))
        }

        faq_inappropriate_advertisement.setOnClickListener { v ->
            toggleVisibility(faq_inappropriate_advertisement, findViewById(R.id.faq_inappropriate_advertisementMsg))
        }

        // As above, the header and the expanded text are separate views, so tapping the header
        // shows or hides the message below it.
        faq_contact_team.setOnClickListener { v ->
            toggleVisibility(faq_contact_team, faq_contact_teamMsg)
        }

        // Without LinkMovementMethod, links in this text would be drawn but would not respond to
        // taps.
        faq_contact_teamMsg.movementMethod = LinkMovementMethod.getInstance();

        val go_back = this.findViewById<ImageView>(R.id.go_back)

        // The toolbar arrow finishes the activity; no back-press callback is added here, so system
        // back keeps its default handling.
        go_back.setOnClickListener { v -> finish() }
    }

    override fun onDestroy() {
        // Releases the ad manager created in onCreate before super.onDestroy.
        adNetwork.destroy()
        super.onDestroy()
    }
}

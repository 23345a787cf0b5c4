/*
 * Shows reviews for the app whose id and title sit in the static AppConstants.currentAppId and
 * currentAppTitle, read once when the screen is created. onCreate binds the views and the retry,
 * back and search buttons, then calls fetchReviews. That method resets the screen to its loading
 * state and sends a GET for that app's reviews through a Volley queue kept on the activity.
 * onResume and onPause report lifecycle changes to AnalyticsTracker.
 */
package com.britefen.appsmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.NavigateBackListener;
import listeners.SearchClickListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.AnalyticsTracker;
import core.AppConstants;

import network.ResponseListener;

import java.util.ArrayList;

public class Reviews extends AppCompatActivity {

    public Reviews activity;
    public static final int INITIAL_STATE = 0;
    public ShimmerFrameLayout loadingShimmer;
    public LinearLayout noInternetView;
    public LinearLayout noDataView;
    public RecyclerView reviewsRecyclerView;
    public ArrayList reviews;
    /** One queue serves every fetch of this screen, so a retry starts no new threads. */
    public RequestQueue queue;

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.resume(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AnalyticsTracker.pause(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout first, so the findViewById lookups below resolve.
        setContentView(R.layout.activity_reviews);

        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.init();
        analyticsTracker.attach(this);

        ((TextView) findViewById(R.id.toolbar_title)).setText(AppConstants.currentAppTitle);

        FirebaseAnalytics.getInstance(this);

        activity = this;
        loadingShimmer = findViewById(R.id.my_shimmer);
        loadingShimmer.b();
        noInternetView = findViewById(R.id.no_internet);
        noDataView = findViewById(R.id.no_data);

        findViewById(R.id.try_again).setOnClickListener(new SearchClickListener(this, 6));

        findViewById(R.id.go_back).setOnClickListener(
                new NavigateBackListener(this, 5));

        findViewById(R.id.go_search).setOnClickListener(new com.facebook.login.h_2(this, 7));

        reviewsRecyclerView = findViewById(R.id.review_recyclerview);
        reviewsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs last, because fetchReviews uses the view fields assigned above. The id comes from
        // AppConstants, not from the intent.
        fetchReviews(AppConstants.currentAppId);
    }

    public final void fetchReviews(String app_id) {
        String url = "https://api-playstore.com/api/YOUR_API_KEY/";
        // There is no country, language or space encoding here: an app id of com.example.notes
        // gives a URL ending in /com.example.notes/reviews.
        url = url + app_id + "/reviews";

        // Each fetch replaces the list, so earlier reviews are not kept.
        reviews = new ArrayList<>();
        // Hide the list and both message views while the shimmer shows loading.
        reviewsRecyclerView.setVisibility(View.GONE);
        loadingShimmer.b();
        loadingShimmer.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new ResponseListener(this, 9),
                new androidx.core.view.inputmethod.a_2(this, 12));

        // The queue is created on the first fetch only, and later fetches reuse it.
        if (queue == null) queue = Volley.newRequestQueue(activity);
        queue.add(stringRequest);
    }
}

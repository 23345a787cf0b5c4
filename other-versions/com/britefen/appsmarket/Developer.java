/*
 * Lists the apps of one developer. onCreate reads the developer id from the launching intent,
 * shows it as the toolbar title, binds the loading, no-internet and no-data views and the retry,
 * back and search buttons, then calls fetchDeveloperApps. That method builds the request URL, puts
 * the screen into its loading state and sends a GET through a Volley queue kept on the activity.
 * onResume and onPause report lifecycle changes to AnalyticsTracker.
 */
package com.britefen.appsmarket;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.RetryClickListener;
import listeners.SearchClickListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.AnalyticsTracker;

import navigation.BackClickListener;

import network.DeveloperErrorListener;

import java.util.ArrayList;

public class Developer extends AppCompatActivity {
    public Developer activity;
    public static final int INITIAL_STATE = 0;
    public ShimmerFrameLayout loadingShimmer;
    public LinearLayout noInternetView;
    public LinearLayout noDataView;

    public RecyclerView appsRecyclerView;
    public ArrayList apps;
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
        // Set the layout first, because the findViewById calls below return null without it.
        setContentView(R.layout.activity_developer);

        String developerId = getIntent().getStringExtra("developerId");

        FirebaseAnalytics.getInstance(this);

        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.init();
        analyticsTracker.attach(this);

        ((TextView) findViewById(R.id.toolbar_title)).setText(developerId);

        FirebaseAnalytics.getInstance(this);

        activity = this;
        loadingShimmer = findViewById(R.id.my_shimmer);
        noInternetView = findViewById(R.id.no_internet);
        noDataView = findViewById(R.id.no_data);

        findViewById(R.id.try_again).setOnClickListener(new RetryClickListener(this, developerId));

        appsRecyclerView = findViewById(R.id.apps_recyclerview);
        appsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.go_back).setOnClickListener(
                new BackClickListener(this, 5));

        findViewById(R.id.go_search).setOnClickListener(new SearchClickListener(this, 2));

        // Must stay after the view lookups, because the fetch touches appsRecyclerView,
        // loadingShimmer and both message views.
        fetchDeveloperApps(developerId);
    }

    public final void fetchDeveloperApps(String developerId) {
        String url = "https://api-playstore.com/api/YOUR_API_KEY/";
        // Only the base, id and path get spaces turned into %20, and country and language are
        // appended afterwards without encoding. With id "Blue Fox" and the default preferences,
        // the URL ends in /Blue%20Fox/developers/US&en.
        url = (url + developerId + "/developers").replaceAll(" ", "%20");
        // Unset preferences fall back to US and en.
        String country = PreferenceManager.getDefaultSharedPreferences(this).getString("store-country", "US");
        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("store-language", "en");
        url += "/" + country + "&" + language;

        // Each fetch starts a fresh list, so nothing from an earlier load carries over.
        apps = new ArrayList<>();
        // In the loading state only the shimmer is visible, so a retry after an error starts from
        // the same screen as the first load.
        appsRecyclerView.setVisibility(View.GONE);
        loadingShimmer.b();
        loadingShimmer.setVisibility(View.VISIBLE);
        noInternetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new androidx.constraintlayout.core.state.e_2(this, 8),
                new DeveloperErrorListener(this, 5));

        if (queue == null) queue = Volley.newRequestQueue(activity);
        queue.add(stringRequest);
    }
}

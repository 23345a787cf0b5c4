/*
 * Shows a vertical list of Play Store categories for the country in AppConfig.country. onCreate
 * first tries a per-country file in the app's files directory and uses it only if it was last
 * modified today. Otherwise, or if reading that file fails, loadCategories sends a Volley request
 * whose response and error both go to CategoriesResponseListener instances. setState switches
 * between the loading, no-internet, no-data and list views, and in the dataUpdate state it also
 * writes the list back to that file. The categories field is the list that the adapter, the file
 * read and the save all share.
 */
package com.britefen.appsmarket;

import adapters.CategoriesAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;

import config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lang.LocaleApplier;

import listeners.CategoriesResponseListener;

import models.Category;

import setup.ScreenSetup;

import storage.ObjectStore;

public class Categories extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public ShimmerFrameLayout shimmerLayout;
    public LinearLayout noInternetLayout, noDataLayout;
    public RecyclerView recyclerView;
    /**
     * Set to this in onCreate, then passed as the context to the adapter and to the request queue.
     */
    public Categories self;
    /**
     * Raw list of Category objects. Each cache read and each loadCategories call replaces it with
     * a new empty list before items are added.
     */
    public ArrayList categories;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it sets is in place before
        // the layout is inflated.
        LocaleApplier.apply(AppConfig.country);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        self = this;

        new ScreenSetup(1)
            .attach(this);

        ScreenSetup.prepare(this);

        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.menu_categories);

        shimmerLayout = findViewById(R.id.app_containerLoading);
        shimmerLayout.b();

        noInternetLayout = findViewById(R.id.no_internet);
        noDataLayout = findViewById(R.id.no_data);

        findViewById(R.id.try_again).setOnClickListener(v -> loadCategories());
        findViewById(R.id.go_back).setOnClickListener(v -> super.onBackPressed());
        findViewById(R.id.go_search).setOnClickListener(v -> {
            Intent goSearch = new Intent(this, Search.class);
            startActivity(goSearch);
        });

        recyclerView = findViewById(R.id.items_categories);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // a cached list is only reused on the day it was written
        File f = new File(getFilesDir() +"/categories-"+ AppConfig.country);
        if (f.exists()) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            long milliSecond = f.lastModified();
            String lastModify = sdf.format(new Date(milliSecond));
            // Both dates are formatted as dd-MM-yyyy in the default time zone. A file last written
            // at 23:59 and opened at 00:01 gives two different strings, so the list is fetched
            // again.
            if (lastModify.equals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()))) {
                // The streams are closed when the block ends, whether the read worked or not.
                try (FileInputStream fileInputStream = openFileInput("categories-"+ AppConfig.country);
                     ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                    categories = new ArrayList();
                    List<Category> objects = (List<Category>) objectInputStream.readObject();
                    for (Category object : objects) {
                        // Each item is copied into a new Category from its four fields. Contents
                        // that aren't a list of Category throw here or in readObject, and the
                        // catch falls back to loadCategories.
                        categories.add(new Category(object.id, object.name, object.count, object.icon));
                    }
                    // An empty stored list still reaches dataExists, so an empty list is shown
                    // rather than the no-data view.
                    setState("dataExists");
                } catch (Exception e) {
                    loadCategories();
                }
            } else {
                loadCategories();
            }
        } else {
            loadCategories();
        }
    }

    /**
     * Clears the list and shows the loading state, then queues one GET for this country's
     * categories. A new request queue is made on each call, so each retry from the try-again
     * button builds another one.
     */
    public final void loadCategories() {
        String URL = "https://asoreport.com/api/API_KEY_PLACEHOLDER/playStore/" + AppConfig.country + "/categories";
        categories = new ArrayList();
        setState("start");
        StringRequest stringRequest = new StringRequest(URL,
            new CategoriesResponseListener(this),
            new CategoriesResponseListener(this)
        );
        Volley.newRequestQueue(self).add(stringRequest);
    }
    @Override public final void onRestart() {
        super.onRestart();
        ScreenSetup.resume(this);
    }
    @Override public final void onResume() { super.onResume(); }
    @Override public final void onPause() { super.onPause(); }

    /**
     * Only the five strings below are handled; any other value leaves the views unchanged.
     */
    public final void setState(String state) {
        switch (state) {
            case "noInternet": {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.c();
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "noData": {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.c();
                recyclerView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "start": {
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.b();
                recyclerView.setVisibility(View.GONE);
                noInternetLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                break;
            }
            // There is no break here, so dataExists sets its adapter and falls into the dataUpdate
            // block. The equals check there skips the second adapter and the save, so only the
            // view switch at the end runs for it.
            case "dataExists": {
                CategoriesAdapter adapter = new CategoriesAdapter(categories, self);
                recyclerView.setAdapter(adapter);
            } case "dataUpdate": {
                if (state.equals("dataUpdate")) {
                    CategoriesAdapter adapter = new CategoriesAdapter(categories, self);
                    recyclerView.setAdapter(adapter);

                    // This is the same name that onCreate reads, so a list saved today is reused
                    // the next time this screen is created on the same day.
                    String filePath = "categories-" + AppConfig.country;
                    try {
                        // If saving throws, the exception is dropped and the list is still shown
                        // below.
                        ObjectStore.save(this, this.categories, filePath);
                    } catch (Exception e) { }
                }
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.c();
                recyclerView.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                break;
            }
        }
    }
}

/*
 * Lets the user type a query and fetch matching entries. Pressing the keyboard's search action
 * clears the current items, hides the keyboard and queues a Volley request built from the trimmed,
 * URL-encoded text. The response and error listeners receive this activity and the progress dialog
 * shown for that request, and the error listener also gets the no-connection view. Each creation
 * also bumps a counter kept in the app's private preferences, the clear button restarts the screen
 * from scratch, and back always opens MainActivity.
 */
package com.britefen.appsmarket;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import util.ActivityTracker;
import l1.i_2;

import listeners.SearchResponseListener;
import listeners.SearchErrorListener;

public class Search extends AppCompatActivity {

    /**
     * Result list, emptied at the start of every search so entries from the previous query are
     * dropped first.
     */
    public ArrayList<list_item> items = new ArrayList<>();
    public EditText searchField;
    public RecyclerView topFreeRecycler;
    public RecyclerView.Adapter adapter;
    /**
     * Prefix for requests; search URLs append "search/?q=" directly, so it must end with a slash.
     */
    public String baseUrl = "https://catalog.example/v1/";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Initialised but never attached in this screen.
        ActivityTracker activityTracker = new ActivityTracker(this);
        activityTracker.init();

        SharedPreferences prefs = getSharedPreferences("dream_apps_market", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Reads the stored int (0 if missing), adds one, and commit() writes it synchronously, so
        // the value counts how many times this screen is created.
        prefsEditor.putInt(null, prefs.getInt(null, 0) + 1);
        prefsEditor.commit();

        FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Show arrow to Back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        topFreeRecycler = findViewById(R.id.top_free_recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);

        topFreeRecycler.setLayoutManager(linearLayoutManager);

        ImageButton clearTxt = findViewById(R.id.bt_clear);

        clearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting a new Search and finishing this one empties the field, the list and the
                // recycler together.
                Intent intent = new Intent(getApplicationContext(), Search.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        searchField = findViewById(R.id.et_search);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                // Only the search action is handled; returning false for any other action lets the
                // default editor handling run.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    items.clear();
                    // Hide the soft keyboard
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // The text is trimmed and then encoded, so "  chess games " becomes
                    // chess%20games after q=.
                    String txt = searchField.getText().toString().trim();
                    String searchUrl = baseUrl + "search/?q=" + Uri.encode(txt);
                    // A new progress dialog is created for each search and handed to both
                    // listeners along with this activity.
                    final ProgressDialog progress = new ProgressDialog(Search.this);
                    progress.setMessage("Loading Data...");
                    progress.show();
                    final TextView noConnection = findViewById(R.id.no_connection);
                    // Request the search results from the provided URL.
                    i_2 dataRequest = new i_2(searchUrl,
                            new SearchResponseListener(Search.this, progress),
                            new SearchErrorListener(Search.this, progress, noConnection));
                    // Add the request to the RequestQueue.
                    Volley.newRequestQueue(getApplicationContext()).add(dataRequest);
                    // Returning true marks the action consumed; note that a new request queue is
                    // created on every search.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public final void onBackPressed() {
        //return to MainActivity
        startActivity(new Intent(this, MainActivity.class));
        // super is not called, so back always opens MainActivity and finishes this screen in place
        // of the default handling.
        finish();
    }
}

/*
 * Shows details of the app named by AppConstants.appId, fetched from a JSON endpoint while a
 * progress dialog is up. onCreate loads and shows the tracker, bumps a shared-preferences counter
 * and queues the request. The store button writes the Play Store link and app name into static
 * AppConstants fields that DialogApps reads, so they must be set before that screen starts. Pause
 * and resume are forwarded to IronSource.
 */
package com.britefen.appsmarket;

import tracking.ActivityTracker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;

import config.AppConstants;

import network.JsonRequest;
import network.VolleyQueue;

import listeners.ErrorListener;
import listeners.ResponseListener;

public class AppDetails extends AppCompatActivity {
    public ActivityTracker adManager;
    public String appsUrl;
    public AppDetails() {
        // The URL is built once, at construction, from the static appId, so appId must already
        // hold the chosen app; a later change does not affect this instance.
        this.appsUrl = "https://api.example/api/apps/" + AppConstants.appId;
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_details);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(AppConstants.appName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.adManager = new ActivityTracker(this);
        this.adManager.load();
        this.adManager.show(this);
        // Read, add one and write back: a missing value reads as 0, so the first visit stores 1,
        // and commit writes synchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("dream_apps_market", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(null, sharedPreferences.getInt(null, 0) + 1);
        edit.commit();
        FirebaseAnalytics.getInstance(this);
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        // The request is queued and answered later, so onCreate returns while the progress dialog
        // is still on screen. The dialog goes to ResponseListener together with this activity, and
        // to ErrorListener, so that a failed request closes it too.
        VolleyQueue.getInstance(this).add(new JsonRequest(this.appsUrl, new ResponseListener(this, progressDialog), new ErrorListener(progressDialog)));
        findViewById(R.id.goToStore).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The tracker is released before switching screens, since the confirmation screen
                // creates and loads its own.
                AppDetails.this.adManager.release();
                AppConstants.storeUrl = "https://play.google.com/store/apps/details?id=" + AppConstants.appId;
                AppConstants.selectedAppName= AppConstants.appName;
                Intent intent = new Intent(view.getContext(), DialogApps.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppDetails.this.startActivity(intent);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Release comes after the superclass has handled the back press.
        ActivityTracker.release();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, Search.class));
        }
        // Every item, search included, still goes on to the superclass handler.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }


    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart runs only when coming back from a stopped state, such as returning from Search
        // or DialogApps, so the tracker is shown again then but not on first start.
        this.adManager.show(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}

/*
 * Asks the user to confirm installing the app named in AppConstants.selectedAppName: OK opens
 * AppConstants.storeUrl and Cancel closes the screen. Both are static fields the caller sets
 * before starting it, so whatever they hold at creation is what is shown and opened. On creation
 * it loads and shows the tracker and bumps the same preference counter as the details screen, and
 * it forwards pause and resume to IronSource.
 */
package com.britefen.appsmarket;

import tracking.ActivityTracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;

import config.AppConstants;

public class DialogApps extends AppCompatActivity {
    public ActivityTracker adManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dialog_apps);
        this.adManager = new ActivityTracker(this);
        this.adManager.load();
        this.adManager.show(this);
        SharedPreferences sharedPreferences = getSharedPreferences("dream_apps_market", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Same file and key as in AppDetails, so both screens add to one shared count.
        edit.putInt(null,sharedPreferences.getInt(null, 0) + 1);
        edit.commit();
        FirebaseAnalytics.getInstance(this);
        setTitle("Download Confirmation !!");
        TextView textView = findViewById(R.id.lien_app);
        TextView textView2 = findViewById(R.id.name_app);
        Button button = findViewById(R.id.buttonOk);
        Button button2 = findViewById(R.id.buttonCancel);
        textView.setText("Download & Install " + AppConstants.selectedAppName + " from Google Play !");
        textView2.setText(AppConstants.selectedAppName);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ACTION_VIEW on the store URL lets the system pick the app that handles it, and
                // NEW_TASK starts it in its own task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.storeUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each button reports the tap to the tracker before it acts.
                DialogApps.this.adManager.onUserAction();
                DialogApps.this.startActivity(intent);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogApps.this.adManager.onUserAction();
                DialogApps.this.finish();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Release runs after the superclass handles the back press.
        ActivityTracker.release();
    }


    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}

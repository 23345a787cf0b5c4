/*
 * Shows a list of screenshot image URLs in a swipeable full-screen pager, opened at a requested
 * page. The caller supplies the URLs and the starting index as intent extras, and both the back
 * action and the close button simply finish the activity.
 */
package com.britefen.appsmarket;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import screenshots.ScreenshotPagerAdapter;

public final class FullScreenActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        EdgeToEdge.enable(this);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mainBackgroundColor));
        setContentView(R.layout.activity_full_screen);

        AnalyticsKt.getAnalytics(Firebase.INSTANCE);

        final ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("SCREENSHOTS");
        final int startPosition = getIntent().getIntExtra("POSITION", DEFAULT_POSITION);

        final ViewPager2 viewPager = findViewById(R.id.view_pager);
        // A missing "SCREENSHOTS" extra gives null, so an empty list is used and the pager shows
        // no pages.
        final List<String> screenshotUrls = (imageUrls != null) ? imageUrls : Collections.emptyList();
        final ScreenshotPagerAdapter adapter = new ScreenshotPagerAdapter(this, screenshotUrls);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without a scroll animation; the index
        // falls back to 0 when "POSITION" is absent.
        viewPager.setCurrentItem(startPosition, false);

        // The callback is created enabled, so it handles back presses while this activity is
        // active.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        final ImageView closeBtn = findViewById(R.id.close_button);

        closeBtn.setOnClickListener(v -> finish());
    }

}

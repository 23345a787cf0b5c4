/*
 * Wraps the root of activity_splash in a binding. No child view is bound by id, so bind does no
 * lookups and only casts the root.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.britefen.appsmarket.AppResources;

/**
 * Binding for activity_splash, the launcher screen; its root is the only view used.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivitySplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below attaches when asked, and throws if parent is null.
    View root = inflater.inflate(AppResources.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that activity_splash lacks.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so the only failure is a ClassCastException when rootView is not a
    // LinearLayout.
    return new ActivitySplashBinding((LinearLayout) rootView);
  }
}

/*
 * Ties the views of activity_search to typed fields: the search toolbar as a nested binding, the
 * app RecyclerView, a progress bar, the no_data and no_internet panels, a try_again text and a
 * banner container. Both inflate overloads hand the inflated root to bind. bind looks the views up
 * by id in a fixed order, stops at the first missing one and throws a NullPointerException with
 * that id's resource name. Otherwise the private constructor stores them all, so each field of an
 * instance is non-null.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * Binding for activity_search: the search toolbar, the result list and its states.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerApps;

  /**
   * A binding, not a View; the search toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarSearchBinding toolbarSearch;

  @NonNull
  public final TextView tryAgain;

  /**
   * Only bind calls this, once every view is found.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerAdContainer, @NonNull LinearLayout noData, @NonNull LinearLayout noInternet, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerApps, @NonNull ToolbarSearchBinding toolbarSearch, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.noData = noData;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.recyclerApps = recyclerApps;
    this.toolbarSearch = toolbarSearch;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. addView below does the attaching, and throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(AppResources.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that activity_search lacks.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so a break leaves it naming the first missing view. If both
    // recyclerApps and try_again are absent, only recyclerApps is reported.
    int id;
    missingId: {
      id = AppResources.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = AppResources.id.no_internet;
      LinearLayout noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.recyclerApps;
      RecyclerView recyclerApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApps == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_search;
      View toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }
      // Found as a plain View, then bound by ToolbarSearchBinding so the nested views are typed.
      ToolbarSearchBinding binding_toolbarSearch = ToolbarSearchBinding.bind(toolbarSearch);

      id = AppResources.id.try_again;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout throws ClassCastException here.
      return new ActivitySearchBinding((LinearLayout) rootView, bannerAdContainer, noData, noInternet, progressBar, recyclerApps, binding_toolbarSearch, tryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Ties the views of activity_reviews to typed fields: a banner container, the no_data and
 * no_internet panels, a progress bar, the review RecyclerView and the back toolbar as a nested
 * binding. inflate builds the tree and passes its root to bind. bind finds each view by id in
 * order and throws a NullPointerException naming the first id it cannot find. Only when all are
 * found does the private constructor store them, so none of the fields is null.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * Binding for activity_reviews: the toolbar with its sort button, the review list and its states.
 */
public final class ActivityReviewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  /**
   * The field names are camel case, while the layout ids are no_data and no_internet; bind maps
   * one to the other.
   */
  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerReviews;

  @NonNull
  public final ToolbarBackBinding toolbarBack;

  /**
   * Only bind calls this, with every view already found.
   */
  private ActivityReviewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerAdContainer, @NonNull LinearLayout noData, @NonNull LinearLayout noInternet, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerReviews, @NonNull ToolbarBackBinding toolbarBack) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.noData = noData;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.recyclerReviews = recyclerReviews;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when a parent is given; the parent only supplies layout params.
    // addView below does the attaching when asked, and throws if parent is null.
    View root = inflater.inflate(AppResources.layout.activity_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that activity_reviews lacks.
   */
  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the missing view's id in it for the message
    // below.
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

      id = AppResources.id.recyclerReviews;
      RecyclerView recyclerReviews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReviews == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_back;
      View toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }
      // The toolbar include is found as a View and wrapped in its own binding.
      ToolbarBackBinding binding_toolbarBack = ToolbarBackBinding.bind(toolbarBack);

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityReviewsBinding((LinearLayout) rootView, bannerAdContainer, noData, noInternet, progressBar, recyclerReviews, binding_toolbarBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

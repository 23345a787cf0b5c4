/*
 * Gives typed access to the views of the activity_categories layout. inflate turns the layout into
 * a view tree and passes it to bind, which looks up each required view and then calls the private
 * constructor. The toolbar is wrapped in a nested ToolbarBinding, and the top-level LinearLayout
 * is exposed both through getRoot and as the field main.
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

public final class ActivityCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  /**
   * The same LinearLayout as rootView; bind assigns it by casting the passed view rather than by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ToolbarBinding mainToolbar;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerCategories;

  private ActivityCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerAdContainer, @NonNull LinearLayout main,
      @NonNull ToolbarBinding mainToolbar, @NonNull TextView noData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerCategories) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.main = main;
    this.mainToolbar = mainToolbar;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerCategories = recyclerCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If, say, progressBar is absent, id still holds progressBar's id when the block is left, and
    // the exception below names it.
    missingId: {
      id = AppResources.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // Cast right after the first lookup, so a top-level view that is not a LinearLayout throws
      // ClassCastException here, before the remaining views are checked. The constructor call
      // later casts the same object again.
      LinearLayout main = (LinearLayout) rootView;

      id = AppResources.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before noData, progressBar and recyclerCategories are looked
      // up, so its own checks run first.
      ToolbarBinding binding_mainToolbar = ToolbarBinding.bind(mainToolbar);

      id = AppResources.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.recyclerCategories;
      RecyclerView recyclerCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategories == null) {
        break missingId;
      }

      return new ActivityCategoriesBinding((LinearLayout) rootView, bannerAdContainer, main,
          binding_mainToolbar, noData, progressBar, recyclerCategories);
    }
    // Reached only through a break, so id is always the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

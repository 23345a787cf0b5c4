/*
 * Binds the category screen's inflated layout to typed fields, so callers reach its drawer, menu,
 * toolbar, app list, progress bar and status panels without repeated id lookups. Callers either go
 * through inflate, which loads the layout resource and then calls bind, or call bind on a view
 * inflated elsewhere. bind looks up each required view in a fixed order and builds the immutable
 * instance only when all are found. Otherwise it throws, naming the first missing id. getRoot
 * returns the same DrawerLayout that mainDrawer holds.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.britefen.appsmarket.AppResources;

public final class ActivityCategoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to DrawerLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final DrawerLayout mainDrawer;

  @NonNull
  public final NavigationView mainMenu;

  /**
   * Holds the nested binding returned by ToolbarMainBinding.bind for the view found under
   * main_toolbar, not the raw toolbar view.
   */
  @NonNull
  public final ToolbarMainBinding mainToolbar;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerApps;

  @NonNull
  public final TextView tryAgain;

  private ActivityCategoryBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout bannerAdContainer, @NonNull DrawerLayout mainDrawer,
      @NonNull NavigationView mainMenu, @NonNull ToolbarMainBinding mainToolbar,
      @NonNull LinearLayout noData, @NonNull LinearLayout noInternet,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerApps,
      @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.mainDrawer = mainDrawer;
    this.mainMenu = mainMenu;
    this.mainToolbar = mainToolbar;
    this.noData = noData;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.recyclerApps = recyclerApps;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent, and parent only supplies layout params. Attaching is done separately
    // below.
    View root = inflater.inflate(AppResources.layout.activity_category, parent, false);
    if (attachToParent) {
      // Runs before bind, so the root stays attached even when bind then throws. A null parent
      // with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so lookup order decides
    // which id is reported when several are missing. For example, with no_data and try_again both
    // absent, no_data is named.
    missingId: {
      id = AppResources.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // The drawer is the root itself, and findChildViewById only searches below the root, so the
      // drawer is taken by cast instead of looked up.
      DrawerLayout mainDrawer = (DrawerLayout) rootView;

      id = AppResources.id.main_menu;
      NavigationView mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = AppResources.id.main_toolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      ToolbarMainBinding binding_mainToolbar = ToolbarMainBinding.bind(mainToolbar);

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

      id = AppResources.id.try_again;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      return new ActivityCategoryBinding((DrawerLayout) rootView, bannerAdContainer,
          mainDrawer, mainMenu, binding_mainToolbar, noData, noInternet, progressBar, recyclerApps,
          tryAgain);
    }
    // Reached only by a break. It turns the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

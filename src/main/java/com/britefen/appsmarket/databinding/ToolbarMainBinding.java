/*
 * Binds the main toolbar layout: a RelativeLayout root carrying filter, menu and search icons, a
 * no-internet bar and a title. bind resolves five children by id in a fixed order and throws a
 * NullPointerException naming the first that is missing. The root itself is also exposed as
 * mainToolbar, so that field, rootView and getRoot all give the same object.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * A view binding class for the layout file toolbar_main.xml. Provides access to the layout's views
 * without having to call findViewById.
 */
public final class ToolbarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goFilter;

  @NonNull
  public final ImageView goMenu;

  @NonNull
  public final ImageView goSearch;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final LinearLayout noInternetBar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goFilter,
                             @NonNull ImageView goMenu, @NonNull ImageView goSearch,
                             @NonNull RelativeLayout mainToolbar,
                             @NonNull LinearLayout noInternetBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.goFilter = goFilter;
    this.goMenu = goMenu;
    this.goSearch = goSearch;
    this.mainToolbar = mainToolbar;
    this.noInternetBar = noInternetBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout params, and
    // addView attaches afterwards, throwing if the flag is true while parent is null.
    View view = inflater.inflate(AppResources.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the lookup that failed, so the message names the first absent
    // child. For example, a missing go_menu is reported after go_filter was found, and nothing
    // after it is searched.
    missingId: {
      id = AppResources.id.go_filter;
      ImageView goFilter = ViewBindings.findChildViewById(rootView, id);
      if (goFilter == null) {
        break missingId;
      }

      id = AppResources.id.go_menu;
      ImageView goMenu = ViewBindings.findChildViewById(rootView, id);
      if (goMenu == null) {
        break missingId;
      }

      id = AppResources.id.go_search;
      ImageView goSearch = ViewBindings.findChildViewById(rootView, id);
      if (goSearch == null) {
        break missingId;
      }

      // This cast sits between lookups, so if go_filter, go_menu and go_search exist but the root
      // is not a RelativeLayout, ClassCastException is thrown before noInternetBar is checked.
      RelativeLayout mainToolbar = (RelativeLayout) rootView;

      id = AppResources.id.noInternetBar;
      LinearLayout noInternetBar = ViewBindings.findChildViewById(rootView, id);
      if (noInternetBar == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarMainBinding((RelativeLayout) rootView, goFilter, goMenu, goSearch,
          mainToolbar, noInternetBar, toolbarTitle);
    }
    // getResourceName turns the id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

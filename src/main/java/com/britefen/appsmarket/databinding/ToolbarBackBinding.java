/*
 * Binds the back-navigation toolbar layout: a RelativeLayout root holding back, filter and search
 * icons, a no-internet bar and a title. The inflate overloads route through bind, which resolves
 * the five children in a fixed order. It stops at the first missing one with a
 * NullPointerException naming that id, so every field of a returned binding is non-null.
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
 * A view binding class for the layout file toolbar_back.xml. Provides access to the layout's views
 * without having to call findViewById.
 */
public final class ToolbarBackBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ImageView goFilter;

  @NonNull
  public final ImageView goSearch;

  @NonNull
  public final LinearLayout noInternetBar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goBack,
                             @NonNull ImageView goFilter, @NonNull ImageView goSearch,
                             @NonNull LinearLayout noInternetBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.goFilter = goFilter;
    this.goSearch = goSearch;
    this.noInternetBar = noInternetBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, so the root keeps no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens afterwards through addView, which
    // throws a NullPointerException when attachToParent is true and parent is null.
    View view = inflater.inflate(AppResources.layout.toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ToolbarBackBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls to the error path with id still set to the failed lookup.
    // For example, if go_search is absent, the message names go_search, and noInternetBar and
    // toolbar_title are never searched.
    missingId: {
      id = AppResources.id.go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = AppResources.id.go_filter;
      ImageView goFilter = ViewBindings.findChildViewById(rootView, id);
      if (goFilter == null) {
        break missingId;
      }

      id = AppResources.id.go_search;
      ImageView goSearch = ViewBindings.findChildViewById(rootView, id);
      if (goSearch == null) {
        break missingId;
      }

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

      // The root is cast only after all five children are found, so a root of the wrong type gives
      // ClassCastException instead of the missing-id error.
      return new ToolbarBackBinding((RelativeLayout) rootView, goBack, goFilter, goSearch,
          noInternetBar, toolbarTitle);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

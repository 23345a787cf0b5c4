/*
 * Binds the plain toolbar layout: a RelativeLayout root with back and search icons, a no-internet
 * bar and a title text. Inflation always goes through bind, which finds the four children in order
 * and throws a NullPointerException naming the first id it cannot resolve. A returned binding
 * therefore has every view field set.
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
 * A view binding class for the layout file toolbar.xml. Provides access to the layout's views
 * without having to call findViewById.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ImageView goSearch;

  @NonNull
  public final LinearLayout noInternetBar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goBack,
      @NonNull ImageView goSearch, @NonNull LinearLayout noInternetBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.goBack = goBack;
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
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView attaches it afterwards, and throws if the flag
    // is true but parent is null.
    View view = inflater.inflate(AppResources.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the child that was missing. For
    // example, a layout without noInternetBar reports that id once go_back and go_search have been
    // found.
    missingId: {
      id = AppResources.id.go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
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

      // The cast to RelativeLayout runs last, so a mistyped root throws ClassCastException only
      // when every child exists.
      return new ToolbarBinding((RelativeLayout) rootView, goBack, goSearch, noInternetBar,
          toolbarTitle);
    }
    // The resource name replaces the bare integer id in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

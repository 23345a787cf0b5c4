/*
 * Binds the search toolbar layout: a RelativeLayout root with back and search icons, a no-internet
 * bar and an EditText for the keyword. Inflation ends in bind, which looks up the four children in
 * order. It throws a NullPointerException naming the first id it cannot find, so searchKeyword and
 * the other fields are never null in a returned binding.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * A view binding class for the layout file toolbar_search.xml. Provides access to the layout's
 * views without having to call findViewById.
 */
public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ImageView goSearch;

  @NonNull
  public final LinearLayout noInternetBar;

  @NonNull
  public final EditText searchKeyword;

  private ToolbarSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView goBack,
      @NonNull ImageView goSearch, @NonNull LinearLayout noInternetBar,
      @NonNull EditText searchKeyword) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.goSearch = goSearch;
    this.noInternetBar = noInternetBar;
    this.searchKeyword = searchKeyword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView attaches afterwards and throws when
    // attachToParent is true and parent is null.
    View view = inflater.inflate(AppResources.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the failed child. For
    // example, if the keyword field is absent, the message names search_keyword after the three
    // earlier lookups succeed.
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

      id = AppResources.id.search_keyword;
      EditText searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all children are found, so a wrong root type gives
      // ClassCastException rather than the missing-id error.
      return new ToolbarSearchBinding((RelativeLayout) rootView, goBack, goSearch, noInternetBar,
          searchKeyword);
    }
    // The integer id is converted to its resource name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

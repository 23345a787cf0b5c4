/*
 * Wraps the navigation header layout, whose root LinearLayout is the only view it exposes, as both
 * getRoot and mainMenu. Both inflate overloads end in bind, which does no child lookups and so
 * never reports a missing id.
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
 * A view binding class for the layout file nav_header_main.xml. Provides access to the layout's
 * views without having to call findViewById.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainMenu;

  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainMenu) {
    this.rootView = rootView;
    this.mainMenu = mainMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching and throws if
    // attachToParent is true and parent is null.
    View view = inflater.inflate(AppResources.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", rather than
    // later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainMenu and rootView are the same object; a root of any other type throws
    // ClassCastException.
    LinearLayout mainMenu = (LinearLayout) rootView;

    return new NavHeaderMainBinding((LinearLayout) rootView, mainMenu);
  }
}

/*
 * Wraps the similar-app item layout and exposes its RelativeLayout root plus three child views as
 * final fields. Both inflate overloads lead to bind, which looks up each required child by id and
 * throws at the first one it cannot find. A binding that is returned therefore always holds
 * non-null views. The root is reachable both through getRoot and through similarApp, which refer
 * to the same object.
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
 * A view binding class for the layout file item_similar_apps.xml. Provides access to the layout's
 * views without having to call findViewById.
 */
public final class ItemSimilarAppsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appsLinearlayout;

  @NonNull
  public final RelativeLayout similarApp;

  @NonNull
  public final ImageView similarIcon;

  @NonNull
  public final TextView similarTitle;

  private ItemSimilarAppsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appsLinearlayout, @NonNull RelativeLayout similarApp,
      @NonNull ImageView similarIcon, @NonNull TextView similarTitle) {
    this.rootView = rootView;
    this.appsLinearlayout = appsLinearlayout;
    this.similarApp = similarApp;
    this.similarIcon = similarIcon;
    this.similarTitle = similarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimilarAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimilarAppsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params; attaching
    // is left to addView below, which throws a NullPointerException if attachToParent is true
    // while parent is null.
    View view = inflater.inflate(AppResources.layout.item_similar_apps, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemSimilarAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing child.
    // For example, if apps_linearlayout and similarIcon are found but similarTitle is not, the
    // message names similarTitle.
    missingId: {
      id = AppResources.id.apps_linearlayout;
      LinearLayout appsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (appsLinearlayout == null) {
        break missingId;
      }

      // The root itself serves as similarApp; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-id error.
      RelativeLayout similarApp = (RelativeLayout) rootView;

      id = AppResources.id.similarIcon;
      ImageView similarIcon = ViewBindings.findChildViewById(rootView, id);
      if (similarIcon == null) {
        break missingId;
      }

      id = AppResources.id.similarTitle;
      TextView similarTitle = ViewBindings.findChildViewById(rootView, id);
      if (similarTitle == null) {
        break missingId;
      }

      return new ItemSimilarAppsBinding((RelativeLayout) rootView, appsLinearlayout, similarApp,
          similarIcon, similarTitle);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

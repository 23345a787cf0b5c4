/*
 * Binds the native ad layout, whose root is typed only as View and whose seven parts are all
 * looked up as descendants. Unlike the other bindings, inflate has no detached form: it inflates
 * straight into the given parent and binds that parent. The parent is therefore what getRoot
 * returns, and the ad views are searched for within it. Any missing part stops bind with a
 * NullPointerException naming its id.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * A view binding class for the layout file view_max_native_ad.xml. Provides access to the layout's
 * views without having to call findViewById.
 */
public final class ViewMaxNativeAdBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; when created through inflate, this is the caller's
   * parent rather than a view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nativeAdvertiser;

  @NonNull
  public final TextView nativeBody;

  @NonNull
  public final Button nativeCta;

  @NonNull
  public final ImageView nativeIcon;

  @NonNull
  public final FrameLayout nativeMedia;

  @NonNull
  public final LinearLayout nativeRoot;

  @NonNull
  public final TextView nativeTitle;

  private ViewMaxNativeAdBinding(@NonNull View rootView, @NonNull TextView nativeAdvertiser,
      @NonNull TextView nativeBody, @NonNull Button nativeCta, @NonNull ImageView nativeIcon,
      @NonNull FrameLayout nativeMedia, @NonNull LinearLayout nativeRoot,
      @NonNull TextView nativeTitle) {
    this.rootView = rootView;
    this.nativeAdvertiser = nativeAdvertiser;
    this.nativeBody = nativeBody;
    this.nativeCta = nativeCta;
    this.nativeIcon = nativeIcon;
    this.nativeMedia = nativeMedia;
    this.nativeRoot = nativeRoot;
    this.nativeTitle = nativeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaxNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a NullPointerException with the message "parent" before any
    // inflation happens.
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so they
    // are already in the parent when it is bound.
    inflater.inflate(AppResources.layout.view_max_native_ad, parent);
    // The parent, not the inflated view, is bound, so the lookups below search the parent's
    // descendants.
    return bind(parent);
  }

  @NonNull
  public static ViewMaxNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break reports the first missing part. For example, if
    // native_cta is absent, the message names native_cta, and native_icon onward are never
    // searched.
    missingId: {
      id = AppResources.id.native_advertiser;
      TextView nativeAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdvertiser == null) {
        break missingId;
      }

      id = AppResources.id.native_body;
      TextView nativeBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeBody == null) {
        break missingId;
      }

      id = AppResources.id.native_cta;
      Button nativeCta = ViewBindings.findChildViewById(rootView, id);
      if (nativeCta == null) {
        break missingId;
      }

      id = AppResources.id.native_icon;
      ImageView nativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeIcon == null) {
        break missingId;
      }

      id = AppResources.id.native_media;
      FrameLayout nativeMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeMedia == null) {
        break missingId;
      }

      // native_root is found by id like any other child; it is not assumed to be the root, which
      // is typed only as View.
      id = AppResources.id.native_root;
      LinearLayout nativeRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeRoot == null) {
        break missingId;
      }

      id = AppResources.id.native_title;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type is accepted as the root.
      return new ViewMaxNativeAdBinding(rootView, nativeAdvertiser, nativeBody, nativeCta,
          nativeIcon, nativeMedia, nativeRoot, nativeTitle);
    }
    // getResourceName turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

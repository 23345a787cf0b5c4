/*
 * Binds the small native ad layout, whose LinearLayout root holds advertiser, body,
 * call-to-action, icon, media and title views. Both inflate overloads lead to bind, which resolves
 * the six child views by id in a fixed order. It throws a NullPointerException naming the first
 * missing one, so every field of a returned binding is non-null. Unlike the full-size ad binding,
 * the root here is the inflated layout itself. It is also exposed as nativeRoot, so that field and
 * getRoot give the same object.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * A view binding class for the layout file view_max_native_ad_small.xml. Provides access to the
 * layout's views without having to call findViewById.
 */
public final class ViewMaxNativeAdSmallBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return the specific type; bind casts the given view to
   * match.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private ViewMaxNativeAdSmallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nativeAdvertiser, @NonNull TextView nativeBody, @NonNull Button nativeCta,
      @NonNull ImageView nativeIcon, @NonNull FrameLayout nativeMedia,
      @NonNull LinearLayout nativeRoot, @NonNull TextView nativeTitle) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaxNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached, with its XML layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMaxNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView attaches
    // afterwards, throwing a NullPointerException if attachToParent is true while parent is null.
    View view = inflater.inflate(AppResources.layout.view_max_native_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewMaxNativeAdSmallBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and leaves id set to the lookup that failed. For example, if
    // native_media is missing, the message names native_media after four successful lookups, and
    // native_title is never searched.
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

      // The root doubles as nativeRoot; this cast runs before native_title is checked, so a
      // non-LinearLayout root throws ClassCastException even if the title is also missing.
      LinearLayout nativeRoot = (LinearLayout) rootView;

      id = AppResources.id.native_title;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      return new ViewMaxNativeAdSmallBinding((LinearLayout) rootView, nativeAdvertiser, nativeBody,
          nativeCta, nativeIcon, nativeMedia, nativeRoot, nativeTitle);
    }
    // The numeric id is resolved to its resource name to make the exception message identify the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_fullscreen_image, a FrameLayout root wrapping one ImageView, to final fields. bind
 * finds the image and then constructs the binding, or throws naming its id if it is absent. The
 * private root and the public itemRoot are set from the same root view.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

public final class ItemFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fullScreenImage;

  /**
   * Same FrameLayout as rootView, assigned by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final FrameLayout itemRoot;

  private ItemFullscreenImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView fullScreenImage, @NonNull FrameLayout itemRoot) {
    this.rootView = rootView;
    this.fullScreenImage = fullScreenImage;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(AppResources.layout.item_fullscreen_image, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenImageBinding bind(@NonNull View rootView) {
    // The one required child; when it is absent, the error names its id and no binding is built.
    int id = AppResources.id.fullScreenImage;
    ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
    if (fullScreenImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    FrameLayout itemRoot = (FrameLayout) rootView;

    return new ItemFullscreenImageBinding((FrameLayout) rootView, fullScreenImage, itemRoot);
  }
}

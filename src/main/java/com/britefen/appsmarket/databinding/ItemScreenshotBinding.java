/*
 * Binds item_screenshot, a CardView root holding one ImageView, to final fields. inflate passes
 * the new root to bind, which finds the image and builds the binding, or throws naming the id when
 * the image is missing.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

public final class ItemScreenshotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView screenshotImage;

  private ItemScreenshotBinding(@NonNull CardView rootView, @NonNull ImageView screenshotImage) {
    this.rootView = rootView;
    this.screenshotImage = screenshotImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind gets the card
    // rather than the parent.
    View root = inflater.inflate(AppResources.layout.item_screenshot, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenshotBinding bind(@NonNull View rootView) {
    // A single required child, so a miss is thrown right here with its resource name.
    int id = AppResources.id.screenshotImage;
    ImageView screenshotImage = ViewBindings.findChildViewById(rootView, id);
    if (screenshotImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a CardView.
    return new ItemScreenshotBinding((CardView) rootView, screenshotImage);
  }
}

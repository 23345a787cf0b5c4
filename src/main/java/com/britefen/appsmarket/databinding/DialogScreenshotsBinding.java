/*
 * Binds the dialog_screenshots layout, a FrameLayout root with a close ImageButton and a
 * RecyclerView, to final fields. inflate builds the tree and passes its root to bind, or callers
 * bind an existing root. bind resolves both children by id before constructing, and throws naming
 * the first one that is absent.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

public final class DialogScreenshotsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final RecyclerView dialogPager;

  /**
   * Same object as the private rootView: bind assigns both from the one root view, which needs no
   * lookup.
   */
  @NonNull
  public final FrameLayout root;

  private DialogScreenshotsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull RecyclerView dialogPager, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogPager = dialogPager;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind gets the inflated
    // root rather than the parent.
    View root = inflater.inflate(AppResources.layout.dialog_screenshots, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreenshotsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // If btnClose resolves but dialogPager does not, id still holds dialogPager's id at the break,
    // and the message names it.
    missingId: {
      id = AppResources.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.dialogPager;
      RecyclerView dialogPager = ViewBindings.findChildViewById(rootView, id);
      if (dialogPager == null) {
        break missingId;
      }

      // The root is taken by cast, not searched for; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout root = (FrameLayout) rootView;

      return new DialogScreenshotsBinding((FrameLayout) rootView, btnClose, dialogPager, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

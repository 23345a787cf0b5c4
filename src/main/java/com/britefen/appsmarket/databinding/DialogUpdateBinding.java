/*
 * Binds dialog_update, a LinearLayout root holding a title, a message and two buttons, to final
 * typed fields. inflate builds the view tree and hands its root to bind. bind finds the four
 * children in a fixed order and constructs the binding only when all exist. Otherwise it throws
 * with the resource name of the first missing id.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnUpdateNow;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same LinearLayout as rootView; bind obtains it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout updateRoot;

  /**
   * Private: instances come only from bind, after every child check has passed.
   */
  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnLater,
      @NonNull Button btnUpdateNow, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
      @NonNull LinearLayout updateRoot) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnUpdateNow = btnUpdateNow;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.updateRoot = updateRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, so bind receives
    // the inflated root itself.
    View root = inflater.inflate(AppResources.layout.dialog_update, parent, false);
    // Attaching calls addView on parent, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // Lookups run in order and stop at the first miss. For example, if btn_later and
    // btn_update_now are found but tv_message is not, id holds tv_message at the break, the
    // message names it, and tv_title is never searched.
    missingId: {
      id = AppResources.id.btn_later;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = AppResources.id.btn_update_now;
      Button btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = AppResources.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException before construction if the root is not a LinearLayout.
      LinearLayout updateRoot = (LinearLayout) rootView;

      return new DialogUpdateBinding((LinearLayout) rootView, btnLater, btnUpdateNow, tvMessage,
          tvTitle, updateRoot);
    }
    // Reached only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

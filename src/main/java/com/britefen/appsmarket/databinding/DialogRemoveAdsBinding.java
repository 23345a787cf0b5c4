/*
 * Binds the dialog_remove_ads layout to typed final fields. Its LinearLayout root holds banner,
 * inter and native rows, each with a title, a status text and a button, plus a dialog button and
 * an all-off text view. Callers either inflate the layout, which hands the new root to bind, or
 * pass an already inflated root straight to bind. bind finds every child before it runs the
 * private constructor, so a built instance never holds a null view; any absent child makes it
 * throw instead.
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

public final class DialogRemoveAdsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, it is set once from bind's lookup and stays non-null for
   * the life of the binding.
   */
  @NonNull
  public final Button btnBanner;

  @NonNull
  public final Button btnInter;

  @NonNull
  public final Button btnNative;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final LinearLayout rowBanner;

  @NonNull
  public final LinearLayout rowInter;

  @NonNull
  public final LinearLayout rowNative;

  @NonNull
  public final TextView statusBanner;

  @NonNull
  public final TextView statusInter;

  @NonNull
  public final TextView statusNative;

  @NonNull
  public final TextView titleBanner;

  @NonNull
  public final TextView titleInter;

  @NonNull
  public final TextView titleNative;

  @NonNull
  public final TextView tvAllOff;

  /**
   * Private, so only bind can create an instance, and only after all fourteen lookups have
   * succeeded; the arguments are stored as given, without checks.
   */
  private DialogRemoveAdsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBanner,
      @NonNull Button btnInter, @NonNull Button btnNative, @NonNull Button dialogButton,
      @NonNull LinearLayout rowBanner, @NonNull LinearLayout rowInter,
      @NonNull LinearLayout rowNative, @NonNull TextView statusBanner,
      @NonNull TextView statusInter, @NonNull TextView statusNative, @NonNull TextView titleBanner,
      @NonNull TextView titleInter, @NonNull TextView titleNative, @NonNull TextView tvAllOff) {
    this.rootView = rootView;
    this.btnBanner = btnBanner;
    this.btnInter = btnInter;
    this.btnNative = btnNative;
    this.dialogButton = dialogButton;
    this.rowBanner = rowBanner;
    this.rowInter = rowInter;
    this.rowNative = rowNative;
    this.statusBanner = statusBanner;
    this.statusInter = statusInter;
    this.statusNative = statusNative;
    this.titleBanner = titleBanner;
    this.titleInter = titleInter;
    this.titleNative = titleNative;
    this.tvAllOff = tvAllOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached and the caller must
    // place it in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build the root's layout params. Attaching is left to
    // the step below, so the inflater returns the layout's own root, not the parent, and bind
    // receives that root.
    View root = inflater.inflate(AppResources.layout.dialog_remove_ads, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAdsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that failed. For example,
    // if btn_banner and btn_inter resolve but btn_native does not, the loop stops there and the
    // message names btn_native; later ids are never searched.
    missingId: {
      id = AppResources.id.btn_banner;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id.
      Button btnBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBanner == null) {
        break missingId;
      }

      id = AppResources.id.btn_inter;
      Button btnInter = ViewBindings.findChildViewById(rootView, id);
      if (btnInter == null) {
        break missingId;
      }

      id = AppResources.id.btn_native;
      Button btnNative = ViewBindings.findChildViewById(rootView, id);
      if (btnNative == null) {
        break missingId;
      }

      id = AppResources.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = AppResources.id.row_banner;
      LinearLayout rowBanner = ViewBindings.findChildViewById(rootView, id);
      if (rowBanner == null) {
        break missingId;
      }

      id = AppResources.id.row_inter;
      LinearLayout rowInter = ViewBindings.findChildViewById(rootView, id);
      if (rowInter == null) {
        break missingId;
      }

      id = AppResources.id.row_native;
      LinearLayout rowNative = ViewBindings.findChildViewById(rootView, id);
      if (rowNative == null) {
        break missingId;
      }

      id = AppResources.id.status_banner;
      TextView statusBanner = ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }

      id = AppResources.id.status_inter;
      TextView statusInter = ViewBindings.findChildViewById(rootView, id);
      if (statusInter == null) {
        break missingId;
      }

      id = AppResources.id.status_native;
      TextView statusNative = ViewBindings.findChildViewById(rootView, id);
      if (statusNative == null) {
        break missingId;
      }

      id = AppResources.id.title_banner;
      TextView titleBanner = ViewBindings.findChildViewById(rootView, id);
      if (titleBanner == null) {
        break missingId;
      }

      id = AppResources.id.title_inter;
      TextView titleInter = ViewBindings.findChildViewById(rootView, id);
      if (titleInter == null) {
        break missingId;
      }

      id = AppResources.id.title_native;
      TextView titleNative = ViewBindings.findChildViewById(rootView, id);
      if (titleNative == null) {
        break missingId;
      }

      id = AppResources.id.tv_all_off;
      TextView tvAllOff = ViewBindings.findChildViewById(rootView, id);
      if (tvAllOff == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogRemoveAdsBinding((LinearLayout) rootView, btnBanner, btnInter, btnNative,
          dialogButton, rowBanner, rowInter, rowNative, statusBanner, statusInter, statusNative,
          titleBanner, titleInter, titleNative, tvAllOff);
    }
    // Only a break reaches here. getResourceName turns the saved numeric id into its full resource
    // name, so the error shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_app, a MaterialCardView root with an icon, a sponsored badge and title, developer,
 * price and score texts, to final fields. inflate creates the view tree and passes its root to
 * bind. bind looks up all six children in a fixed order and constructs only when every one is
 * found. If any is absent, it throws a NullPointerException naming that id.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.britefen.appsmarket.AppResources;

public final class ItemAppBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MaterialCardView, so callers can use card methods without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Required like the others: bind throws if the layout lacks this id, so leaving it out of the
   * layout breaks binding even where no badge is shown.
   */
  @NonNull
  public final TextView sponsoredBadge;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  private ItemAppBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivIcon,
      @NonNull TextView sponsoredBadge, @NonNull TextView tvDeveloper, @NonNull TextView tvPrice,
      @NonNull TextView tvScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.sponsoredBadge = sponsoredBadge;
    this.tvDeveloper = tvDeveloper;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned card is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so bind receives the card
    // rather than the parent.
    View root = inflater.inflate(AppResources.layout.item_app, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // id tracks the current lookup. For example, if ivIcon, sponsoredBadge and tvDeveloper are
    // found but tvPrice is missing, the break leaves id at tvPrice, and tvScore and tvTitle are
    // never searched.
    missingId: {
      id = AppResources.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.sponsoredBadge;
      TextView sponsoredBadge = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredBadge == null) {
        break missingId;
      }

      id = AppResources.id.tvDeveloper;
      TextView tvDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (tvDeveloper == null) {
        break missingId;
      }

      id = AppResources.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = AppResources.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all six views found; a root that is not a MaterialCardView throws
      // ClassCastException.
      return new ItemAppBinding((MaterialCardView) rootView, ivIcon, sponsoredBadge, tvDeveloper,
          tvPrice, tvScore, tvTitle);
    }
    // Converts the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

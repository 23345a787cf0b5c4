/*
 * Binds item_review, a LinearLayout root with a user image and name, a rating bar, and date,
 * score, text and thumbs texts, to final fields. inflate builds the view tree and passes its root
 * to bind. bind resolves the seven children in a fixed order and constructs only when all are
 * present; otherwise it throws naming the first missing id. Each field is assigned once and stays
 * non-null afterwards.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewDate;

  /**
   * Typed as RatingBar: if the view with this id is another class, the assignment in bind throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final RatingBar reviewRating;

  @NonNull
  public final TextView reviewScore;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView reviewThumbs;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private; only bind creates instances, once every lookup has succeeded.
   */
  private ItemReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewDate,
      @NonNull RatingBar reviewRating, @NonNull TextView reviewScore, @NonNull TextView reviewText,
      @NonNull TextView reviewThumbs, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.reviewDate = reviewDate;
    this.reviewRating = reviewRating;
    this.reviewScore = reviewScore;
    this.reviewText = reviewText;
    this.reviewThumbs = reviewThumbs;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, so bind receives the item
    // root rather than the parent.
    View root = inflater.inflate(AppResources.layout.item_review, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // Lookups stop at the first miss. For example, if reviewDate through reviewThumbs, five views,
    // are found but userImage is not, id holds userImage at the break, the message names it, and
    // userName is never searched.
    missingId: {
      id = AppResources.id.reviewDate;
      TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewDate == null) {
        break missingId;
      }

      id = AppResources.id.reviewRating;
      RatingBar reviewRating = ViewBindings.findChildViewById(rootView, id);
      if (reviewRating == null) {
        break missingId;
      }

      id = AppResources.id.reviewScore;
      TextView reviewScore = ViewBindings.findChildViewById(rootView, id);
      if (reviewScore == null) {
        break missingId;
      }

      id = AppResources.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = AppResources.id.reviewThumbs;
      TextView reviewThumbs = ViewBindings.findChildViewById(rootView, id);
      if (reviewThumbs == null) {
        break missingId;
      }

      id = AppResources.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = AppResources.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemReviewBinding((LinearLayout) rootView, reviewDate, reviewRating, reviewScore,
          reviewText, reviewThumbs, userImage, userName);
    }
    // Only a break reaches this line; getResourceName turns the saved id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

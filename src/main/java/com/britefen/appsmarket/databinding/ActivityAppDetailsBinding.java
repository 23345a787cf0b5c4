/*
 * Holds direct, typed references to the views of the activity_app_details layout so callers do not
 * repeat id lookups. A caller gets an instance from either inflate overload, which inflates the
 * layout and passes the resulting tree to bind, or calls bind on a tree inflated elsewhere. bind
 * looks up each required view in a fixed order, and the private constructor runs only once every
 * lookup has succeeded, so each public field is non-null after construction. The toolbar is
 * exposed as a nested ToolbarBinding rather than as a raw view.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * All fields are final and set once in the constructor, and the class keeps no other state, so an
 * instance stays tied to the view tree it was bound to.
 */
public final class ActivityAppDetailsBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind fills it by casting the tree it
   * receives to LinearLayout, so it is always the very object passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar app1star;

  @NonNull
  public final ProgressBar app2star;

  @NonNull
  public final ProgressBar app3star;

  @NonNull
  public final ProgressBar app4star;

  @NonNull
  public final ProgressBar app5star;

  @NonNull
  public final NestedScrollView appContainer;

  @NonNull
  public final TextView appContentRating;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final TextView appDeveloper;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appInstall;

  @NonNull
  public final TextView appPrice;

  @NonNull
  public final TextView appRating;

  @NonNull
  public final RatingBar appRatingStar;

  @NonNull
  public final TextView appScore;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final RecyclerView commentRecycler;

  @NonNull
  public final NestedScrollView commentsScrollView;

  @NonNull
  public final ImageView goToReview;

  @NonNull
  public final TextView goToReviews;

  @NonNull
  public final Button goToStore;

  /**
   * A nested binding built from the toolbar view, not the view itself; the toolbar's children are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding mainToolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvScreenshots;

  @NonNull
  public final RecyclerView rvSimilarApps;

  @NonNull
  public final TextView seeLess;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final NestedScrollView similarScrollView;

  @NonNull
  public final TextView titleSimilar;

  @NonNull
  public final TextView tryAgain;

  /**
   * Private so that instances come only from bind, which passes views already checked for null.
   * The argument order must match the field list exactly, since many parameters share a type and
   * swapping two of them would still compile.
   */
  private ActivityAppDetailsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar app1star,
      @NonNull ProgressBar app2star, @NonNull ProgressBar app3star,
      @NonNull ProgressBar app4star, @NonNull ProgressBar app5star,
      @NonNull NestedScrollView appContainer, @NonNull TextView appContentRating,
      @NonNull TextView appDesc, @NonNull TextView appDeveloper, @NonNull ImageView appIcon,
      @NonNull TextView appInstall, @NonNull TextView appPrice, @NonNull TextView appRating,
      @NonNull RatingBar appRatingStar, @NonNull TextView appScore, @NonNull TextView appTitle,
      @NonNull LinearLayout bannerAdContainer, @NonNull RecyclerView commentRecycler,
      @NonNull NestedScrollView commentsScrollView, @NonNull ImageView goToReview,
      @NonNull TextView goToReviews, @NonNull Button goToStore, @NonNull ToolbarBinding mainToolbar,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout noData,
      @NonNull LinearLayout noInternet, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvScreenshots, @NonNull RecyclerView rvSimilarApps,
      @NonNull TextView seeLess, @NonNull TextView seeMore,
      @NonNull NestedScrollView similarScrollView, @NonNull TextView titleSimilar,
      @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.app1star = app1star;
    this.app2star = app2star;
    this.app3star = app3star;
    this.app4star = app4star;
    this.app5star = app5star;
    this.appContainer = appContainer;
    this.appContentRating = appContentRating;
    this.appDesc = appDesc;
    this.appDeveloper = appDeveloper;
    this.appIcon = appIcon;
    this.appInstall = appInstall;
    this.appPrice = appPrice;
    this.appRating = appRating;
    this.appRatingStar = appRatingStar;
    this.appScore = appScore;
    this.appTitle = appTitle;
    this.bannerAdContainer = bannerAdContainer;
    this.commentRecycler = commentRecycler;
    this.commentsScrollView = commentsScrollView;
    this.goToReview = goToReview;
    this.goToReviews = goToReviews;
    this.goToStore = goToStore;
    this.mainToolbar = mainToolbar;
    this.nestedScrollView = nestedScrollView;
    this.noData = noData;
    this.noInternet = noInternet;
    this.progress = progress;
    this.rvScreenshots = rvScreenshots;
    this.rvSimilarApps = rvSimilarApps;
    this.seeLess = seeLess;
    this.seeMore = seeMore;
    this.similarScrollView = similarScrollView;
    this.titleSimilar = titleSimilar;
    this.tryAgain = tryAgain;
  }

  /**
   * Returns the LinearLayout that bind received; every field view lies somewhere below it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so the layout's root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The inflater then uses
   * parent only to build layout params and always returns the layout's own root rather than the
   * parent, and attaching is done by hand. A true attachToParent needs a non-null parent,
   * otherwise addView is called on null.
   */
  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_app_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing, the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and throws on the first one that
   * is absent. rootView itself must be a LinearLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityAppDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. For example, if app_1star and app_2star are found but
    // app_3star is not, id holds app_3star's id when the block is left, and the message names that
    // view.
    missingId: {
      id = AppResources.id.app_1star;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none of them has the id.
      ProgressBar app1star = ViewBindings.findChildViewById(rootView, id);
      if (app1star == null) {
        break missingId;
      }

      id = AppResources.id.app_2star;
      ProgressBar app2star = ViewBindings.findChildViewById(rootView, id);
      if (app2star == null) {
        break missingId;
      }

      id = AppResources.id.app_3star;
      ProgressBar app3star = ViewBindings.findChildViewById(rootView, id);
      if (app3star == null) {
        break missingId;
      }

      id = AppResources.id.app_4star;
      ProgressBar app4star = ViewBindings.findChildViewById(rootView, id);
      if (app4star == null) {
        break missingId;
      }

      id = AppResources.id.app_5star;
      ProgressBar app5star = ViewBindings.findChildViewById(rootView, id);
      if (app5star == null) {
        break missingId;
      }

      id = AppResources.id.app_container;
      NestedScrollView appContainer = ViewBindings.findChildViewById(rootView, id);
      if (appContainer == null) {
        break missingId;
      }

      id = AppResources.id.app_contentRating;
      TextView appContentRating = ViewBindings.findChildViewById(rootView, id);
      if (appContentRating == null) {
        break missingId;
      }

      id = AppResources.id.app_desc;
      TextView appDesc = ViewBindings.findChildViewById(rootView, id);
      if (appDesc == null) {
        break missingId;
      }

      id = AppResources.id.app_developer;
      TextView appDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (appDeveloper == null) {
        break missingId;
      }

      id = AppResources.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = AppResources.id.app_install;
      TextView appInstall = ViewBindings.findChildViewById(rootView, id);
      if (appInstall == null) {
        break missingId;
      }

      id = AppResources.id.app_price;
      TextView appPrice = ViewBindings.findChildViewById(rootView, id);
      if (appPrice == null) {
        break missingId;
      }

      id = AppResources.id.app_rating;
      TextView appRating = ViewBindings.findChildViewById(rootView, id);
      if (appRating == null) {
        break missingId;
      }

      id = AppResources.id.app_rating_star;
      RatingBar appRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (appRatingStar == null) {
        break missingId;
      }

      id = AppResources.id.app_score;
      TextView appScore = ViewBindings.findChildViewById(rootView, id);
      if (appScore == null) {
        break missingId;
      }

      id = AppResources.id.app_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = AppResources.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.comment_recycler;
      RecyclerView commentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentRecycler == null) {
        break missingId;
      }

      id = AppResources.id.comments_scroll_view;
      NestedScrollView commentsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (commentsScrollView == null) {
        break missingId;
      }

      id = AppResources.id.goToReview;
      ImageView goToReview = ViewBindings.findChildViewById(rootView, id);
      if (goToReview == null) {
        break missingId;
      }

      id = AppResources.id.goToReviews;
      TextView goToReviews = ViewBindings.findChildViewById(rootView, id);
      if (goToReviews == null) {
        break missingId;
      }

      id = AppResources.id.go_to_store;
      Button goToStore = ViewBindings.findChildViewById(rootView, id);
      if (goToStore == null) {
        break missingId;
      }

      id = AppResources.id.main_toolbar;
      // Kept as a plain View because it is only handed to ToolbarBinding.bind, which builds the
      // nested binding from it.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside ToolbarBinding.bind surfaces ahead
      // of any missing view later in the order.
      ToolbarBinding binding_mainToolbar = ToolbarBinding.bind(mainToolbar);

      id = AppResources.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = AppResources.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = AppResources.id.no_internet;
      LinearLayout noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = AppResources.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.rvScreenshots;
      RecyclerView rvScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshots == null) {
        break missingId;
      }

      id = AppResources.id.rvSimilarApps;
      RecyclerView rvSimilarApps = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarApps == null) {
        break missingId;
      }

      id = AppResources.id.see_less;
      TextView seeLess = ViewBindings.findChildViewById(rootView, id);
      if (seeLess == null) {
        break missingId;
      }

      id = AppResources.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = AppResources.id.similar_scroll_view;
      NestedScrollView similarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (similarScrollView == null) {
        break missingId;
      }

      id = AppResources.id.title_similar;
      TextView titleSimilar = ViewBindings.findChildViewById(rootView, id);
      if (titleSimilar == null) {
        break missingId;
      }

      id = AppResources.id.try_again;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument is non-null. The
      // cast assumes the layout's top-level view is a LinearLayout.
      return new ActivityAppDetailsBinding((LinearLayout) rootView, app1star, app2star, app3star,
          app4star, app5star, appContainer, appContentRating, appDesc, appDeveloper, appIcon,
          appInstall, appPrice, appRating, appRatingStar, appScore, appTitle, bannerAdContainer,
          commentRecycler, commentsScrollView, goToReview, goToReviews, goToStore,
          binding_mainToolbar, nestedScrollView, noData, noInternet, progress, rvScreenshots,
          rvSimilarApps, seeLess, seeMore, similarScrollView, titleSimilar, tryAgain);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the developer-apps screen's layout to typed fields for its ad container, toolbar, app
 * list, progress bar and status panels. inflate loads the layout resource and passes its root to
 * bind, and bind can also be called on a view that is already inflated. bind finds each required
 * child in a fixed order and builds the instance only when all exist. Otherwise it throws with the
 * first missing id's resource name. Unlike the drawer screens, the root here is a LinearLayout,
 * with no drawer or menu.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

public final class ActivityDeveloperAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  /**
   * Wraps the view found under dev_toolbar through ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding devToolbar;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerApps;

  @NonNull
  public final TextView tryAgain;

  private ActivityDeveloperAppsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerAdContainer, @NonNull ToolbarBinding devToolbar,
      @NonNull LinearLayout noData, @NonNull LinearLayout noInternet,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerApps,
      @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.devToolbar = devToolbar;
    this.noData = noData;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.recyclerApps = recyclerApps;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root rather than parent. parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(AppResources.layout.activity_developer_apps, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so a failed bind leaves the root already in parent.
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperAppsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break leaves id holding the lookup that failed, so the first absent view in this order is
    // the one reported.
    missingId: {
      id = AppResources.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.dev_toolbar;
      // Looked up as a plain View because only ToolbarBinding.bind needs it. That call runs before
      // the later lookups, so it happens even if a later view turns out to be missing.
      View devToolbar = ViewBindings.findChildViewById(rootView, id);
      if (devToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_devToolbar = ToolbarBinding.bind(devToolbar);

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

      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.recyclerApps;
      RecyclerView recyclerApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerApps == null) {
        break missingId;
      }

      id = AppResources.id.try_again;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed view is not a LinearLayout, even
      // after every child was found.
      return new ActivityDeveloperAppsBinding((LinearLayout) rootView, bannerAdContainer,
          binding_devToolbar, noData, noInternet, progressBar, recyclerApps, tryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

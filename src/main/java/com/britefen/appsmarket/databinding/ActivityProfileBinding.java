/*
 * Ties the views of the activity_profile layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required view by id in a fixed order
 * inside a labeled block. The first lookup that returns null leaves the block, and the resource
 * name of that id goes into a NullPointerException. When every view is found, the private
 * constructor stores them, so no field of an instance is null. The included toolbar is held as its
 * own nested binding, not as a View.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britefen.appsmarket.AppResources;

/**
 * Binding for activity_profile: the signed-in user's details and the logout button.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind casts whatever view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final Button btnLogout;

  /**
   * A nested binding for the included toolbar; its child views are reached through it, not through
   * this class.
   */
  @NonNull
  public final ToolbarBackBinding toolbarBack;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userCreated;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userEmailVerified;

  @NonNull
  public final TextView userLastLogin;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userProviders;

  @NonNull
  public final TextView userUid;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerAdContainer, @NonNull Button btnLogout, @NonNull ToolbarBackBinding toolbarBack, @NonNull ImageView userAvatar, @NonNull TextView userCreated, @NonNull TextView userEmail, @NonNull TextView userEmailVerified, @NonNull TextView userLastLogin, @NonNull TextView userName, @NonNull TextView userProviders, @NonNull TextView userUid) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnLogout = btnLogout;
    this.toolbarBack = toolbarBack;
    this.userAvatar = userAvatar;
    this.userCreated = userCreated;
    this.userEmail = userEmail;
    this.userEmailVerified = userEmailVerified;
    this.userLastLogin = userLastLogin;
    this.userName = userName;
    this.userProviders = userProviders;
    this.userUid = userUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching when asked.
    // A null parent with attachToParent true therefore fails there with a NullPointerException.
    View root = inflater.inflate(AppResources.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that activity_profile lacks.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it holds the id of the view that was not
    // found. If btnLogout and userUid are both absent, the message names btnLogout, because it is
    // looked up first.
    int id;
    missingId: {
      id = AppResources.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = AppResources.id.toolbar_back;
      // Looked up as a plain View, because the included layout is then bound separately by
      // ToolbarBackBinding.bind.
      View toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }
      ToolbarBackBinding binding_toolbarBack = ToolbarBackBinding.bind(toolbarBack);

      id = AppResources.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = AppResources.id.userCreated;
      TextView userCreated = ViewBindings.findChildViewById(rootView, id);
      if (userCreated == null) {
        break missingId;
      }

      id = AppResources.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = AppResources.id.userEmailVerified;
      TextView userEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (userEmailVerified == null) {
        break missingId;
      }

      id = AppResources.id.userLastLogin;
      TextView userLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (userLastLogin == null) {
        break missingId;
      }

      id = AppResources.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = AppResources.id.userProviders;
      TextView userProviders = ViewBindings.findChildViewById(rootView, id);
      if (userProviders == null) {
        break missingId;
      }

      id = AppResources.id.userUid;
      TextView userUid = ViewBindings.findChildViewById(rootView, id);
      if (userUid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, bannerAdContainer, btnLogout, binding_toolbarBack, userAvatar, userCreated, userEmail, userEmailVerified, userLastLogin, userName, userProviders, userUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_auth layout. The inflate overloads inflate
 * that layout and hand the tree to bind, which looks up each required view before the private
 * constructor stores them. The top-level view is a ScrollView and appears twice: as the private
 * rootView behind getRoot, and as the public field root.
 */
package com.britefen.appsmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.britefen.appsmarket.AppResources;

/**
 * Fields are final and set once, and the object holds nothing beyond these view references.
 */
public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final AppCompatButton btnFacebook;

  @NonNull
  public final AppCompatButton btnGoogle;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final LoginButton facebookSignIn;

  @NonNull
  public final TextView formClose;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The same object as rootView, because bind fills it by casting the passed view. It gives public
   * field access to the ScrollView that getRoot returns.
   */
  @NonNull
  public final ScrollView root;

  private ActivityAuthBinding(@NonNull ScrollView rootView, @NonNull LinearLayout bannerAdContainer,
      @NonNull AppCompatButton btnFacebook, @NonNull AppCompatButton btnGoogle,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull EditText etEmail,
      @NonNull EditText etPass, @NonNull LoginButton facebookSignIn, @NonNull TextView formClose,
      @NonNull LinearLayout mainContainer, @NonNull ScrollView root) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.facebookSignIn = facebookSignIn;
    this.formClose = formClose;
    this.mainContainer = mainContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params, because attachToRoot is passed as false. Passing
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the block with id set to the missing view's id. For example, a
    // layout that has every view up to etEmail but lacks etPass reports etPass's resource name.
    missingId: {
      id = AppResources.id.bannerAdContainer;
      LinearLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = AppResources.id.btnFacebook;
      AppCompatButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = AppResources.id.btnGoogle;
      AppCompatButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = AppResources.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = AppResources.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = AppResources.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = AppResources.id.etPass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = AppResources.id.facebook_sign_in;
      // Typed as the Facebook SDK's LoginButton, so the view with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      LoginButton facebookSignIn = ViewBindings.findChildViewById(rootView, id);
      if (facebookSignIn == null) {
        break missingId;
      }

      id = AppResources.id.form_close;
      TextView formClose = ViewBindings.findChildViewById(rootView, id);
      if (formClose == null) {
        break missingId;
      }

      id = AppResources.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // No lookup is needed for root, since it is the passed view itself. This cast throws
      // ClassCastException if the layout's top-level view is not a ScrollView.
      ScrollView root = (ScrollView) rootView;

      return new ActivityAuthBinding((ScrollView) rootView, bannerAdContainer, btnFacebook,
          btnGoogle, btnLogin, btnRegister, etEmail, etPass, facebookSignIn, formClose,
          mainContainer, root);
    }
    // Resolves the failing id to its resource name for the exception message, so the error names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

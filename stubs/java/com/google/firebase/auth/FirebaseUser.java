// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
package com.google.firebase.auth;

import android.net.Uri;
import java.util.Arrays;
import java.util.List;

public class FirebaseUser {
  private final String uid;
  private final String email;
  private final List<UserInfo> providerData;
  private final FirebaseUserMetadata metadata = new FirebaseUserMetadata(System.currentTimeMillis());

  FirebaseUser(String uid, String email, String providerId) {
    this.uid = uid;
    this.email = email;
    this.providerData = Arrays.asList(new UserInfo("firebase"), new UserInfo(providerId));
  }

  public String getUid() {
    return uid;
  }

  public String getEmail() {
    return email;
  }

  /** No profile name or photo: the sign-in servers that would give them are not rebuilt. */
  public String getDisplayName() {
    return null;
  }

  public Uri getPhotoUrl() {
    return null;
  }

  public List<? extends UserInfo> getProviderData() {
    return providerData;
  }

  /** Verification needs the mail that the Firebase server sends, so an account stays unverified. */
  public boolean isEmailVerified() {
    return false;
  }

  public FirebaseUserMetadata getMetadata() {
    return metadata;
  }
}

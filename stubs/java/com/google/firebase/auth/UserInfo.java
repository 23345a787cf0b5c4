// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
package com.google.firebase.auth;

/** One identity linked to a user: "firebase" itself, "password", "google.com" or "facebook.com". */
public class UserInfo {
  private final String providerId;

  UserInfo(String providerId) {
    this.providerId = providerId;
  }

  public String getProviderId() {
    return providerId;
  }
}

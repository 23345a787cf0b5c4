// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
package com.google.firebase.auth;

public class FacebookAuthProvider {
  public static AuthCredential getCredential(String accessToken) {
    return new AuthCredential("facebook.com", accessToken);
  }
}

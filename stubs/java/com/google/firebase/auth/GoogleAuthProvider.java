// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
package com.google.firebase.auth;

public class GoogleAuthProvider {
  public static AuthCredential getCredential(String idToken, String accessToken) {
    return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
  }
}

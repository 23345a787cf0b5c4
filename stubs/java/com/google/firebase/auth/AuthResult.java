// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
package com.google.firebase.auth;

/** What a sign-in task completes with. */
public class AuthResult {
  private final FirebaseUser user;

  AuthResult(FirebaseUser user) {
    this.user = user;
  }

  public FirebaseUser getUser() {
    return user;
  }
}

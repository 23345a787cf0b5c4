// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
package com.google.firebase.auth;

public class FirebaseUserMetadata {
  private final long creationTimestamp;
  long lastSignInTimestamp;

  FirebaseUserMetadata(long creationTimestamp) {
    this.creationTimestamp = creationTimestamp;
    this.lastSignInTimestamp = creationTimestamp;
  }

  public long getCreationTimestamp() {
    return creationTimestamp;
  }

  public long getLastSignInTimestamp() {
    return lastSignInTimestamp;
  }
}

// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
package com.google.firebase.auth;

/** A provider's sign-in token, as the provider's SDK handed it over. */
public class AuthCredential {
  final String provider;
  final String token;

  AuthCredential(String provider, String token) {
    this.provider = provider;
    this.token = token;
  }
}

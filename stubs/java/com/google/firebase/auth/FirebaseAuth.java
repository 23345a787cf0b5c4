// Stand-in for Firebase Auth (firebase-auth is not served here); see README.
// Accounts live in this process. Email accounts are checked as the service checks them: the
// address's form, a password of six characters or more, an address already taken, an unknown
// address, a wrong password. A Google or Facebook credential signs in the user of that provider
// and token, since their sign-in servers are not rebuilt.
package com.google.firebase.auth;

import android.util.Patterns;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
  private static FirebaseAuth instance;

  private final Map<String, String> passwords = new HashMap<>();
  private final Map<String, FirebaseUser> users = new HashMap<>();
  private FirebaseUser currentUser;

  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) instance = new FirebaseAuth();
    return instance;
  }

  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
    requireNotEmpty(email, password);
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      return Tasks.forException(new IllegalArgumentException("The email address is badly formatted."));
    }
    if (password.length() < 6) {
      return Tasks.forException(new IllegalArgumentException("The given password is invalid. [ Password should be at least 6 characters ]"));
    }
    if (passwords.containsKey(email)) {
      return Tasks.forException(new IllegalStateException("The email address is already in use by another account."));
    }
    passwords.put(email, password);
    users.put("password:" + email, new FirebaseUser(UUID.randomUUID().toString(), email, "password"));
    return signIn(users.get("password:" + email));
  }

  public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
    requireNotEmpty(email, password);
    if (!passwords.containsKey(email)) {
      return Tasks.forException(new IllegalStateException("There is no user record corresponding to this identifier. The user may have been deleted."));
    }
    if (!passwords.get(email).equals(password)) {
      return Tasks.forException(new IllegalStateException("The password is invalid or the user does not have a password."));
    }
    return signIn(users.get("password:" + email));
  }

  public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
    if (credential.token == null || credential.token.isEmpty()) {
      return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
    }
    String key = credential.provider + ":" + credential.token;
    if (!users.containsKey(key)) users.put(key, new FirebaseUser(UUID.randomUUID().toString(), null, credential.provider));
    return signIn(users.get(key));
  }

  public synchronized void signOut() {
    currentUser = null;
  }

  private Task<AuthResult> signIn(FirebaseUser user) {
    user.getMetadata().lastSignInTimestamp = System.currentTimeMillis();
    currentUser = user;
    return Tasks.forResult(new AuthResult(user));
  }

  private static void requireNotEmpty(String email, String password) {
    if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
      throw new IllegalArgumentException("Given String is empty or null");
    }
  }
}

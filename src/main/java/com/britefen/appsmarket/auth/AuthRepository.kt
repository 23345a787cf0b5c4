/*
 * Wraps Firebase Authentication account creation and sign-in (email/password, Facebook, Google) as
 * suspend functions that return AuthResult. Each awaits the Firebase task and then reads the
 * current user's uid. Any exception thrown along the way becomes AuthResult.Error carrying its
 * message, or a method-specific string resource when the message is null.
 */
package com.britefen.appsmarket.auth

import android.content.Context
import com.facebook.AccessToken
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.britefen.appsmarket.App
import com.britefen.appsmarket.R
import kotlinx.coroutines.tasks.await

class AuthRepository(
    private val ctx: Context = App.instance,
    private val firebase: FirebaseAuth = FirebaseAuth.getInstance()
) {
   suspend fun register(email: String, password: String): AuthResult {
       return runCatching {
           firebase.createUserWithEmailAndPassword(email, password).await()
           // The `!!` is inside runCatching, so a missing currentUser yields an Error result
           // rather than a crash.
           AuthResult.Success(firebase.currentUser!!.uid)
       }.getOrElse { AuthResult.Error(it.message ?: ctx.getString(R.string.error_auth_generic)) }
   }
    suspend fun signIn(email: String, password: String): AuthResult {
        return runCatching {
            firebase.signInWithEmailAndPassword(email, password).await()
            AuthResult.Success(firebase.currentUser!!.uid)
        }.getOrElse { AuthResult.Error(it.message ?: ctx.getString(R.string.error_auth_email_password)) }
    }

    suspend fun signInWithFacebook(token: AccessToken): AuthResult {
        return runCatching {
            // The Facebook access token string is exchanged for a Firebase credential.
            val credential = FacebookAuthProvider.getCredential(token.token)
            firebase.signInWithCredential(credential).await()
            AuthResult.Success(firebase.currentUser!!.uid)
        }.getOrElse {
            AuthResult.Error(it.message ?: ctx.getString(R.string.error_facebook_auth_failed))
        }
    }

    /**
     * Exchange a Google ID token (obtained from Google Sign-In) for a Firebase session.
     */
    suspend fun signInWithGoogle(idToken: String): AuthResult {
        return runCatching {
            // The credential is built from the ID token alone, with the access token passed as
            // null.
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            firebase.signInWithCredential(credential).await()
            AuthResult.Success(firebase.currentUser!!.uid)
        }.getOrElse {
            AuthResult.Error(it.message ?: ctx.getString(R.string.error_google_auth_failed))
        }
    }

}

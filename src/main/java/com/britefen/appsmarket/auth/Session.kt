/*
 * Reports sign-in state and signs out through FirebaseAuth, reading the current user on every
 * access, so nothing is cached here.
 */
package com.britefen.appsmarket.auth

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/**
 * The signed-in state, read from FirebaseAuth on every access.
 */
object Session {
    val isLoggedIn: Boolean
        get() = FirebaseAuth.getInstance().currentUser != null

    val user: FirebaseUser?
        get() = FirebaseAuth.getInstance().currentUser

    fun signOut() = FirebaseAuth.getInstance().signOut()
}

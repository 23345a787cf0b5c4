/*
 * Outcome of an auth call: a user id, an error message, or in progress.
 */
package com.britefen.appsmarket.auth

sealed interface AuthResult {
    data class Success(val uid: String): AuthResult
    data class Error(val message: String): AuthResult
    object Loading: AuthResult
}

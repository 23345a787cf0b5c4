/*
 * Runs email sign-in, registration, and Google or Facebook token sign-in as coroutines on the
 * ViewModel scope; each one sets the shared state to Loading, then to whatever the repository
 * returns.
 */
package com.britefen.appsmarket.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.britefen.appsmarket.auth.AuthRepository
import com.britefen.appsmarket.auth.AuthResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    private val repo: AuthRepository = AuthRepository()
) : ViewModel() {
    /**
     * Starts as Loading, so collectors see Loading before any call has been made.
     */
    private val _state = MutableStateFlow<AuthResult>(AuthResult.Loading)
    val state: StateFlow<AuthResult> = _state

    /**
     * The returned Job can be cancelled or joined; if calls overlap, whichever finishes last sets
     * the state.
     */
    fun login(email: String, pass: String): Job = viewModelScope.launch {
        _state.value = AuthResult.Loading
        _state.value = repo.signIn(email, pass)
    }

    fun register(email: String, pass: String): Job = viewModelScope.launch {
        _state.value = AuthResult.Loading
        _state.value = repo.register(email, pass)
    }

    fun handleGoogleToken(idToken: String): Job = viewModelScope.launch  {
        _state.value = AuthResult.Loading
        _state.value = repo.signInWithGoogle(idToken)
    }

    fun handleFacebookToken(token: AccessToken): Job = viewModelScope.launch {
        _state.value = AuthResult.Loading
        _state.value = repo.signInWithFacebook(token)
    }
}

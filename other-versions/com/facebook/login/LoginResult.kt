package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the result of a Facebook login attempt.
 *
 * Contains the access token after log in, containing the granted [accessToken] and the
 * authentication token as [authenticationToken]. Additionally, it also contains a set of permissions
 * that have been granted or declined by the user, accessible with the
 * [recentlyGrantedPermissions] and [recentlyDeniedPermissions] properties.
 *
 * @property accessToken Contains the resulting session access token that was used to login.
 * @property authenticationToken Contains the resulting authentication token that was used to login.
 * @property recentlyGrantedPermissions Set of the permissions recently granted by the user during the
 * login process.
 * @property recentlyDeniedPermissions Set of the permissions recently declined by the user during the
 * login process.
 * @param accessToken       the new access token
 * @param recentlyGrantedPermissions the permissions that were granted
 * @param recentlyDeniedPermissions  the permissions that were declined
 * @param authenticationToken       the new authentication token
 *
 */
data class LoginResult(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
) {

  /**
   * Keeps the three-argument form for logins without an authentication token, which stays null.
   * The null token is passed by name with the sets, so the call takes the primary constructor and
   * not this one.
   */
  constructor(
    accessToken: AccessToken,
    recentlyGrantedPermissions: Set<String>,
    recentlyDeniedPermissions: Set<String>
  ) : this(
      accessToken,
      authenticationToken = null,
      recentlyGrantedPermissions = recentlyGrantedPermissions,
      recentlyDeniedPermissions = recentlyDeniedPermissions)
}

/*
 * Generic wrapper pairing a success flag with a typed payload.
 */
package com.britefen.appsmarket.data.remote

data class ApiResponse<T>(
    val success: Boolean,
    val data: T
)

/*
 * Declares the backend endpoints as Retrofit suspend functions that return an ApiResponse
 * envelope. Each one takes the API key as an X-Api-Key header, and most also take language and
 * country query values. The paths have no leading slash, so they resolve relative to the base URL
 * set in RetrofitClient.
 */
package com.britefen.appsmarket.data.remote

import com.britefen.appsmarket.data.model.AppDetails
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.model.DeveloperAppsResponse
import com.britefen.appsmarket.data.model.Review
import com.britefen.appsmarket.data.model.SponsoredItem

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * Categories come back as a map, and CategoriesRepository reads each entry as display name to
     * category key.
     */
    @GET("categories")
    suspend fun getCategories(
        @Header("X-Api-Key") apiKey: String,
        @Query("lang") lang: String
    ): ApiResponse<Map<String, String>>

    @GET("apps/filtered")
    suspend fun getApps(
        @Header("X-Api-Key") apiKey: String,
        @Query("lang") lang: String,
        @Query("country") country: String,
        @Query("collection") collection: String,
        @Query("category") category: String
    ): ApiResponse<List<AppItem>>

    /**
     * Retrofit URL-encodes the term before it goes into the path. Callers that omit price send
     * price=all.
     */
    @GET("search/{term}/filtered")
    suspend fun searchApps(
        @Header("X-Api-Key") apiKey: String,
        @Path("term") term: String,
        @Query("lang") lang: String,
        @Query("country") country: String,
        @Query("price") price: String = "all"
    ): ApiResponse<List<AppItem>>

    /**
     * Unlike the other endpoints, sponsored items take no language or country.
     */
    @GET("sponsor")
    suspend fun getSponsored(
        @Header("X-Api-Key") apiKey: String
    ): ApiResponse<List<SponsoredItem>>

    @GET("app/details/{appId}/filtered")
    suspend fun getAppDetails(
        @Header("X-Api-Key") apiKey: String,
        @Path("appId") appId: String,
        @Query("lang") lang: String,
        @Query("country") country: String
    ): ApiResponse<AppDetails>

    @GET("app/similar/{appId}/filtered")
    suspend fun getSimilarApps(
        @Header("X-Api-Key") apiKey: String,
        @Path("appId") appId: String,
        @Query("lang") lang: String,
        @Query("country") country: String
    ): ApiResponse<List<AppItem>>

    @GET("developer/{devId}/apps/filtered")
    suspend fun getDeveloperApps(
        @Header("X-Api-Key") apiKey: String,
        @Path("devId") devId: String,
        @Query("lang") lang: String,
        @Query("country") country: String
    ): ApiResponse<DeveloperAppsResponse>

    /**
     * The sort value is sent as given, so the server decides which values it accepts.
     */
    @GET("app/reviews/{appId}/filtered")
    suspend fun getAppReviews(
        @Header("X-Api-Key") apiKey: String,
        @Path("appId") appId: String,
        @Query("lang") lang: String,
        @Query("country") country: String,
        @Query("sort") sort: String
    ): ApiResponse<List<Review>>

}

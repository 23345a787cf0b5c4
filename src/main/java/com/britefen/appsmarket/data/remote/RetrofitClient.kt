/*
 * Builds one shared Retrofit client. Its OkHttp stack appends the configured API key to every
 * request and logs full bodies with that header masked.
 */
package com.britefen.appsmarket.data.remote

import com.britefen.appsmarket.config.AppConfig

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private val logging: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        // Keep the API key out of the logs
        redactHeader("X-Api-Key")
    }

    private val headerInterceptor = Interceptor { chain ->
        addApiKeyHeader(chain)
    }

    /**
     * Application interceptors run before network interceptors, so the logger sees each request
     * after the key has been added.
     */
    private val client = OkHttpClient.Builder().apply {
        addInterceptor(headerInterceptor)
        addNetworkInterceptor(logging)
    }.build()

    /**
     * Lazy, so the base URL is read from AppConfig on first use rather than at object init.
     */
    private val retrofit: Retrofit by lazy { createRetrofit() }

    /**
     * Reads AppConfig.asoApiKey on every request, so a changed key takes effect without rebuilding
     * the client.
     */
    private fun addApiKeyHeader(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val key = AppConfig.asoApiKey
        requestBuilder.addHeader("X-Api-Key", key)

        return chain.proceed(requestBuilder.build())
    }

    private fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(AppConfig.apiBaseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Each read creates a new proxy, and all of them share the same lazily built Retrofit instance
     * and client.
     */
    val apiService: ApiService
        get() = retrofit.create(ApiService::class.java)
}

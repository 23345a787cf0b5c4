/*
 * Checks that CategoriesRepository serves categories cached in the database for up to thirty days.
 * It ignores older rows and fetches from the server instead, and the fetched rows replace the
 * language's cache.
 */
package com.britefen.appsmarket.data.repository

import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.data.local.AppDatabase
import com.britefen.appsmarket.data.local.entity.CategoryEntity
import com.britefen.appsmarket.data.remote.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CategoriesRepositoryTest : AppTest() {
    @Test
    fun cachedCategoriesServeForThirtyDaysAndAreFetchedAgainAfter() {
        val app = RuntimeEnvironment.getApplication()
        val dao = AppDatabase.getInstance(app).categoryDao()
        // The real Retrofit service is used, so the stale case goes to the local server.
        val repo = CategoriesRepository(app, RetrofitClient.apiService, dao)
        // One day in milliseconds: 86,400,000.
        val day = 24 * 60 * 60 * 1000L
        // Stored 29 days ago, inside the thirty-day window, so the cache answers.
        runBlocking { dao.insertAll(listOf(CategoryEntity("Cached", "CACHED", "en", System.currentTimeMillis() - 29 * day))) }
        assertEquals(mapOf("Cached" to "CACHED"), runBlocking { repo.fetchCategories() })

        // The same category is written again with a time 31 days back. Only its age has changed,
        // and it is now past the window.
        runBlocking { dao.insertAll(listOf(CategoryEntity("Cached", "CACHED", "en", System.currentTimeMillis() - 31 * day))) }
        // The stale row is not returned; the server's four categories come back in its order.
        assertEquals(listOf("Puzzle", "Tools", "Productivity", "Education"), runBlocking { repo.fetchCategories() }.keys.toList())
        // The fetch replaces the language's cached rows.
        assertEquals(4, runBlocking { dao.getByLang("en") }.size)
    }
}

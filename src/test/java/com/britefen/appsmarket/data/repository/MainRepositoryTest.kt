/*
 * Checks MainRepository.getMergedList: how the age of a cached list decides between serving it,
 * rechecking it and refetching it, what survives when the server is gone, and where sponsored apps
 * are placed. The cache helper writes rows straight into the app cache DAO with a backdated fetch
 * time.
 */
package com.britefen.appsmarket.data.repository

import com.britefen.appsmarket.AppTest
import com.britefen.appsmarket.config.RemoteConfigManager
import com.britefen.appsmarket.data.local.AppDatabase
import com.britefen.appsmarket.data.local.entity.CachedApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainRepositoryTest : AppTest() {
    /**
     * Getters, not stored values, so each use reaches the database that AppTest's setup reopened
     * for this test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance(app).appCacheDao()
    private val hour = 60 * 60 * 1000L

    /**
     * Each call caches one app for [category] in TOP_FREE, en, us, with an id of "cached." plus
     * the category and a fetchedAt ageHours back.
     */
    private fun cache(category: String, title: String, ageHours: Long) = runBlocking {
        dao.insertAll(listOf(CachedApp("cached.$category", title, "", "", "", "", 0.0, true, "", "", 0.0,
            category, "TOP_FREE", "en", "us", System.currentTimeMillis() - ageHours * hour)))
    }

    private fun titles(category: String, collection: String = "TOP_FREE") =
        runBlocking { MainRepository(app).getMergedList(collection, category) }.map { it.title }

    @Test
    fun aListIsServedFromCacheUnderSixHoursRecheckedAfterSixAndRefetchedAfterTwelve() {
        // Sponsored apps are off for this test, so each list holds only chart apps. The fetch
        // activates that value before the repository reads it.
        server.remoteConfig["enable_sponsored_apps"] = "false"
        runBlocking { RemoteConfigManager.fetchAndActivate() }
        // The ages 1, 7, 7 and 13 hours fall under six hours, between six and twelve, and over
        // twelve.
        cache("EDUCATION", "Old Lesson", ageHours = 1)
        cache("TOOLS", "Old Tool", ageHours = 7)
        cache("PRODUCTIVITY", "Old Note", ageHours = 7)
        cache("GAME_PUZZLE", "Old Game", ageHours = 13)

        // One hour old, so the cache answers without asking the server.
        assertEquals(listOf("Old Lesson"), titles("EDUCATION"))
        // Seven hours old, so it is rechecked; the server's list wins over the cached "Old Tool".
        assertEquals(listOf("Bright Flashlight", "File Manager Plus"), titles("TOOLS"))
        // The fetched list replaces the cached one, so the app that it no longer holds is gone.
        assertEquals(setOf("Bright Flashlight", "File Manager Plus"),
            runBlocking { dao.getAll("TOOLS", "TOP_FREE", "en", "us") }.map { it.title }.toSet())
        // With the server gone, both the recheck and the refetch below fail.
        stopServer()
        // A failed re-check keeps the cached list; a failed refetch keeps it too, with its old time.
        assertEquals(listOf("Old Note"), titles("PRODUCTIVITY"))
        assertEquals(listOf("Old Game"), titles("GAME_PUZZLE"))
        // single() also asserts that exactly one cached row is left.
        val stamped = runBlocking { dao.getAll("GAME_PUZZLE", "TOP_FREE", "en", "us") }.single().fetchedAt
        // Still more than twelve hours old, so a failed refetch did not restamp the row.
        assertTrue(System.currentTimeMillis() - stamped > 12 * hour)
    }

    @Test
    fun sponsoredAppsGoAtTheirRankWithinTheListAndNeverIntoAnEmptyOne() {
        // The stand-in's paid education chart has one app; its sponsored apps rank 2 and 5.
        val list = runBlocking { MainRepository(app).getMergedList("TOP_PAID", "EDUCATION") }
        // The chart has one app, Math Tutor. Sponsored rank 2 goes second, and rank 5 lies past
        // the end of a two-item list, so it goes last, making three items.
        assertEquals(listOf("Math Tutor", "Doc Scanner Pro", "Math Tutor"), list.map { it.title })
        assertEquals(listOf(false, true, true), list.map { it.isSponsored })
        // The empty chart stays empty even with sponsored apps on, so they never make up a list by
        // themselves.
        assertEquals(emptyList<String>(), titles("WEATHER"))
    }
}

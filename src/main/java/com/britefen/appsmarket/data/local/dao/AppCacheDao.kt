/*
 * Declares the Room queries on the apps_cache table, where each read and delete selects one slice
 * by category, collection, lang and country. insertAll overwrites rows that conflict, getAll
 * returns the slice, and deleteOlderThan drops rows in that slice whose fetchedAt is below the
 * given expiry.
 */
package com.britefen.appsmarket.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.britefen.appsmarket.data.local.entity.CachedApp

/**
 * [AppCacheDao] – SQL-операции для кэша списков приложений.
 */
@Dao
interface AppCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(apps: List<CachedApp>)

    @Query("\n    SELECT * FROM apps_cache\n     WHERE category   = :category\n       AND collection = :collection\n       AND lang       = :lang\n       AND country    = :country\n  ")
    suspend fun getAll(category: String, collection: String,
                       lang: String, country: String): List<CachedApp>

    @Query("\n    DELETE FROM apps_cache\n     WHERE category   = :category\n       AND collection = :collection\n       AND lang       = :lang\n       AND country    = :country\n       AND fetchedAt < :expiry\n  ")
    suspend fun deleteOlderThan(category: String, collection: String,
                                lang: String, country: String,
                                expiry: Long)
}

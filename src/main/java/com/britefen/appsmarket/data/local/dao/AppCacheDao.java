package com.britefen.appsmarket.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import unit.UnitValue;

import com.britefen.appsmarket.data.local.entity.CachedApp;

import completion.Completion;

import java.util.List;

/**
 * [AppCacheDao] – SQL-операции для кэша списков приложений.
 */
@Dao
public interface AppCacheDao {

    /**
     * A colliding row is replaced in full, so a re-fetch overwrites the older copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<CachedApp> apps, Completion<? super UnitValue> completion);

    /**
     * All four keys must match, so rows cached for another language or country are not returned.
     */
    @Query("\n    SELECT * FROM apps_cache\n     WHERE category   = :category\n       AND collection = :collection\n       AND lang       = :lang\n       AND country    = :country\n  ")
    Object getAll(String category, String collection,
                  String lang, String country,
                  Completion<? super List<CachedApp>> completion);

    /**
     * Strict less-than: with expiry 1000, a row fetched at 999 is deleted and one fetched at 1000
     * is kept.
     */
    @Query("\n    DELETE FROM apps_cache\n     WHERE category   = :category\n       AND collection = :collection\n       AND lang       = :lang\n       AND country    = :country\n       AND fetchedAt < :expiry\n  ")
    Object deleteOlderThan(String category, String collection,
                           String lang, String country,
                           long expiry,
                           Completion<? super UnitValue> completion);
}

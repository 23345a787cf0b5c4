/*
 * Room access to categories cached per language: insertAll stores a list, getByLang reads back one
 * language and deleteByLang clears it.
 */
package com.britefen.appsmarket.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.britefen.appsmarket.data.local.entity.CategoryEntity

@Dao
interface CategoryDao {

    /**
     * REPLACE overwrites a colliding row instead of failing, so saving the same categories again
     * succeeds.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(categories: List<CategoryEntity>)

    /**
     * A null lang returns no rows, since = never matches NULL.
     */
    @Query("SELECT * FROM categories WHERE lang = :lang")
    suspend fun getByLang(lang: String): List<CategoryEntity>

    /**
     * Removes every category of that language, whatever its fetchedAt.
     */
    @Query("DELETE FROM categories WHERE lang = :lang")
    suspend fun deleteByLang(lang: String)
}

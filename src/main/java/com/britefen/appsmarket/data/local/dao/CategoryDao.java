package com.britefen.appsmarket.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import unit.UnitValue;

import com.britefen.appsmarket.data.local.entity.CategoryEntity;

import completion.Completion;

import java.util.List;

@Dao
public interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<CategoryEntity> categories, Completion<? super UnitValue> completion);

    /**
     * A null lang returns no rows, since = never matches NULL.
     */
    @Query("SELECT * FROM categories WHERE lang = :lang")
    Object getByLang(String lang, Completion<? super List<CategoryEntity>> completion);

    /**
     * Removes every category of that language, whatever its fetchedAt.
     */
    @Query("DELETE FROM categories WHERE lang = :lang")
    Object deleteByLang(String lang, Completion<? super UnitValue> completion);
}

/*
 * Declares the Room database holding cached apps and categories at schema version 1 and hands out
 * one shared instance per process.
 */
package com.britefen.appsmarket.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.britefen.appsmarket.data.local.dao.AppCacheDao
import com.britefen.appsmarket.data.local.dao.CategoryDao
import com.britefen.appsmarket.data.local.entity.CachedApp
import com.britefen.appsmarket.data.local.entity.CategoryEntity

@Database(
    entities = [CachedApp::class, CategoryEntity::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun appCacheDao(): AppCacheDao
    abstract fun categoryDao(): CategoryDao

    companion object {
        /**
         * Volatile so a thread that sees a non-null value also sees the fully built database.
         */
        @Volatile private var instance: AppDatabase? = null

        fun getInstance(ctx: Context): AppDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock so two threads racing past the first null check
                // build only one database; the application context keeps the caller's context out
                // of the stored instance.
                instance ?: Room.databaseBuilder(
                    ctx.applicationContext,
                    AppDatabase::class.java,
                    "apps_db"
                ).build().also { instance = it }
            }
    }
}

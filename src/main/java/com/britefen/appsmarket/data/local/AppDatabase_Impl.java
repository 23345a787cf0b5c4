/*
 * Creates, opens and checks the local SQLite cache of app listings and categories, and hands out
 * its two DAOs. The open delegate creates both tables plus room_master_table at version 1. Each
 * time the file is opened, onValidateSchema compares every live table with a column map it builds
 * and stops at the first mismatch. The invalidation tracker and clearAllTables list the same two
 * tables, so a new table needs adding there as well as to the schema code.
 */
package com.britefen.appsmarket.data.local;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.britefen.appsmarket.data.local.dao.AppCacheDao;
import com.britefen.appsmarket.data.local.dao.AppCacheDao_Impl;
import com.britefen.appsmarket.data.local.dao.CategoryDao;
import com.britefen.appsmarket.data.local.dao.CategoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Room's implementation of {@link AppDatabase}, which Room.databaseBuilder looks up by name. The
 * tables follow the entities CachedApp and CategoryEntity column for column; opening a file whose
 * tables differ fails the schema check.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The same value is passed as both hashes the delegate compares and is written into
   * room_master_table when the tables are created.
   */
  private static final String IDENTITY_HASH = "0e0fafe7dec8186c7995d4570273bb78";

  private volatile AppCacheDao _appCacheDao;

  private volatile CategoryDao _categoryDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Every column is NOT NULL, matching notNull true in column(); appId alone is the key, so
        // there is one row per app whatever its lang or country.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `apps_cache` (`appId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `icon` TEXT NOT NULL, `developer` TEXT NOT NULL, `currency` TEXT NOT NULL, `price` REAL NOT NULL, `free` INTEGER NOT NULL, `summary` TEXT NOT NULL, `scoreText` TEXT NOT NULL, `score` REAL NOT NULL, `category` TEXT NOT NULL, `collection` TEXT NOT NULL, `lang` TEXT NOT NULL, `country` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`appId`))");
        // Composite key: the same category key can appear once for each language.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`name` TEXT NOT NULL, `key` TEXT NOT NULL, `lang` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`key`, `lang`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 however often table creation runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `apps_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts change tracking on this connection so observers of apps_cache and categories are
        // notified of writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> appsCache = new HashMap<>();
        // The last argument is the column's position in the primary key, with 0 meaning not part
        // of it; appId is 1 as the sole key column.
        text(appsCache, "appId", 1);
        for (String column : new String[] {"title", "url", "icon", "developer", "currency", "summary",
            "scoreText", "category", "collection", "lang", "country"}) {
          text(appsCache, column, 0);
        }
        column(appsCache, "price", "REAL", 0);
        column(appsCache, "free", "INTEGER", 0);
        column(appsCache, "score", "REAL", 0);
        column(appsCache, "fetchedAt", "INTEGER", 0);
        final Map<String, TableInfo.Column> categories = new HashMap<>();
        text(categories, "name", 0);
        text(categories, "key", 1);
        // Positions 1 and 2 follow the order in PRIMARY KEY(`key`, `lang`); swapping them makes
        // validation fail.
        text(categories, "lang", 2);
        column(categories, "fetchedAt", "INTEGER", 0);
        for (TableInfo expected : new TableInfo[] {table("apps_cache", appsCache), table("categories", categories)}) {
          final TableInfo found = TableInfo.read(connection, expected.name);
          // A table that differs fails the check, with apps_cache checked first; the message shows
          // both the expected and found descriptions of the first table that differs.
          if (!expected.equals(found)) {
            return new RoomOpenDelegate.ValidationResult(false, expected.name
                + "(com.britefen.appsmarket.data.local.entity).\n Expected:\n" + expected + "\n Found:\n" + found);
          }
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  private static void text(Map<String, TableInfo.Column> columns, String name, int primaryKeyPosition) {
    column(columns, name, "TEXT", primaryKeyPosition);
  }

  private static void column(Map<String, TableInfo.Column> columns, String name, String type,
      int primaryKeyPosition) {
    // Every expected column is NOT NULL with no default value, as in the CREATE statements.
    columns.put(name, new TableInfo.Column(name, type, true, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
  }

  private static TableInfo table(String name, Map<String, TableInfo.Column> columns) {
    // Empty sets: the expected tables carry no foreign keys or indices.
    return new TableInfo(name, columns, new HashSet<>(), new HashSet<>());
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: no shadow tables and no views, so only the two named tables are tracked.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "apps_cache", "categories");
  }

  @Override
  public void clearAllTables() {
    // false because neither table declares foreign keys.
    super.performClear(false, "apps_cache", "categories");
  }

  @Override
  public AppCacheDao appCacheDao() {
    // The outer test skips the lock once the DAO exists. The inner test stops two racing threads
    // from each building one, and volatile makes the stored reference visible to other threads.
    if (_appCacheDao == null) {
      synchronized (this) {
        if (_appCacheDao == null) _appCacheDao = new AppCacheDao_Impl(this);
      }
    }
    return _appCacheDao;
  }

  @Override
  public CategoryDao categoryDao() {
    // Same double-checked creation as appCacheDao, on its own field.
    if (_categoryDao == null) {
      synchronized (this) {
        if (_categoryDao == null) _categoryDao = new CategoryDao_Impl(this);
      }
    }
    return _categoryDao;
  }
}

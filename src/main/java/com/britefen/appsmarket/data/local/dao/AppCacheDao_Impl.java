/*
 * Implements AppCacheDao against the apps_cache table of a Room database. Writes go through one
 * insert adapter, built in the constructor, which binds the sixteen CachedApp fields into an
 * INSERT OR REPLACE statement. insertAll hands that work to DaoCallbackDispatcher with kind 0,
 * which calls back into runInsertAll on the connection. getAll and deleteOlderThan prepare their
 * own SQL, bind the four filter strings in the same order and close the statement in a finally
 * block. Each of the three DAO methods suspends through DBUtil.performSuspending, reading without
 * a transaction and writing inside one.
 */
package com.britefen.appsmarket.data.local.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.britefen.appsmarket.data.local.entity.CachedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppCacheDao_Impl implements AppCacheDao {
  /**
   * The database that every query and insert runs against; it is passed to
   * DBUtil.performSuspending, which supplies the connection.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance and reused by each insertAll call through runInsertAll.
   */
  private final EntityInsertAdapter<CachedApp> __insertAdapterOfCachedApp;

  public AppCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCachedApp = new EntityInsertAdapter<CachedApp>() {
      // Bind positions 1 to 16 follow the column list in createQuery one for one, so adding or
      // reordering a column means changing both together. Nullable text fields are bound as SQL
      // NULL rather than skipped, which keeps every later position aligned.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CachedApp entity) {
        if (entity.getAppId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getAppId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getUrl());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIcon());
        }
        if (entity.getDeveloper() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDeveloper());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCurrency());
        }
        statement.bindDouble(7, entity.getPrice());
        // The boolean is stored as an integer, true as 1 and false as 0, and getAll turns it back
        // into a boolean.
        final int _tmp = entity.getFree() ? 1 : 0;
        statement.bindLong(8, _tmp);
        if (entity.getSummary() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getSummary());
        }
        if (entity.getScoreText() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getScoreText());
        }
        statement.bindDouble(11, entity.getScore());
        if (entity.getCategory() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCategory());
        }
        if (entity.getCollection() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getCollection());
        }
        if (entity.getLang() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLang());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getCountry());
        }
        statement.bindLong(16, entity.getFetchedAt());
      }

      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, an incoming row that conflicts with a stored one on a unique or primary
        // key replaces it instead of failing the insert. Reinserting a row with the same key
        // therefore overwrites it and stores the new fetchedAt.
        return "INSERT OR REPLACE INTO `apps_cache` (`appId`,`title`,`url`,`icon`,`developer`,`currency`,`price`,`free`,`summary`,`scoreText`,`score`,`category`,`collection`,`lang`,`country`,`fetchedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /** Insert step run on the connection by {@link DaoCallbackDispatcher}. */
  public static Unit runInsertAll(final AppCacheDao_Impl impl, final List<CachedApp> apps,
      final SQLiteConnection connection) {
    // The adapter binds and steps its statement once for each list element on the given
    // connection, so an empty list writes nothing.
    impl.__insertAdapterOfCachedApp.insert(connection, apps);
    // Unit is returned so that the dispatcher, typed as a Function1, has a value to hand back to
    // performSuspending.
    return Unit.INSTANCE;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This list is empty because every CachedApp field maps straight to a text, double or integer
    // column without a type converter.
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<CachedApp> apps, final Continuation<? super Unit> $completion) {
    // This uses a writable connection inside a transaction, so the list is committed as a whole,
    // and if one insert throws, none of it remains. Kind 0 makes DaoCallbackDispatcher route back
    // to runInsertAll with this DAO and the list.
    return DBUtil.performSuspending(__db, false, true, new DaoCallbackDispatcher(0, this, apps), $completion);
  }

  @Override
  public Object getAll(final String category, final String collection, final String lang,
      final String country, final Continuation<? super List<CachedApp>> $completion) {
    // The query has no ORDER BY, so the order of the returned list is whatever SQLite yields, and
    // callers should not rely on it.
    final String _sql = "\n    SELECT * FROM apps_cache\n     WHERE category   = ?\n       AND collection = ?\n       AND lang       = ?\n       AND country    = ?\n  ";
    // The read runs read-only and outside a transaction, since the query changes nothing.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null filter is bound as SQL NULL. Because column = NULL is never true in SQL, that
        // call returns an empty list rather than rows whose category is null.
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 2;
        if (collection == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, collection);
        }
        _argIndex = 3;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 4;
        if (country == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, country);
        }
        // Column positions are looked up by name once per query, so a column missing from the
        // SELECT * result throws here before any row is read.
        final int _columnIndexOfAppId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appId");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfDeveloper = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "developer");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfPrice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "price");
        final int _columnIndexOfFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "free");
        final int _columnIndexOfSummary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "summary");
        final int _columnIndexOfScoreText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scoreText");
        final int _columnIndexOfScore = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "score");
        final int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
        final int _columnIndexOfCollection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collection");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
        final int _columnIndexOfFetchedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fetchedAt");
        final List<CachedApp> _result = new ArrayList<CachedApp>();
        // Each step advances one row. When no row matches, the loop never runs and an empty list,
        // not null, is returned.
        while (_stmt.step()) {
          final CachedApp _item;
          final String _tmpAppId;
          if (_stmt.isNull(_columnIndexOfAppId)) {
            _tmpAppId = null;
          } else {
            _tmpAppId = _stmt.getText(_columnIndexOfAppId);
          }
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          final String _tmpIcon;
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon);
          }
          final String _tmpDeveloper;
          if (_stmt.isNull(_columnIndexOfDeveloper)) {
            _tmpDeveloper = null;
          } else {
            _tmpDeveloper = _stmt.getText(_columnIndexOfDeveloper);
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final double _tmpPrice;
          _tmpPrice = _stmt.getDouble(_columnIndexOfPrice);
          final boolean _tmpFree;
          final int _tmp;
          // Any nonzero integer reads as true: a stored 1 gives true and a stored 0 gives false,
          // matching how bind writes the flag.
          _tmp = (int) (_stmt.getLong(_columnIndexOfFree));
          _tmpFree = _tmp != 0;
          final String _tmpSummary;
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary);
          }
          final String _tmpScoreText;
          if (_stmt.isNull(_columnIndexOfScoreText)) {
            _tmpScoreText = null;
          } else {
            _tmpScoreText = _stmt.getText(_columnIndexOfScoreText);
          }
          final double _tmpScore;
          _tmpScore = _stmt.getDouble(_columnIndexOfScore);
          final String _tmpCategory;
          if (_stmt.isNull(_columnIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _stmt.getText(_columnIndexOfCategory);
          }
          final String _tmpCollection;
          if (_stmt.isNull(_columnIndexOfCollection)) {
            _tmpCollection = null;
          } else {
            _tmpCollection = _stmt.getText(_columnIndexOfCollection);
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final String _tmpCountry;
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null;
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry);
          }
          final long _tmpFetchedAt;
          _tmpFetchedAt = _stmt.getLong(_columnIndexOfFetchedAt);
          // The constructor arguments follow the same sixteen-field order as the insert binding.
          _item = new CachedApp(_tmpAppId,_tmpTitle,_tmpUrl,_tmpIcon,_tmpDeveloper,_tmpCurrency,_tmpPrice,_tmpFree,_tmpSummary,_tmpScoreText,_tmpScore,_tmpCategory,_tmpCollection,_tmpLang,_tmpCountry,_tmpFetchedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing the statement in finally releases it even when a bind or column lookup throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderThan(final String category, final String collection, final String lang,
      final String country, final long expiry, final Continuation<? super Unit> $completion) {
    // The cutoff is strict: with an expiry of 1000, a row fetched at 999 is deleted, while one
    // fetched at 1000 is kept. Rows of any other category, collection, lang or country are not
    // touched.
    final String _sql = "\n    DELETE FROM apps_cache\n     WHERE category   = ?\n       AND collection = ?\n       AND lang       = ?\n       AND country    = ?\n       AND fetchedAt < ?\n  ";
    // The delete uses a writable connection inside a transaction, like insertAll.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (category == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, category);
        }
        _argIndex = 2;
        if (collection == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, collection);
        }
        _argIndex = 3;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        _argIndex = 4;
        if (country == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, country);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, expiry);
        // A single step runs the DELETE to completion; the number of removed rows is neither read
        // nor returned.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}

/*
 * Implements CategoryDao against the categories table, whose rows are read and deleted by lang.
 * insertAll routes through DaoCallbackDispatcher with kind 1, which calls runInsertAll to run the
 * insert adapter built in the constructor. getByLang and deleteByLang prepare their own statement,
 * bind lang and close the statement in a finally block. Reads run on a read-only connection
 * without a transaction, and writes run inside one.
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

import com.britefen.appsmarket.data.local.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  /**
   * Created once with the DAO and reused by runInsertAll for every insertAll call.
   */
  private final EntityInsertAdapter<CategoryEntity> __insertAdapterOfCategoryEntity;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCategoryEntity = new EntityInsertAdapter<CategoryEntity>() {
      // Positions 1 to 4 follow the column order in createQuery. A null name, key or lang is bound
      // as SQL NULL, so later positions stay aligned.
      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CategoryEntity entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getKey());
        }
        if (entity.getLang() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLang());
        }
        statement.bindLong(4, entity.getFetchedAt());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a row that conflicts on a unique or primary key overwrite the stored
        // one, so inserting the same categories again replaces them with the new fetchedAt.
        return "INSERT OR REPLACE INTO `categories` (`name`,`key`,`lang`,`fetchedAt`) VALUES (?,?,?,?)";
      }
    };
  }

  /** Insert step run on the connection by {@link DaoCallbackDispatcher}. */
  public static Unit runInsertAll(final CategoryDao_Impl impl,
      final List<CategoryEntity> categories, final SQLiteConnection connection) {
    // Runs the adapter's insert for each element on the dispatcher's connection, and returns Unit
    // as the Function1 result.
    impl.__insertAdapterOfCategoryEntity.insert(connection, categories);
    return Unit.INSTANCE;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final List<CategoryEntity> categories,
      final Continuation<? super Unit> $completion) {
    // Kind 1 sends DaoCallbackDispatcher to its default branch, which calls runInsertAll here, and
    // the whole list is written in one transaction.
    return DBUtil.performSuspending(__db, false, true, new DaoCallbackDispatcher(1, this, categories), $completion);
  }

  @Override
  public Object getByLang(final String lang,
      final Continuation<? super List<CategoryEntity>> $completion) {
    final String _sql = "SELECT * FROM categories WHERE lang = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null lang is bound as NULL, and since lang = NULL is never true, no rows come back.
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "key");
        final int _columnIndexOfLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lang");
        final int _columnIndexOfFetchedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fetchedAt");
        final List<CategoryEntity> _result = new ArrayList<CategoryEntity>();
        // When nothing matches, the list stays empty. With no ORDER BY, the row order is not
        // defined.
        while (_stmt.step()) {
          final CategoryEntity _item;
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfKey);
          }
          final String _tmpLang;
          if (_stmt.isNull(_columnIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _stmt.getText(_columnIndexOfLang);
          }
          final long _tmpFetchedAt;
          _tmpFetchedAt = _stmt.getLong(_columnIndexOfFetchedAt);
          _item = new CategoryEntity(_tmpName,_tmpKey,_tmpLang,_tmpFetchedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteByLang(final String lang, final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM categories WHERE lang = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (lang == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lang);
        }
        // One step runs the DELETE for every row of that lang; the number of rows removed is not
        // returned.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}

package com.britefen.appsmarket.data.local.dao;

import androidx.sqlite.SQLiteConnection;

import com.britefen.appsmarket.data.local.entity.CachedApp;
import com.britefen.appsmarket.data.local.entity.CategoryEntity;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** Shared callback that routes to one of several targets, chosen by {@code kind}. */
public final class DaoCallbackDispatcher implements Function1 {
  /**
   * The two DAO insertAll methods pass 0 and 1; any value other than 0 runs the category insert.
   */
  public final int kind;

  public final Object owner;

  public final Object value;

  public DaoCallbackDispatcher(final int kind, final Object owner,
      final Object value) {
    this.kind = kind;
    this.owner = owner;
    this.value = value;
  }

  @Override
  public final Object invoke(final Object input) {
    switch (this.kind) {
      case 0: return AppCacheDao_Impl.runInsertAll((AppCacheDao_Impl) this.owner, (List<CachedApp>) this.value, (SQLiteConnection) input);
      default: return CategoryDao_Impl.runInsertAll((CategoryDao_Impl) this.owner, (List<CategoryEntity>) this.value, (SQLiteConnection) input);
    }
  }
}

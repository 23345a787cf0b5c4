package com.britefen.appsmarket.data.local.dao;

import androidx.sqlite.SQLiteConnection;

import com.britefen.appsmarket.data.local.entity.CachedApp;
import com.britefen.appsmarket.data.local.entity.CategoryEntity;

import io.appmetrica.analytics.impl.Po;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.future.FutureKt;

import callback.ReadyCallback;

/** Shared callback that routes to one of several targets, chosen by {@code kind}. */
public final class DaoCallbackDispatcher implements ReadyCallback {
  /**
   * The two DAO insertAll methods pass 0 and 1. The value 2 and any other value go to the last two
   * branches.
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
      case 1: return CategoryDao_Impl.runInsertAll((CategoryDao_Impl) this.owner, (List<CategoryEntity>) this.value, (SQLiteConnection) input);
      case 2: return HandlerContext.g((HandlerContext) this.owner, (Po) this.value, (Throwable) input);
      default: return FutureKt.b((CompletableFuture) this.owner, (Deferred) this.value, (Throwable) input);
    }
  }
}

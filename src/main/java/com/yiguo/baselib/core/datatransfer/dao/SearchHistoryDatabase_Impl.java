/*
 * Opens the search-history database at schema version 1, creating the search_history table on
 * first open with searchKey as its primary key. It hands out one shared SearchHistoryDao_Impl. Its
 * InvalidationTracker watches search_history, so Room can tell observers about writes.
 * clearAllTables empties that table in a transaction and must not run on the main thread.
 */
package com.yiguo.baselib.core.datatransfer.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

/** In the form Room's annotation processor generates for SearchHistoryDatabase. */
public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here must match the version in SearchHistoryDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The DAO's INSERT OR REPLACE relies on this primary key on searchKey. Both columns are
        // NOT NULL, like the entity's non-null properties.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`time` INTEGER NOT NULL, `searchKey` TEXT NOT NULL, PRIMARY KEY(`searchKey`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialised, because the tracker works on
        // this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
      }
    }, "3f1c0b4b8f2d6c1e9a7e5d4c3b2a1908");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "search_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Once the DAO exists it is returned without locking. The volatile field makes other threads
    // see it fully constructed, and the check inside the lock creates it only once.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    }
    synchronized (this) {
      if (_searchHistoryDao == null) {
        _searchHistoryDao = new SearchHistoryDao_Impl(this);
      }
      return _searchHistoryDao;
    }
  }
}

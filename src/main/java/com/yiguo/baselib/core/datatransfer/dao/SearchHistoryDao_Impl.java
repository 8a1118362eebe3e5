/*
 * Implements SearchHistoryDao over one RoomDatabase. The constructor prepares an insertion adapter
 * and two reusable delete statements. Each write runs in its own transaction, and getHistory maps
 * cursor rows into SearchHistoryEntity objects. Acquired statements are released in finally, so
 * they can be reused.
 */
package com.yiguo.baselib.core.datatransfer.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import java.util.ArrayList;
import java.util.List;

/** In the form Room's annotation processor generates for SearchHistoryDao. */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteKey;

  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting ("apple", 200) after ("apple", 100) leaves one row, with time
        // 200.
        return "INSERT OR REPLACE INTO `search_history`(`time`,`searchKey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        // The bind positions follow the column order in the query above: time first, then
        // searchKey.
        stmt.bindLong(1, value.getTime());
        stmt.bindString(2, value.getSearchKey());
      }
    };
    this.__preparedStmtOfDeleteKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history WHERE searchKey = ?";
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history";
      }
    };
  }

  @Override
  public void insertHistory(SearchHistoryEntity entity) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteKey(String key) {
    // The statement is acquired outside the transaction and released only after it ends, on every
    // path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKey.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindString(1, key);
      // Deleting a key that is not stored changes zero rows and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKey.release(_stmt);
    }
  }

  @Override
  public void clearHistory() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryEntity> getHistory() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY time DESC", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws if the result lacks the column; the finally block still closes the cursor.
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfSearchKey = _cursor.getColumnIndexOrThrow("searchKey");
      // Sized to the row count, so an empty table gives an empty list, never null.
      final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SearchHistoryEntity(_cursor.getLong(_cursorIndexOfTime), _cursor.getString(_cursorIndexOfSearchKey)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool after the cursor is closed.
      _statement.release();
    }
  }
}

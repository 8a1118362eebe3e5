/*
 * Room queries for the search_history table. Because searchKey is the primary key, inserting a
 * keyword already stored replaces its row, which updates its time and moves it to the front of
 * getHistory.
 */
package com.yiguo.baselib.core.datatransfer.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface SearchHistoryDao {
    /** Newest first. */
    @Query("SELECT * FROM search_history ORDER BY time DESC")
    fun getHistory(): List<SearchHistoryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistory(entity: SearchHistoryEntity)

    @Query("DELETE FROM search_history WHERE searchKey = :key")
    fun deleteKey(key: String)

    @Query("DELETE FROM search_history")
    fun clearHistory()
}

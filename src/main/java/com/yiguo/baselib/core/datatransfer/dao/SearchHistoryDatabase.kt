package com.yiguo.baselib.core.datatransfer.dao

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

/** The local search history (Room; the implementation is in SearchHistoryDatabase_Impl). */
@Database(entities = [SearchHistoryEntity::class], version = 1, exportSchema = false)
abstract class SearchHistoryDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
}

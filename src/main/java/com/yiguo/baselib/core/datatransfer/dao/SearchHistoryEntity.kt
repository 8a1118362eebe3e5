package com.yiguo.baselib.core.datatransfer.dao

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/** One searched keyword and when it was last searched. */
@Entity(tableName = "search_history")
class SearchHistoryEntity(var time: Long, @PrimaryKey var searchKey: String)

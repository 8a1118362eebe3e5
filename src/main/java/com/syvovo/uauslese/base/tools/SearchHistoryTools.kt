/*
 * Wraps the search history DAO held by ApplicationRuntime in static calls that write, remove and
 * clear keywords, and reads the list by having ApplicationRuntime reload it and then returning its
 * searchHistory.
 */
package com.syvovo.uauslese.base.tools

import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.yiguo.baselib.core.datatransfer.dao.SearchHistoryEntity

class SearchHistoryTools {

    companion object {
        /**
         * 存储历史记录
         * @param keyword 关键词
         */
        fun storeHistory(keyword: String) {

            val his = SearchHistoryEntity(System.currentTimeMillis(), keyword)
            // The delete runs before the insert, so a repeated keyword ends with the new row
            // stamped with the current time.
            ApplicationRuntime.searchHistoryDao.searchHistoryDao().deleteKey(keyword)
            ApplicationRuntime.searchHistoryDao.searchHistoryDao().insertHistory(his)
        }

        /**
         * 删除单条历史记录
         * @param key 关键词
         */
        fun delete(key: String) {
            ApplicationRuntime.searchHistoryDao.searchHistoryDao().deleteKey(key)
        }

        /**
         * 清空搜索历史
         */
        fun clearHistory() {
            ApplicationRuntime.searchHistoryDao.searchHistoryDao().clearHistory()
        }

        /**
         * 获取所有搜索数据
         */
        fun reloladHistory(): List<String> = ApplicationRuntime.reloadHistory().run {  ApplicationRuntime.searchHistory }


    }
}

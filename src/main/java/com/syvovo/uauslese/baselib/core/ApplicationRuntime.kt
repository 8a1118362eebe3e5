/*
 * Holds process-wide session and app state in static fields that are loaded from the app's private
 * preferences file. initRuntime must run first: it fills the fields, passes the chat token and
 * account to ChatFactory, and builds the search history database on an io thread. After that,
 * reloadHistory copies the stored search keys into searchHistory, and saveKey writes single values
 * back to the same file without touching the fields.
 */
package com.syvovo.uauslese.baselib.core

import android.arch.persistence.room.Room
import android.content.Context
import android.content.SharedPreferences

import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.entity.businessbean.StartUpBean
import com.syvovo.uauslese.baselib.utils.PackageUtils
import com.yiguo.baselib.core.datatransfer.dao.SearchHistoryDatabase

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ApplicationRuntime {
    /**
     * Preference key names; changing any value here leaves entries saved under the old name
     * unread.
     */
    interface RuntimeKey {
        companion object {
            val USER_ID = "user_id"
            val LOGING_TOKEN = "login_token"
            val UMENG_TOKEN = "umeng_token"
            val REGION_ID = "region_id"
            val REGION_NAME = "region_name"
            val IM_TOKEN = "im_token"
            val IM_ACCOUNT = "im_account"
            val LAST_ICON = "last_icon"
            val LAST_ACCOUNT = "last_accout"
        }
    }

    companion object {
        const val appId = "YOUR_APP_ID"
        const val appKey = "YOUR_APP_KEY"
        /**
         * Assigned only in the io-thread callback of initRuntime, so reading it before that
         * callback runs throws UninitializedPropertyAccessException.
         */
        lateinit var searchHistoryDao: SearchHistoryDatabase
        var startBean: StartUpBean? = null
        var umengTokenUploaded = false
        var userId: String? = ""
        var loginToken: String? = ""
        var umengToken: String? = ""
        var regionId: String = "110100"
        var parentId: String = "110000"
        var regionName: String? = null
        val searchHistory: MutableList<String> = mutableListOf()
        var firstRun = true
        var lastIcon: String? = ""
        var lastAccount: String? = ""
        fun initRuntime() {
            val prefs: SharedPreferences = AppUtils.app.getSharedPreferences(AppUtils.app.packageName, Context.MODE_PRIVATE)
            umengToken = prefs.getString(ApplicationRuntime.RuntimeKey.UMENG_TOKEN, "")
            regionId = prefs.getString(ApplicationRuntime.RuntimeKey.REGION_ID, "110100")
            regionName = prefs.getString(ApplicationRuntime.RuntimeKey.REGION_NAME, "北京市")
            ChatFactory.setLoginToken(prefs.getString(ApplicationRuntime.RuntimeKey.IM_TOKEN, ""))
            ChatFactory.setLoginName(prefs.getString(ApplicationRuntime.RuntimeKey.IM_ACCOUNT, ""))
            loginToken = prefs.getString(ApplicationRuntime.RuntimeKey.LOGING_TOKEN, "")
            // Keyed by the current version string, so this reads true on each new version until
            // false is saved under that key, for example via saveKey(PackageUtils.version, false).
            firstRun = prefs.getBoolean(PackageUtils.version, true)
            userId = prefs.getString(RuntimeKey.USER_ID, "")
            lastAccount = prefs.getString(RuntimeKey.LAST_ACCOUNT, "")
            lastIcon = prefs.getString(RuntimeKey.LAST_ICON, "")
            // Build the search history database off the main thread
            Observable.just(0).subscribeOn(Schedulers.io()).subscribe {
                // This runs asynchronously, so initRuntime returns before searchHistoryDao is set.
                searchHistoryDao = Room.databaseBuilder(AppUtils.app,
                        SearchHistoryDatabase::class.java, "uauslese_searchhistory").build()
            }
        }

        /**
         * Needs the database built and runs a blocking query; Room by default rejects that on the
         * main thread. The list is cleared first, so repeated calls do not duplicate keys.
         */
        fun reloadHistory() {
            val list = searchHistoryDao.searchHistoryDao().getHistory()
            searchHistory.clear()
            for (i in list) {
                searchHistory.add(i.searchKey)
            }
        }

        fun saveKey(key: String, value: String) {
            val prefs = AppUtils.app.getSharedPreferences(AppUtils.app.packageName, Context.MODE_PRIVATE)
            // commit writes synchronously and its success result is ignored.
            prefs.edit().putString(key, value).commit()
        }

        fun saveKey(key: String, value: Boolean) {
            val prefs = AppUtils.app.getSharedPreferences(AppUtils.app.packageName, Context.MODE_PRIVATE)
            prefs.edit().putBoolean(key, value).commit()
        }
    }
}

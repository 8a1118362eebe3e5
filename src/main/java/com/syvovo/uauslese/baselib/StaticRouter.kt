/*
 * Keeps a synchronized in-memory map from configuration keys to page URLs, mirrored in the
 * "staticpages" SharedPreferences along with a "staticRefreshedTime" stamp. initTool fills the map
 * from preferences for five known keys, but only when the stamp is under a day old.
 * onActivivtyStarted and loadConfig both request the full configuration and write every returned
 * pair to both the map and the preferences. loadConfig answers from the map when it holds a
 * non-empty value, and otherwise fetches and reports through StaticRouterCallback on the main
 * thread. loadConfigDirectly only reads the map.
 */
package com.syvovo.uauslese.baselib

import android.content.Context
import java.util.Collections

import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ConfigListBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.services.GeneralService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class StaticRouter {
    companion object {
        /**
         * Synchronized because onActivivtyStarted writes to it on an io scheduler thread, while
         * readers may be on other threads.
         */
        val pageMap: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf<String, String>())
        var LOGINPRIVACY = "login_AgreementURL"
        var FORGETPASS = "login_ForgetPasswordURL"
        var SETTING_ABOUTUS = "appSetting_AboutUSURL"
        var SETTING_SUGGESTURL = "appSetting_SuggestURL"
        var SERVICE_AGGREEMENT = "service_AgreementURL"
        var WEEX_VERSION = "weex_version"
        var CONTENT_PUBLISH = "content_App_Publish"//内容发布
        var INTEREST_URL = "interest_URL"//快速新人
        var REAL_NAME_AUTHENTICATIONURL = "real_Name_AuthenticationURL"//实名认证
        var MINEINFORATION_MYBUSINESSCARD = "mineInforation_MyBusinessCard"//名片预览
        var ACCOUNT_DETAIL = "account_Detail"//我的交易明细url
        var PAYMENT_STATUS = "order_PaymentStatus"//充值成功页面url
        fun initTool(context: Context) {
            val sharedPreferences = context.getSharedPreferences("staticpages", Context.MODE_PRIVATE)
            val pageArray = arrayOf(LOGINPRIVACY, FORGETPASS, SETTING_ABOUTUS, SETTING_SUGGESTURL, SERVICE_AGGREEMENT)
            val lastRefreshedTime = sharedPreferences.getLong("staticRefreshedTime", 0L)
            // The window is 86,400,000 ms. A refresh 23 hours ago loads the five keys. With no
            // stored stamp, the default 0 makes the difference the full epoch time, so nothing is
            // loaded. Keys missing from preferences are stored as "", which loadConfig treats as
            // absent.
            if (System.currentTimeMillis() - lastRefreshedTime < 24L * 60L * 60L * 1000L) {
                for (pageMapKey in pageArray) {
                    pageMap[pageMapKey] = sharedPreferences.getString(pageMapKey, "")
                }
            }
        }

        /*** 从服务器上获取一遍数据 **/
        fun onActivivtyStarted() {
            // Errors are ignored here, and without observeOn the success handler runs on the io
            // thread.
            val generalServiceApi = ExternalNetUtils.mRetrofitManager.getService(GeneralService::class.java)
            val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")
            generalServiceApi.getConfiguration(requestBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(ErrorConsumerObserver({ _: Int, _: String -> })
                    { responseData: ResponseBean<ConfigListBean> ->
                        val sharedPreferences = AppUtils.getApp().getSharedPreferences("staticpages", Context.MODE_PRIVATE)
                        val edit = sharedPreferences.edit()
                        val values = responseData.data!!.values
                        // Stores every key the server returns, not only the five that initTool
                        // reloads.
                        for (value in values!!) {
                            pageMap[value.key!!] = value.value!!
                            edit.putString(value.key, value.value)
                        }
                        edit.putLong("staticRefreshedTime", System.currentTimeMillis())
                        edit.commit()
                    })
        }

        /**
         * Throws NullPointerException when the key was never put in the map. A "" loaded by
         * initTool is returned as is.
         */
        fun loadConfigDirectly(key: String): String {
            return pageMap[key]!!
        }

        /**
         * 获取静态页面URL
         */
        fun loadConfig(key: String, baseView: BaseView?, callback: StaticRouterCallback) {
            // Null and "" both lead to a network fetch. Any other value is answered at once on the
            // caller's thread.
            if (pageMap[key].isNullOrEmpty()) {
                val generalServiceApi = ExternalNetUtils.mRetrofitManager.getService(GeneralService::class.java)
                val requestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")
                // baseView must be non-null only on the fetch path, where null throws before any
                // request is made. A cached hit accepts null.
                if (baseView == null) throw NullPointerException()
                generalServiceApi.getConfiguration(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ErrorConsumerObserver({ responseCode: Int, responseErrorMsg: String ->
                            callback.onData(false, responseErrorMsg, key, "")
                        })
                        { responseData: ResponseBean<ConfigListBean> ->
                            if (responseData.code != "001") {
                                callback.onData(false, responseData.info!!, key, "")
                            } else {
                                val sharedPreferences = AppUtils.getApp().getSharedPreferences("staticpages", Context.MODE_PRIVATE)
                                val edit = sharedPreferences.edit()

                                // The stamp goes into the same edit as the values, so the single
                                // commit writes them together.
                                edit.putLong("staticRefreshedTime", System.currentTimeMillis())

                                val values = responseData.data!!.values
                                for (value in values!!) {
                                    pageMap[value.key!!] = value.value!!
                                    edit.putString(value.key, value.value)
                                }
                                edit.commit()
                                // If the response lacks the key, the callback reports failure.
                                try {
                                    // If the map held "" for this key and the response did not
                                    // replace it, the callback reports success with empty data.
                                    val data = pageMap[key]
                                    if (data == null) callback.onData(false, "", key, "") else callback.onData(true, "", key, data)
                                } catch (e: Exception) {
                                    // Exceptions thrown inside the callback are printed and
                                    // swallowed, so they never reach the error handler.
                                    e.printStackTrace()
                                }
                            }
                        })
            } else {

                callback.onData(true, "", key, pageMap[key]!!)

            }
        }
    }
}

/*
 * Fetches settings, user data and business-card data over HTTP and reports each result through an
 * ExternalDataCallBack. init registers an instance with ModuleLinker under "externalNetUtils", and
 * getData then routes each key to one request method. Each request method builds a JSON
 * RequestBody, gets a service from the shared RepositoryManager and runs the call on the io
 * scheduler. Only a response code of "001" leads to onData, and other outcomes lead to onFailed.
 * The companion's gson, mRetrofitManager and stacks are shared by all instances, and clearStack
 * disposes what getUserInfo and getBusinessCardInfo put into stacks.
 */
package com.syvovo.uauslese.baselib.net

import com.google.gson.Gson
import com.syvovo.uauslese.baselib.RouterConfig
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.services.ExternalServices
import com.syvovo.uauslese.baselib.services.GeneralService
import com.syvovo.uauslese.baselib.services.PersonalService
import com.syvovo.uauslese.baselib.utils.AESEncode
import com.syvovo.uauslese.baselib.utils.assertNotNull
import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.bean.LogSettingBean
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class ExternalNetUtils : ExternalDataGetter {
    companion object {
        private val gson: Gson = Gson()
        /**
         * This is built once, when the companion is first used, from the "default" route URL, and
         * every request method shares it.
         */
        val mRetrofitManager: RepositoryManager = RepositoryManager(assertNotNull(RouterConfig.getUrl("default")), gson)
        val stacks = mutableListOf<Disposable>()

        fun init() {
            val instance = ExternalNetUtils()
            ModuleLinker.registerApi("externalNetUtils", instance)
        }
    }

    override fun getDataExt(key: String): String? {
        TODO("not implemented")
    }

    override fun getData(key: String, callback: ExternalDataCallBack, map: Map<String, String>?) {
        // An unlisted key matches no branch and gets no callback at all, so a caller waiting for
        // onData or onFailed on such a key never hears back.
        when (key) {
            "logSetting" -> {
                getLogSetting(callback)
            }
            "userInfo" -> {
                // Both the map and its "userId" entry are required: a null map or a missing key
                // throws NullPointerException on the calling thread before any request is made.
                getUserInfo(callback, map!!["userId"]!!)
            }
            "businessCard" -> {
                getBusinessCardInfo(callback)
            }
            "clearStack" -> {
                clearStack()
            }
        }
    }

    fun clearStack() {
        // Disposing cancels requests that are still in flight, so their callbacks may never fire.
        // Entries stay in the list after their requests finish until clearStack empties it.
        stacks.forEach {
            it.dispose()
        }
        stacks.clear()
    }

    /**
     * fileType defaults to 2, and all three values are sent as strings. For example, "a.jpg" with
     * size 2048 gives {"fileName":"a.jpg","fileSize":"2048","fileType":"2"}.
     */
    fun getUploadSetting(fileName: String, fileSize: Long, fileType: Int = 2, callback: ExternalDataCallBack) {
        val rMap: MutableMap<String, String> = mutableMapOf<String, String>()
        rMap["fileName"] = fileName
        rMap["fileSize"] = fileSize.toString()
        rMap["fileType"] = fileType.toString()

        // This serializes with AppUtils.component's Gson, not with the companion's gson.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AppUtils.component.gson().toJson(rMap))

        // This subscription is not added to stacks, so clearStack cannot cancel it.
        mRetrofitManager.getService(GeneralService::class.java)
                .getUploadConfig(body)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnError {
                    callback.onFailed()
                }.subscribe(ErrorConsumerObserver({ _, _ ->

                }, {
                    // A null data fails the !! inside the try and ends in onFailed, and so does an
                    // exception thrown by the callback itself.
                    if (it.code == "001") {
                        try {
                            callback.onData(it.data!!)
                        } catch (e: Exception) {
                            callback.onFailed()
                        }
                    } else {
                        callback.onFailed()
                    }
                }))
    }

    fun getLogSetting(callback: ExternalDataCallBack){
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")

        mRetrofitManager.getService(GeneralService::class.java)
            .getLogSetting(body)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .doOnError {
                callback.onFailed()
            }.subscribe(ErrorConsumerObserver({ _, _ ->

            }, {
                if (it.code == "001") {
                    try {
                        // the log settings arrive AES-encrypted as JSON
                        var s = AESEncode.decode(it.data!!.cipherText!!)
                        var bean = gson.fromJson(s, LogSettingBean::class.java)
                        callback.onData(bean)
                    } catch (e: Exception) {
                        callback.onFailed()
                    }
                } else {
                    callback.onFailed()
                }
            }))
    }

    fun getUserInfo(callback: ExternalDataCallBack, id: String) {
        val rMap: MutableMap<String, String> = mutableMapOf<String, String>()
        rMap["appRegisterId"] = id
        // type is always sent as "2", alongside the given id as appRegisterId.
        rMap["type"] = "2"
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(rMap))
        mRetrofitManager.getService(ExternalServices::class.java)
                .getUserInfo(body)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .doOnError {
                    callback.onFailed()
                }.doOnSubscribe {
                    stacks.add(it)
                }.subscribe({
                    if (it.code == "001")
                        callback.onData(it.data)
                    else callback.onFailed()
                }, {
                })
    }

    fun notifyCallBackMessage(msgId:String?,msgSourceType:Int?,msgType:Int?){
        val rMap: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        // Each argument must be non-null despite its nullable type, or the call throws before
        // building the request. The response and any error are ignored.
        rMap["msgId"] = msgId!!
        rMap["msgSourceType"] = msgSourceType!!
        rMap["msgType"] = msgType!!

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(rMap))
        mRetrofitManager.getService(ExternalServices::class.java)
            .notifyCallBackMessage(body)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .doOnError {
            }.subscribe({

            }, {
            })
    }

    fun getBusinessCardInfo(callback: ExternalDataCallBack){
        val rMap: MutableMap<String, Any?> = mutableMapOf<String, Any?>()

        // The map is empty, so the body sent is the JSON object {}.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(rMap))
        mRetrofitManager.getService(PersonalService::class.java)
            .getBusinessCard(body)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .doOnError {
                callback.onFailed()
            }.doOnSubscribe {
                // The subscription is tracked in stacks so that clearStack can cancel this
                // request.
                stacks.add(it)
            }.subscribe({
                if (it.code == "001")
                    callback.onData(it.data)
                else callback.onFailed()
            }, {
            })
    }


}

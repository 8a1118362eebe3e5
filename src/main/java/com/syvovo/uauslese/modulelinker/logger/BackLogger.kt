/*
 * Sends analytics log records to a remote log store through the SLS Android SDK client. init loads
 * the saved LogSettingBean using the Application from ModuleLinker, and marks the logger ready if
 * an access key id is present. It then asks the external network getter for fresh settings, and on
 * either outcome builds the client if the logger is ready. asyncUploadLog turns a LogBean's map
 * into a single Log inside a LogGroup and posts it asynchronously to the configured project and
 * store. The ready flag and logClient are shared companion state, so init must run before uploads
 * have any effect.
 */
package com.syvovo.uauslese.modulelinker.logger

import android.app.Application

import com.aliyun.sls.android.sdk.ClientConfiguration
import com.aliyun.sls.android.sdk.LOGClient
import com.aliyun.sls.android.sdk.LogException
import com.aliyun.sls.android.sdk.SLSLog
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback
import com.aliyun.sls.android.sdk.model.Log
import com.aliyun.sls.android.sdk.model.LogGroup
import com.aliyun.sls.android.sdk.request.PostLogRequest
import com.aliyun.sls.android.sdk.result.PostLogResult
import com.google.gson.Gson
import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.bean.LogBean
import com.syvovo.uauslese.modulelinker.bean.LogSettingBean
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter

class BackLogger {
    companion object {
        /**
         * Resolved once, when the companion is first touched; the cast throws if the
         * "externalNetUtils" entry is not an ExternalDataGetter.
         */
        private val netUtils =
            ModuleLinker.getApi("externalNetUtils") as ExternalDataGetter

        /**
         * Gate for asyncUploadLog: set when saved credentials exist or fresh settings arrive, and
         * cleared if client construction throws.
         */
        private var inited = false

        val logSetting = LogSettingBean()

        val gson = Gson()


        fun init() {

            logSetting.read(ModuleLinker.getApi("app") as Application)
            // A saved, non-empty key id lets uploads use the cached settings even if the network
            // refresh fails later.
            logSetting.accessKeyId.let {
                if (!it.isNullOrEmpty()) inited = true
            }

            //更新设置
            netUtils.getData("logSetting", object : ExternalDataCallBack {
                override fun onData(data: Any?) {
                    // Settings from the network overwrite the in-memory values and are persisted,
                    // so the next init's read starts from them.
                    logSetting.copy(data as LogSettingBean)
                    logSetting.store(ModuleLinker.getApi("app") as Application)
                    inited = true
                    if (inited) {
                        clientInit()
                    }
                }

                // On failure the cached settings stay in place, and the client is built only if
                // the saved key id already marked the logger ready.
                override fun onFailed() {
                    if (inited) {
                        clientInit()
                    }
                }

            }, null)
        }

        /**
         * Builds a new client from the current settings and replaces logClient; init's callback
         * calls it after each refresh attempt that finds the logger ready.
         */
        fun clientInit() {
            val accessKeyId = logSetting.accessKeyId
            val accessKeySecret = logSetting.accessKeySecret
            val credentialProvider = PlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret)
            val conf = ClientConfiguration()
            // Timeouts are in milliseconds, so 15 * 1000 gives 15000 ms.
            conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
            conf.socketTimeout = 15 * 1000 // socket超时，15秒
            conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
            conf.maxErrorRetry = 2 // 失败后最大重试次数，2次
            conf.isCachable = true //是否缓存请求
            conf.connectType = ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI //联网方式，不管WiFi还是数据模式

            SLSLog.enableLog()

            try {
                logClient = LOGClient(
                        ModuleLinker.getApi("app") as Application,
                        logSetting.endpoint,
                        credentialProvider,
                        conf
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // A failed construction leaves logClient as it was and stops later uploads at the
                // gate.
                inited = false
            }

        }

        /**
         * The !! throws NullPointerException when no endpoint has been loaded.
         */
        fun endPoint(): String = logSetting.endpoint!!

        var logClient: LOGClient? =
                null


        fun asyncUploadLog(bean: LogBean) {
            // While the logger is not ready, records are dropped, not queued.
            if (!inited) return

            val logGroup = LogGroup("uauslese", "android")
            // Each map entry of the bean becomes one key/value content field of a single log.
            Log().let { log ->
                bean.toMap().forEach {
                    log.PutContent(it.key, it.value)
                }
                logGroup.PutLog(log)
            }

            try {
                val request = PostLogRequest(
                        logSetting.project,
                        logSetting.logStore,
                        logGroup
                )
                // 异步调用
                logClient?.asyncPostLog(request, object : CompletedCallback<PostLogRequest, PostLogResult> {
                    override fun onSuccess(request: PostLogRequest, result: PostLogResult) {
                        android.util.Log.d("result", result.responseHeader.toString())
                    }

                    // A failure is only logged with the store name; no retry happens here beyond
                    // the client's configured maxErrorRetry of 2.
                    override fun onFailure(request: PostLogRequest, exception: LogException) {
                        android.util.Log.d("result", request.mLogStoreName)
                    }
                })
            } catch (e: LogException) {
                e.printStackTrace()
            }
        }

        fun disconnect() {
        }
    }
}

package com.syvovo.uauslese.baselib.net.packagetransfer

import android.content.Context
import android.os.Handler

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercepts responses and wraps their bodies so download progress is reported.
 */
class ProgressedIntercepter(val context: Context) : Interceptor {
    /**
     * Replaces the response body with a progress-reporting one.
     */
    override fun intercept(chain: Interceptor.Chain?): Response {
        // Every response through this client gets a progress-reporting body.
        val response: Response? = chain?.proceed(chain?.request())

        val realResp: Response? = response
                ?.newBuilder()
                ?.body(ProgressResponseBody(response?.body()!!, context))
                ?.build()
        return realResp!!
    }

    /**
     * Holds the shared progress handler; only the first one set is kept.
     */
    companion object {
        private var INNERHANDLER: Handler? = null

        fun getProgressHandler(): Handler? {
            return INNERHANDLER
        }

        /**
         * Once a handler is set, it is never replaced or cleared.
         */
        fun setProgressHandler(handler: Handler?) {
            if (INNERHANDLER == null) {
                INNERHANDLER = handler
            }
        }
    }
}

package com.syvovo.uauslese.baselib.net.packagetransfer

import okhttp3.Interceptor
import okhttp3.Response

class UploadIntercept : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response? {
        var res: Response? = null
        try {
            res = chain.proceed(chain.request())
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed call passes the exception on to the caller.
            throw e
        }
        return res?.newBuilder()?.body(res.body())?.build()
    }
}

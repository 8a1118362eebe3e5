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
            // A failed call gives null instead of passing the exception on.
            return res
        }
        return res?.newBuilder()?.body(res.body())?.build()
    }
}

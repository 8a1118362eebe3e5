/*
 * Adapts an RxJava Observer to two lambdas: values go to next, and failures go to error as a
 * numeric category plus a localized message. A ResponseBean with code "099" or "098" first
 * triggers UnloginReceiver.sendUnlog. getErrorCode and handleResponseError check the same
 * exception types in the same order, one giving a BErrorType code and the other a string.
 * onSubscribe and onComplete do nothing, so the Disposable is not kept.
 */
package com.syvovo.uauslese.baselib.net

import android.accounts.NetworkErrorException
import android.util.Log
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.UnloginReceiver
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.net.ConnectException
import java.net.SocketException
import retrofit2.HttpException

/**
 * Open so subclasses can override callbacks; error gets a BErrorType code or -1.
 */
open class ErrorConsumerObserver<T> constructor(var error: (code: Int, msg: String) -> Unit, var next: (t: T) -> Unit) : Observer<T> {
    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(value: T) {
        try {
            // Only these two codes trigger the broadcast, and next still runs afterwards, so the
            // caller receives the value as well.
            if (value is ResponseBean<*> && (value.code == "099" || value.code == "098")) {
                UnloginReceiver.sendUnlog(value.code!!)
            }
            next(value)
        } catch (e: Exception) {
            error.invoke(-1, AppUtils.app.getString(R.string.server_error))
        }
    }
    override fun onError(e: Throwable) {
        error.invoke(getErrorCode(e), handleResponseError(e))
    }

    /**
     * 获取错误码
     */
    fun getErrorCode(t: Throwable?): Int {
        // Defaults to TYPE_TIMEOUTORERROR, so null or unlisted throwables map to 1, while
        // UnknownHostException, NetworkErrorException, ConnectException and SocketException map to
        // 0.
        var code = BErrorType.TYPE_TIMEOUTORERROR.code
        if (t is java.net.UnknownHostException) {
            code = BErrorType.TYPE_NETWORKERROR.code
        } else if (t is java.net.SocketTimeoutException) {
            code =  BErrorType.TYPE_TIMEOUTORERROR.code
        }else if (t is HttpException) {
            code = getStatusCode(t)
        }else if (t is com.google.gson.JsonParseException
                || t is android.net.ParseException
                || t is org.json.JSONException
                || t is com.google.gson.JsonIOException) {
            // 一般是服务器的错误
            code = BErrorType.TYPE_TIMEOUTORERROR.code
        } else if (t is NetworkErrorException) {
                code = BErrorType.TYPE_NETWORKERROR.code

        } else if (t is ConnectException) {
            // 网络错误
            code =  BErrorType.TYPE_NETWORKERROR.code
        } else if (t is SocketException) {
            // 网络错误
            code = BErrorType.TYPE_NETWORKERROR.code
        }
        return code
    }

    /**
     * 统一处理 onError.
     */
    fun handleResponseError(t: Throwable?): String {
        // Starts from the unknown-error string, so null or unlisted throwables get it.
        // ConnectException is checked before SocketException, its superclass, so it gets the
        // link-error text rather than the general network text.
        var msg:String = AppUtils.app.getString(R.string.server_unknow)
        if (t is java.net.UnknownHostException) {

            msg = AppUtils.app.getString(R.string.server_net_error)

        } else if (t is java.net.SocketTimeoutException) {
            msg = AppUtils.app.getString(R.string.server_net_error)

        } else if (t is HttpException) {

                msg = convertStatusCode(t)
        } else if (t is com.google.gson.JsonParseException
                || t is android.net.ParseException
                || t is org.json.JSONException
                || t is com.google.gson.JsonIOException) {
            // 一般是服务器的错误
            Log.e("jingpin",t.message)
            msg = AppUtils.app.getString(R.string.server_error)

        } else if (t is NetworkErrorException) {
            msg = AppUtils.app.getString(R.string.server_net_error)

        } else if (t is ConnectException) {
            // 网络错误
            msg = AppUtils.app.getString(R.string.server_link_error)

        } else if (t is SocketException) {
            // 网络错误
            msg = AppUtils.app.getString(R.string.server_net_error)

        }
        return msg
    }


    /**
     * Every branch assigns TYPE_TIMEOUTORERROR, so any status, for example 404 or 502, yields 1.
     */
    private fun getStatusCode(httpException: HttpException): Int {
        //  http 错误（返回状态码>299 || < 200）
        var code = BErrorType.TYPE_TIMEOUTORERROR.code
        if (httpException.code() >= 500) {
            code = BErrorType.TYPE_TIMEOUTORERROR.code

        } else if (httpException.code() == 404) {
            // 服务器异常
            code = BErrorType.TYPE_TIMEOUTORERROR.code
        } else if (httpException.code() == 403) {
            // 服务器异常
            code = BErrorType.TYPE_TIMEOUTORERROR.code

        } else if (httpException.code() == 307) {
            code = BErrorType.TYPE_TIMEOUTORERROR.code

        } else {
            // 未知错误

            code = BErrorType.TYPE_TIMEOUTORERROR.code
        }
        return code
    }


    /**
     * Statuses of 500 and above, 404, 403 and 307 map to the server-error string; any other
     * status, for example 400, returns the HTTP status message carried by the exception.
     */
    private fun convertStatusCode(httpException: HttpException): String {
        var msg = ""
        if (httpException.code() >= 500) {
            msg = AppUtils.app.getString(R.string.server_error)

        } else if (httpException.code() == 404) {
            // 服务器异常
            msg = AppUtils.app.getString(R.string.server_error)

        } else if (httpException.code() == 403) {
            // 服务器异常
            msg = AppUtils.app.getString(R.string.server_error)

        } else if (httpException.code() == 307) {
            msg = AppUtils.app.getString(R.string.server_error)

        } else {
            // 未知错误

            msg = httpException.message()
        }
        return msg
    }
}

/*
 * Numeric error categories passed to observers' error callbacks.
 */
package com.syvovo.uauslese.baselib.net

enum class BErrorType(val code:Int) {
    /**
     * 网络连接错误
     * */
    TYPE_NETWORKERROR(0),

    /**
     * 服务器连接超时或服务器错误
     * */
    TYPE_TIMEOUTORERROR(1)
}

/*
 * Maps a numeric network error code to an error type and a message from the app's string
 * resources. Only the code of TYPE_NETWORKERROR gets the connection-error type and message. Every
 * other code, including unknown ones, falls back to TYPE_TIMEOUTORERROR and the normal error
 * message.
 */
package com.syvovo.uauslese.baselib.utils

import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.net.BErrorType

/**
 * 网络错误codeType
 */
val bsNetworkErrorType: (code:Int)->BErrorType = { code->
    if (code == BErrorType.TYPE_NETWORKERROR.code) {
        BErrorType.TYPE_NETWORKERROR
    }else if (code == BErrorType.TYPE_TIMEOUTORERROR.code) {
        BErrorType.TYPE_TIMEOUTORERROR
    }else BErrorType.TYPE_TIMEOUTORERROR
}
/**
 * 网络错误对应描述
 */
val bsNetworkErrorMsg:(code:Int)->String = { code->
    if (code == BErrorType.TYPE_NETWORKERROR.code) {
        AppUtils.app.getString(R.string.network_connectionerror)
    }else if (code == BErrorType.TYPE_TIMEOUTORERROR.code) {
        AppUtils.app.getString(R.string.network_normalerror)
    }else AppUtils.app.getString(R.string.network_normalerror)
}

val normalNetErrorMsg: ()->String = {
    AppUtils.app.getString(R.string.network_normalerror)
}

val connectionNetErrorMsg: ()->String = {
    AppUtils.app.getString(R.string.network_connectionerror)
}

package com.syvovo.uauslese.baselib.utils

import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.net.BErrorType

/** The message shown for a BErrorType code: a network error, or else a server error. */
fun getBsNetworkErrorMsg(): (Int) -> String = { code ->
    AppUtils.app.getString(if (code == BErrorType.TYPE_NETWORKERROR.code) R.string.server_net_error else R.string.server_error)
}

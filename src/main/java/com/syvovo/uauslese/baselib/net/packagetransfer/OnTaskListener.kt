package com.syvovo.uauslese.baselib.net.packagetransfer

/**
 * onSuccess receives the task's result path.
 */
interface OnTaskListener {
    /**
     * Success callback method.
     */
    fun onSuccess(msg: String)

    /**
     * Failed callback method.
     */
    fun onFailed()
}

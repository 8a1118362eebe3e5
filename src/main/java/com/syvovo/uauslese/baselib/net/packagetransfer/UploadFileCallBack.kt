/*
 * Reports upload success with a result, failure with a message and code, and completion.
 */
package com.syvovo.uauslese.baselib.net.packagetransfer

interface UploadFileCallBack {
    fun allFinished()

    fun uploadSucceed(any: Any)

    fun uploadFailed(msg: String, code: Int)
}

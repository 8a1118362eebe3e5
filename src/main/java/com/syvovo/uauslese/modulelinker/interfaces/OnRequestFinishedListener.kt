package com.syvovo.uauslese.modulelinker.interfaces

/**
 * Same shape as ExternalDataCallBack; evaluationConversation reports its result through it.
 */
interface OnRequestFinishedListener {
    fun onData(data: Any?)
    fun onFailed()
}

/*
 * Asynchronous result callback: onData carries any payload, and onFailed signals failure.
 */
package com.syvovo.uauslese.modulelinker.interfaces

interface ExternalDataCallBack {
    fun onData(data: Any?)
    fun onFailed()
}

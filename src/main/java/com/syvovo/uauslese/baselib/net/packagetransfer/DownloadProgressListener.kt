/*
 * Callbacks for download progress, the saved file's path, or failure.
 */
package com.syvovo.uauslese.baselib.net.packagetransfer

interface DownloadProgressListener {
    fun onDownloadProgress(progress:Float)
    fun onDownloadFinished(path:String)
    fun onDownloadFailed()
}

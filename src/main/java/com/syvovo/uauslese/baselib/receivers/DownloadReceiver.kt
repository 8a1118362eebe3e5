/*
 * Turns the download service's broadcasts into calls on one listener, picked by the intent's
 * action. A null intent and any other action are ignored.
 */
package com.syvovo.uauslese.baselib.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.syvovo.uauslese.baselib.net.packagetransfer.DOWNLOAD_PATH
import com.syvovo.uauslese.baselib.net.packagetransfer.DOWNLOAD_PROGRESS
import com.syvovo.uauslese.baselib.net.packagetransfer.DOWNLOAD_SERVICE_BROADCAST_ACTION_FAILED
import com.syvovo.uauslese.baselib.net.packagetransfer.DOWNLOAD_SERVICE_BROADCAST_ACTION_FINISHED
import com.syvovo.uauslese.baselib.net.packagetransfer.DOWNLOAD_SERVICE_BROADCAST_ACTION_PROGRESS
import com.syvovo.uauslese.baselib.net.packagetransfer.DOWNLOAD_TOTAL_PROGRESS
import com.syvovo.uauslese.baselib.net.packagetransfer.DownloadProgressListener

/**
 * Hands the download service's broadcasts on to the page: progress as a percentage of the bytes
 * read, the stored file's path when finished, and failures.
 */
class DownloadReceiver(val listener: DownloadProgressListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            DOWNLOAD_SERVICE_BROADCAST_ACTION_PROGRESS -> {
                val read = intent.getLongExtra(DOWNLOAD_PROGRESS, 0L)
                val total = intent.getLongExtra(DOWNLOAD_TOTAL_PROGRESS, 0L)
                // A missing or zero total would divide by zero, so progress is reported only once
                // the total is known; e.g. 512 of 2048 bytes gives 25.0.
                if (total > 0) listener.onDownloadProgress(read * 100f / total)
            }
            // A finished broadcast without a path still reaches the listener, with an empty
            // string.
            DOWNLOAD_SERVICE_BROADCAST_ACTION_FINISHED -> listener.onDownloadFinished(intent.getStringExtra(DOWNLOAD_PATH) ?: "")
            DOWNLOAD_SERVICE_BROADCAST_ACTION_FAILED -> listener.onDownloadFailed()
        }
    }
}

@file:JvmName("DownloadServiceKt")

package com.syvovo.uauslese.baselib.net.packagetransfer

import android.app.Activity
import android.content.Intent

const val DOWNLOAD_SERVICE_NAME = "DOWNLOADING_SERVICE"

const val DOWNLOAD_SERVICE_BROADCAST_ACTION = "uauslese.download.action"

const val DOWNLOAD_SERVICE_BROADCAST_ACTION_PROGRESS = "uauslese.download.action.progress"

const val DOWNLOAD_SERVICE_BROADCAST_ACTION_FINISHED = "uauslese.download.action.finished"

const val DOWNLOAD_SERVICE_BROADCAST_ACTION_FAILED = "uauslese.download.action.failed"

const val DOWNLOAD_PATH = "DOWNLOAD_PATH"

const val DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS"

const val DOWNLOAD_TOTAL_PROGRESS = "DOWNLOAD_TOTOL_PROGRESS"

const val DOWNLOAD_FAILED_CODE = "DOWNLOAD_FAILED_CODE"

const val DOWNLOAD_FAILED_MSG = "DOWNLOAD_FAILED_MSG"

fun fileDownload(activity: Activity, downloadUrl:String){
    val intent = Intent(
    )
    intent.setClass(activity,
            DownloadService::class.java)
    intent.setPackage(activity.packageName)
    intent.putExtra(DOWNLOAD_PATH,downloadUrl)
    activity.startService(intent)
}

package com.syvovo.uauslese.baselib.utils

import io.reactivex.disposables.CompositeDisposable

/**
 * Uploads of files to the object storage; running uploads are cancelled when the user leaves a page.
 */
object AliOOSUtils {
    private val uploadTasks = CompositeDisposable()

    fun clearUploadTasks() = uploadTasks.clear()
}

/*
 * Compresses a video off the main thread with SiliCompressor and reports the output path to an
 * OnTaskListener.
 */
package com.syvovo.uauslese.baselib.net.packagetransfer

import android.os.AsyncTask

import com.iceteck.silicompressorr.SiliCompressor
import com.syvovo.uauslese.baselib.base.AppUtils

import java.io.File
import java.net.URISyntaxException

class VideoCompressAsyncTask : AsyncTask<String, String, String> {
    /**
     * The no-argument constructor leaves this unset, so it must be assigned before onPostExecute
     * runs.
     */
    lateinit var mListener: OnTaskListener

    constructor() {
    }

    constructor(listener: OnTaskListener) : this() {
        mListener = listener
    }

    override fun doInBackground(vararg params: String?): String {
        var filePath: String = ""
        try {
            // params[0] and params[1] are passed with 1280, 720 and 1800000.
            filePath = SiliCompressor.with(AppUtils.app)
                    .compressVideo(params[0], params[1], 1280, 720, 1800000)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        return filePath
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        // An empty path, left when the URI exception is caught, gives length 0 and leads to
        // onFailed.
        if (File(result).length() > 0) {
            mListener.onSuccess(result!!)
        }
        else {
            mListener.onFailed()
        }
    }
}

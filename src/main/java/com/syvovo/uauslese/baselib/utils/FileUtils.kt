package com.syvovo.uauslese.baselib.utils

import android.media.MediaMetadataRetriever

/**
 * File helpers for picked media.
 */
object FileUtils {
    /** Duration of the video file at [path] in milliseconds; throws when it can't be read. */
    fun getVideoFileDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } finally {
            retriever.release()
        }
    }
}

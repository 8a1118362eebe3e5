package com.syvovo.uauslese.baselib.utils

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache: its internal and external cache folders (images, downloads, web pages).
 */
private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

private fun deleteContents(dir: File) {
    dir.listFiles()?.forEach {
        if (it.isDirectory) deleteContents(it)
        it.delete()
    }
}

/** The size of the cache as shown to the user: "0KB", "12.3KB", "4.5MB", "1.2GB". */
fun getCacheSize(context: Context): String {
    val bytes = cacheDirs(context).sumOf { sizeOf(it) }
    val kb = bytes / 1024.0
    return when {
        bytes == 0L -> "0KB"
        kb < 1024 -> String.format(Locale.US, "%.1fKB", kb)
        kb < 1024 * 1024 -> String.format(Locale.US, "%.1fMB", kb / 1024)
        else -> String.format(Locale.US, "%.1fGB", kb / 1024 / 1024)
    }
}

/** Deletes everything in the cache folders (the folders themselves stay). */
fun clearCache(context: Context) {
    cacheDirs(context).forEach { deleteContents(it) }
}

package com.syvovo.uauslese.baselib.utils

/**
 * Runs a step whose failure must not stop the steps after it.
 */
object ExceptionUtils {
    fun safe(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

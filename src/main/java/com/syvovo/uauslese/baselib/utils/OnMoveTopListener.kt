/*
 * Receives a back-to-top click after the view scrolls to its start.
 */
package com.syvovo.uauslese.baselib.utils

interface OnMoveTopListener {
    fun onTopClick()
}

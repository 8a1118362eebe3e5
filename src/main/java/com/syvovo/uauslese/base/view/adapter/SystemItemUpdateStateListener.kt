/*
 * Receives a message row's delete and state-change taps, by message id.
 */
package com.syvovo.uauslese.base.view.adapter

interface SystemItemUpdateStateListener {
    fun onDeletedClicked(msgId: String)
    fun onUpdateClicked(msgState: Int, msgId: String)
}

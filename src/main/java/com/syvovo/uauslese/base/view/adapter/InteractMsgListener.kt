package com.syvovo.uauslese.base.view.adapter

/**
 * Receives a delete click for the message identified by msgId.
 */
interface InteractMsgListener {
    fun onDeletedClicked(msgId: String)
}

package com.syvovo.uauslese.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**广播事件*/
const val PAYRESULT_BROADCAST_ACTION = "com.syvovo.uauslese.action.payresult"

/** Signature permission a sender must hold for the pay result to reach the registered receivers. */
const val PAYRESULT_BROADCAST_PERMISSION = "com.syvovo.uauslese.permission.PAYRESULT"

/**
 * Extra keys that the sender and PayResultReceiver must both use.
 */
const val INTENT_CONTENT_PAYSTATE = "intent_content_paystate"

const val INTENT_CONTENT_PAYMSG = "intent_content_paymsg"

class PayResultReceiver(val handler: PayResultHandler) : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing pay state extra reaches the handler as 0.
        handler.onRespHandler(intent!!.getIntExtra(INTENT_CONTENT_PAYSTATE,0), intent!!.getStringExtra(INTENT_CONTENT_PAYMSG) ?: "")
    }
}

package com.syvovo.uauslese.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PayResultReceiver(val handler: PayResultHandler) : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing pay state extra reaches the handler as 0.
        handler.onRespHandler(intent!!.getIntExtra(INTENT_CONTENT_PAYSTATE,0), intent!!.getStringExtra(INTENT_CONTENT_PAYMSG) ?: "")
    }
}

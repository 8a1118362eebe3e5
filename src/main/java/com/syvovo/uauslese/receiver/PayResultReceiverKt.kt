package com.syvovo.uauslese.receiver

/**广播事件*/
const val PAYRESULT_BROADCAST_ACTION = "com.syvovo.uauslese.action.payresult"

/**
 * Extra keys that the sender and PayResultReceiver must both use.
 */
const val INTENT_CONTENT_PAYSTATE = "intent_content_paystate"

const val INTENT_CONTENT_PAYMSG = "intent_content_paymsg"

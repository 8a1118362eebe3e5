package com.syvovo.uauslese.modulelinker.interfaces

import android.app.Activity

/**
 * Payment bridge: pay starts paying an order, and getData mirrors the callback-based key lookup.
 */
interface ExternalPaymentGetter {
    fun pay(activity: Activity, orderId: String, payType:Int, scene:Int = 0, requestCode:Int = 0)
    fun getData(key: String, callback: ExternalDataCallBack, params: Map<String, String>?)
}

/*
 * Callback contract for order actions, each keyed by the order's id string.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

interface OrderBtnInterface {
    fun confirmReceived(orderId: String)
    fun showCancelReason(orderId: String)
    fun deleteOrder(orderId: String)
}

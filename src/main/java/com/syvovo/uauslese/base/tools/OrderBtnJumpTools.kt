/*
 * Handles a tapped order button by its btnCode. Some codes go to OrderBtnInterface, one starts
 * payment, many open the button's link, and two ask the order service first. The clicked view's
 * tag supplies the order id, link and shop id, so it must be set before the click. Results of the
 * network checks show MessageBox errors or route through RouterUtils, at times for a result.
 */
package com.syvovo.uauslese.base.tools

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.IsOrderSendStatusBean
import com.syvovo.uauslese.baselib.entity.businessbean.LinkedButtonBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderBtnInterface
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.services.OrderServices
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.ixnora.xianx.base.utils.PaymentNetUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Holds the activity used for routing and messages, an optional callback for order actions, and
 * the BaseView the requests are bound to.
 */
class OrderBtnJumpTools(

        var activity:Activity,
        var btnInterface:OrderBtnInterface?,
        var baseView:BaseView

) {
    companion object {
        /**
         * Request code passed by both for-result routes of button 108, so the activity's result
         * handler gets this value.
         */
        const val REQUEST_CODE_DELIVERY = 200
    }

    /**
     * The getter reads ExternalNetUtils.mRetrofitManager on every access.
     */
    private val manager: RepositoryManager
        get() = ExternalNetUtils.mRetrofitManager


    /**
     * 点击按钮跳转
     */
    fun dealOrderBtn(view:View,btn: LinkedButtonBean) {

        // The tag must be a Map with an orderId String or the casts throw; linkUrl and shopId may
        // be absent, and unlisted codes do nothing.
        val tagMap = view.tag as Map<*, *>

        var linkUrl = tagMap["nextLink"] as String?
        val orderId = tagMap["orderId"] as String
        val shopId = tagMap["shopInfoId"] as String?

        when (btn.btnCode) {

            "107" -> {    //删除订单

                // Delete, cancel and confirm go to btnInterface; when it is null these buttons
                // have no effect.
                btnInterface?.deleteOrder(orderId)
            }

            "102" -> {    //去支付

                // Payment is left to PaymentNetUtils; nothing runs when its instance is null.
                PaymentNetUtils.instance?.pay(activity, orderId, 4, 1, 137)

            }

            "101" -> { //取消订单

                btnInterface?.showCancelReason(orderId)

            }

            "105" -> {   //确认收货

                btnInterface?.confirmReceived(orderId)
            }

            // 直接跳转到按钮链接
            "103",
            "104",
            "109",
            "110",
            "111",
            "112",
            "113",
            "114",
            "115",
            "116" -> {

                RouterUtils.execUrl(activity, linkUrl)
            }

            "106" -> { //开票


                // Both checks send a JSON object built from this map with the app's Gson, keys in
                // insertion order.
                val map = LinkedHashMap<String, String>()
                map["orderId"] = orderId
                val apiService = manager.getService(OrderServices::class.java)

                val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AppUtils.component.gson().toJson(map))

                // The request runs on the io scheduler and its result is handled on the main
                // thread, where messages and routing happen.
                apiService.checkBillingExpired(body)
                        .subscribeOn(Schedulers.io())
                        .compose(RxLifeCycleUtils.bindToLifecycle(baseView))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ErrorConsumerObserver({ _, _ -> }, { response: ResponseBean<String> ->

                            if (response.code == "001") {

                                // On code 001, empty data opens the link and non-empty data is
                                // shown as an error message.
                                if (TextUtils.isEmpty(response.data)) {
                                    RouterUtils.execUrl(activity, linkUrl)
                                } else {
                                    MessageBox.failedMessage(activity, response.data!!, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                // Any other code shows response.info if present, else nothing.
                                response.info?.let {
                                    MessageBox.failedMessage(activity, it, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }))

            }
            "108" -> {    //上门取件

                val map = LinkedHashMap<String, String>()
                map["orderId"] = orderId
                // This button needs shopInfoId in the tag, or the assertion throws.
                map["shopInfoId"] = shopId!!
                val apiService = manager.getService(OrderServices::class.java)

                val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AppUtils.component.gson().toJson(map))

                apiService.checkSend(body)
                        .subscribeOn(Schedulers.io())
                        .compose(RxLifeCycleUtils.bindToLifecycle(baseView))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ErrorConsumerObserver({ _, _ -> }, { response: ResponseBean<IsOrderSendStatusBean> ->
                            if (response.code == "001" && response.data != null) {
                                // Appends orderId as a percent-encoded query parameter; both
                                // routed branches below use this url.
                                var url = linkUrl+"%3ForderId%3D"+orderId

                                // An order with an after-sale shows a hint and does not navigate;
                                // one with a refund address opens the url.
                                if (response.data!!.hasAftersale){
                                    MessageBox.failedMessage(activity, AppUtils.app.getString(R.string.shoporderinfo_deliveryhint), Toast.LENGTH_SHORT).show()
                                }else if (!TextUtils.isEmpty(response.data!!.refundAddressId)){

                                    RouterUtils.execUrl(activity,url)
                                } else {

                                    // Without a refund address, routes to the
                                    // newreturnaddressfordelivery host for a result, passing
                                    // orderId, shopId and the url as jumpUrl.
                                    RouterUtils()
                                            .activity(activity)
                                            .host("newreturnaddressfordelivery")
                                            .scheme("yplpjingpin")
                                            .put("orderId",orderId)
                                            .put("shopId",shopId)
                                            .put("jumpUrl",url)
                                            .execForResult(REQUEST_CODE_DELIVERY)
                                    
                                }

                            } else {
                                // A code other than 001, or null data, opens the plain link for a
                                // result with the same request code.
                                RouterUtils.execUrlforResult(activity,linkUrl,REQUEST_CODE_DELIVERY)
                            }
                        }))
            }
        }
    }

}

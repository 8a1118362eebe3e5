/*
 * Starts payment for an order. It posts the order id and pay type as JSON to one of two payment
 * endpoints, then hands the returned PaymentBean to Alipay, WeChat pay or an H5 page, chosen by
 * payType. init() creates the instance and registers it with ModuleLinker under "PaymentNetUtils",
 * so other modules reach pay() and getData() through the ExternalPaymentGetter interface. The
 * Disposable of each request is kept in the shared stacks list until clearStack() disposes them.
 * Outcomes are reported to the app by a package-scoped broadcast that carries a state code and a
 * message.
 */
package com.ixnora.xianx.base.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.syvovo.uauslese.baselib.RouterConfig
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.net.pay.PayH5Activity
import com.syvovo.uauslese.baselib.net.pay.PaymentBean
import com.syvovo.uauslese.baselib.services.PaymentServices
import com.syvovo.uauslese.baselib.utils.assertNotNull
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.modulelinker.ModuleLinker
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack
import com.syvovo.uauslese.modulelinker.interfaces.ExternalPaymentGetter
import com.syvovo.uauslese.share.platforms.wx.Wxpayment

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

class PaymentNetUtils : ExternalPaymentGetter {
    companion object {
        private val gson = Gson()
        /**
         * Built once from the "default" router URL and the shared Gson, and used by both request
         * paths.
         */
        val mRetrofitManager = RepositoryManager(RouterConfig.getUrl("default").assertNotNull(), gson)
        /**
         * Each order request adds its Disposable here in doOnSubscribe. Both request paths share
         * this list, and only clearStack empties it.
         */
        val stacks = mutableListOf<Disposable>()

        var instance: PaymentNetUtils? = null
        /**
         * Must run before other modules look up "PaymentNetUtils". Calling it again replaces
         * instance and registers the new object.
         */
        fun init() {
            instance = PaymentNetUtils()
            ModuleLinker.registerApi("PaymentNetUtils", instance!!)
        }
    }

    /**
     * Only the "clearStack" key has an effect. Other keys are ignored, and callback and map are
     * not used.
     */
    override fun getData(key: String, callback: ExternalDataCallBack, map: Map<String, String>?) {
        when (key) {
            "clearStack" -> clearStack()
            else -> {

            }
        }
    }

    /**
     * Scene 0 uses the single-order endpoint, which passes requestCode 0 to handle. Any other
     * scene, for example 1, uses the cart endpoint and forwards the caller's requestCode.
     */
    override fun pay(activity: Activity, orderId: String, payType: Int, scene: Int, requestCode: Int) {
        when (scene) {
            0 -> {
                getPayInfo(activity, orderId, payType)
            }
            else -> {
                getCartOrderPayInfo(activity, orderId, payType, requestCode)
            }
        }
    }

    /**
     * Disposes every tracked request so pending responses no longer reach their handlers, then
     * clears the list so it does not keep growing across payments.
     */
    fun clearStack() {
        stacks.forEach {
            it.dispose()
        }
        stacks.clear()
    }

    /**
     * Response code "001" passes data to handle. Any other code broadcasts state -1 and shows the
     * server's info text. A network error only shows a toast and sends no broadcast.
     */
    private fun getCartOrderPayInfo(activity: Activity, orderId: String, payType: Int, requestCode: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("orderId", orderId)
        jsonObject.put("payType", payType)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, jsonObject.toString())
        mRetrofitManager.getService(PaymentServices::class.java)
            .payCartOrder(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                stacks.add(it)
            }
            .subscribe(ErrorConsumerObserver({ t, e ->
                MessageBox.failedMessage(AppUtils.app, "网络错误，请检查网络", Toast.LENGTH_SHORT).show()
            }, next = {
                when (it.code!!) {
                    "001" -> {
                        handle(activity, it.data!!, payType, requestCode)
                    }
                    else -> {
                        sendMessage(activity, -1, "接口报错")
                        MessageBox.failedMessage(AppUtils.app, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }
            }))
    }

    /**
     * Same flow as getCartOrderPayInfo, but it calls payOrder and always gives handle requestCode
     * 0.
     */
    private fun getPayInfo(activity: Activity, orderId: String, payType: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("orderId", orderId)
        jsonObject.put("payType", payType)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, jsonObject.toString())
        mRetrofitManager.getService(PaymentServices::class.java)
            .payOrder(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                stacks.add(it)
            }
            .subscribe(ErrorConsumerObserver({ t, e ->
                MessageBox.failedMessage(AppUtils.app, "网络错误，请检查网络", Toast.LENGTH_SHORT).show()
            }, next = {
                when (it.code!!) {
                    "001" -> {
                        handle(activity, it.data!!, payType, 0)
                    }
                    else -> {
                        sendMessage(activity, -1, "接口报错")
                        MessageBox.failedMessage(AppUtils.app, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }
            }))
    }

    /**
     * payType 1 is Alipay, 2 is WeChat and 4 is an H5 redirect. Any other value, such as 3, only
     * shows a toast and sends no broadcast.
     */
    private fun handle(activity: Activity, data: PaymentBean, payType: Int, requestCode: Int) {
        when (payType) {
            1 -> {
                // payV2 blocks until the Alipay flow returns, so it runs on the io scheduler and
                // its result map is observed on the main thread.
                Observable.create<Map<String, String>> { emitter ->
                    val alipay = PayTask(activity)
                    emitter.onNext(alipay.payV2(data.alipayResponse!!.alipayClient, true))
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Map<String, String>> {
                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(map: Map<String, String>) {
                            Log.d("admin", "resultestatus--" + map.toString())
                            // A resultStatus of "9000" broadcasts state 1 and "6001" broadcasts
                            // state 2. Anything else, including an empty map, broadcasts state 0.
                            if (!map.isEmpty() && map.getValue("resultStatus") == "9000") {
                                sendMessage(activity, 1, "支付成功")
                                //成功
                            } else if (!map.isEmpty() && map.getValue("resultStatus") == "6001") {
                                sendMessage(activity, 2, "支付取消")
                                //取消
                            } else {
                                sendMessage(activity, 0, "支付失败")
                            }

                        }

                        override fun onError(e: Throwable) {

                        }

                    })
            }
            2 -> {
                // Every wechatPayResponse field is force-unwrapped before the call, and this
                // branch sends no broadcast itself.
                Wxpayment()
                    .wxpay(
                        data.wechatPayResponse!!.appId!!,
                        data.wechatPayResponse!!.nonceStr!!,
                        data.wechatPayResponse!!.partnerId!!,
                        data.wechatPayResponse!!.prepayId!!,
                        data.wechatPayResponse!!.sign!!,
                        data.wechatPayResponse!!.timestamp!!
                    )
            }
            4 -> {
                // A null or empty redirectUrl stops here with a toast and sends no broadcast.
                if (data.redirectUrl.isNullOrEmpty()) {
                    MessageBox.failedMessage(AppUtils.app, "支付参数异常", Toast.LENGTH_SHORT).show()
                    return
                }
                // For scene 0 the requestCode passed on here is always 0.
                PayH5Activity.pay(activity, data.redirectUrl!!, "", requestCode)
            }
            else -> {
                MessageBox.failedMessage(AppUtils.app, "不支持当前支付类型", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * The state codes used are -1 for a request error, 0 for failure, 1 for success and 2 for
     * cancel. setPackage limits delivery to receivers in the activity's own package.
     */
    private fun sendMessage(activity: Activity, type: Int, msg: String) {
        val intent = Intent()
        intent.putExtra("intent_content_paystate", type)
        intent.putExtra("intent_content_paymsg", msg)
        intent.action = "com.syvovo.uauslese.action.payresult"
        intent.setPackage(activity.packageName)
        activity.sendBroadcast(intent)
    }
}

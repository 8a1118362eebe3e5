/*
 * Starts a WeChat Pay payment from order fields the caller already holds, using the shared
 * WxSocialCore.api. If WeChat is not installed, it shows a short toast on the main thread and
 * sends nothing. Otherwise it fills a PayReq and sends it. No result is returned or reported from
 * here, and the boolean from sendReq is not read.
 */
package com.syvovo.uauslese.share.platforms.wx

import android.widget.Toast
import com.syvovo.uauslese.share.R
import com.syvovo.uauslese.share.SocialFactory
import com.syvovo.uauslese.share.platforms.ImplPayment
import com.tencent.mm.opensdk.modelpay.PayReq
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class Wxpayment :ImplPayment{
    override fun wxpay(
        appId: String,
        nonceStr: String,
        partnerId: String,
        prepayId: String,
        sign: String,
        timestamp: String,
        packageValue: String?
    ) {
        val api = WxSocialCore.api

        if (!api.isWXAppInstalled){
            // The toast is posted through the Observable, so it appears on the main thread even
            // when wxpay is called from a background thread.
            Observable.just(0)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int?) {
                        Toast.makeText(SocialFactory.application,
                            SocialFactory.application.getString(R.string.wx_notinstalled),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        } else
        {
            val req = PayReq()
            req.appId = appId
            req.partnerId = partnerId
            req.prepayId = prepayId
            // "Sign=WXPay" is the default and is replaced only by a non-null, non-empty
            // packageValue; null or "" keeps the default.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = nonceStr
            req.timeStamp = timestamp
            if (!packageValue.isNullOrEmpty())
            {
                req.packageValue = packageValue
            }
            req.sign = sign
            api.sendReq(req)

        }
    }
}

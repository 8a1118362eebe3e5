/*
 * Sets up Umeng push for the app, using the context from AppUtils. It initialises the SDK,
 * registers the device and installs a notification click handler. A successful registration stores
 * the device token in ApplicationRuntime, both in memory and through saveKey. A failed
 * registration runs this same setup again after ten seconds on an io thread. Calls keep repeating
 * until one succeeds.
 */
package com.syvovo.uauslese.baselib.utils

import android.content.Context
import android.util.Log
import com.syvovo.uauslese.baselib.BuildConfig
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class UmengUtils {
    companion object {
        fun registerUmeng() {
            UMConfigure.init(AppUtils.getApp(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET")
            val agent = PushAgent.getInstance(AppUtils.getApp())
            agent.register(object : IUmengRegisterCallback {
                override fun onSuccess(deviceToken: String) {
                    run {
                        //注册成功会返回device token
                        ApplicationRuntime.umengToken = deviceToken
                        // The token is only written to logcat for build types other than release.
                        if (BuildConfig.BUILD_TYPE != "release") {
                            Log.d("umeng_id", ApplicationRuntime.umengToken)
                        }
                        // umengToken was assigned from the non-null deviceToken at the top of this
                        // callback.
                        ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.UMENG_TOKEN, ApplicationRuntime.umengToken!!)
                    }
                }

                override fun onFailure(s: String, s1: String) {
                    run {
                        // retry registration after a delay
                        Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe {
                            // Repeats the init and the registration, and sets a fresh click
                            // handler.
                            registerUmeng()
                        }
                    }
                }
            })
            // Every override only calls super, so clicks keep the SDK's default handling.
            agent.notificationClickHandler = object : UmengNotificationClickHandler() {
                override fun launchApp(context: Context, msg: UMessage?) {
                    super.launchApp(context, msg)
                }

                override fun openUrl(context: Context, msg: UMessage) {
                    super.openUrl(context, msg)
                }

                override fun openActivity(context: Context, msg: UMessage) {
                    super.openActivity(context, msg)
                }

                override fun dealWithCustomAction(context: Context?, msg: UMessage) {
                    super.dealWithCustomAction(context, msg)
                }
            }
        }
    }
}

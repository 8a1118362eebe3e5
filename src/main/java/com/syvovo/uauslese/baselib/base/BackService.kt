/*
 * Background service that, once a user id is set, polls the server every 15 seconds to check the
 * login state and uploads ApplicationRuntime.umengToken until the server accepts it.
 * BaseApplication starts it as a foreground service on Android O and later, so onCreate posts the
 * notification from getNotification, which on those versions first registers a silent channel.
 * onHandleIntent runs on the IntentService worker thread and never returns, so the polling lasts
 * for the life of the process.
 */
package com.syvovo.uauslese.baselib.base

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat

import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.services.GeneralService
import com.syvovo.uauslese.baselib.services.PersonalService

import io.reactivex.schedulers.Schedulers

class BackService : IntentService("accountservice") {

    override fun onCreate() {
        super.onCreate()
        // Needed on O and later because the service is started with startForegroundService, and
        // the system expects startForeground to be called soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(
                R.id.app_notification,
                getNotification()
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channelId = "Jingpin"
        val channelName = "JingpinChannel"
        // IMPORTANCE_NONE keeps the channel silent; registering the same id on every call only
        // updates the existing channel.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }

    fun getNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationCompat.Builder(this, createNotificationChannel())
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_content))
                .build()
        } else {
            // Before O there are no channels, so the single-argument builder is used.
            return NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getString(R.string.notification_title))
                .setContentText(getString(R.string.notification_content))
                .build()
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // Built once and reused for every checkLog call; the endpoint receives an empty JSON
        // object.
        val body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), "{}")
        while (true) {
            Thread.sleep(15 * 1000)
            val id = ApplicationRuntime.userId
            // Both requests are skipped until a user id is set, while the loop keeps sleeping.
            if (!id.isNullOrEmpty()) {
                val service = ExternalNetUtils.mRetrofitManager.getService(PersonalService::class.java)

                // Errors are ignored, and the loop does not wait for this response before sleeping
                // again.
                service.checkLog(body).subscribeOn(Schedulers.io()).subscribe(ErrorConsumerObserver<ResponseBean<Boolean>>({ error, message ->

                }, { message ->
                    if (message.code == "099" || message.code == "098") {
                        message.code?.let { UnloginReceiver.sendUnlog(it) }
                    }
                }))
                // umengTokenUploaded is only set after a 001 reply, so a failed upload is retried
                // on the next 15-second pass.
                if (!ApplicationRuntime.umengToken.isNullOrEmpty() && !ApplicationRuntime.umengTokenUploaded) {
                    val map = mutableMapOf("uMToken" to ApplicationRuntime.umengToken!!)
                    val bodyPost = okhttp3.RequestBody.create(
                        okhttp3.MediaType.parse("application/json; charset=utf-8"),
                        AppUtils.component.gson().toJson(map)
                    )
                    ExternalNetUtils.mRetrofitManager.getService(GeneralService::class.java).updateToken(bodyPost).subscribeOn(Schedulers.io()).subscribe(ErrorConsumerObserver<ResponseBean<Any>>({ error, message ->

                    }, {
                        if (it.code == "001") {
                            ApplicationRuntime.umengTokenUploaded = true
                        }
                    }))
                }
            }
        }
    }
}

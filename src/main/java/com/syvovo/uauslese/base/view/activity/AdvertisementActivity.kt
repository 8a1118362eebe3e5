/*
 * Shows a full-screen ad image with a countdown label that doubles as a skip button, then leaves
 * the screen. onCreate reads the "advertisement" URI flag and wires the skip button. onResume
 * loads the image and starts the timer, and onPause stops it. The skip click and the end of the
 * countdown share one exit: open the home route unless the ad was opened from the background, then
 * finish.
 */
package com.syvovo.uauslese.base.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.BaseStatusBarActivity
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AdvertisementActivity : BaseStatusBarActivity() {
    /**
     * True only when the launch URI has the query parameter advertisement=true; it suppresses the
     * home navigation and keeps the image URL stored in the companion.
     */
    var isBackgroundOpen = false
    /**
     * Assigned by countdown, which onResume calls; the skip click and onPause dispose it.
     */
    lateinit var ob: Disposable

    companion object {
        /**
         * Kept in the companion, so it outlives this instance; a background open reuses whatever
         * URL an earlier normal open stored here.
         */
        var imageUrl = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertisement)
        intent.data?.apply {
            // A missing or unparsable parameter leaves the flag false.
            isBackgroundOpen = getBooleanQueryParameter("advertisement", false)
        }
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterView("P1QDGG", context = this))
        val closeBtn = findViewById<TextView>(R.id.timer)
        closeBtn.setOnClick {
            // Disposing first stops doOnComplete from running the same navigation and finish a
            // second time.
            ob.dispose()
            if (!isBackgroundOpen) {
                RouterUtils().activity(this@AdvertisementActivity)
                        .host("home")
                        .scheme("yplpjingpin")
                        .exec()
            }
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
        if (!isBackgroundOpen) {
            imageUrl = intent.getStringExtra("imgUrl")
        }
        val simpleDraweeView: SimpleDraweeView = findViewById(R.id.ad_img)
        simpleDraweeView.setImageURI(imageUrl)
        // With 4 the label shows 4, 3, 2, 1, 0 over about four seconds before the exit runs.
        countdown(4)
    }

    override fun onPause() {
        super.onPause()
        // A new timer starts in onResume, so returning to the screen restarts the countdown from
        // 4.
        ob.dispose()
    }

    private fun countdown(delayedTime: Int) {

        // interval emits 0, 1, 2… starting immediately, and map turns each tick into the seconds
        // left. take(delayedTime + 1) is Int plus Long, so it is 5L for 4: it passes 4 down to 0
        // and then completes.
        ob = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { (delayedTime - it).toInt() }
                .take(delayedTime + 1.toLong())
                .doOnComplete {
                    // Runs on the main thread because observeOn comes before doOnComplete.
                    if (!isBackgroundOpen) {
                        RouterUtils().activity(this@AdvertisementActivity)
                                .host("home")
                                .scheme("yplpjingpin")
                                .exec()
                    }
                    finish()
                }
                .subscribe { t ->
                    findViewById<TextView>(R.id.timer).apply {
                        visibility = View.VISIBLE
                        // The remaining seconds followed by the skip text, e.g. "3" plus
                        // R.string.skip.
                        text = t.toString() + resources.getString(R.string.skip)
                    }

                }
    }
}

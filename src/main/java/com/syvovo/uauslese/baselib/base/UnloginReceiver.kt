/*
 * Handles a forced sign-out in two steps. First, sendUnlog clears the user id and login token on
 * the main thread and, for one code, broadcasts ACTION. Then a receiver bound to an activity
 * answers that broadcast with a dialog that cannot be cancelled. Its button routes to the login
 * screen and may finish the activity.
 */
package com.syvovo.uauslese.baselib.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View

import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class UnloginReceiver(val activity: Activity) : BroadcastReceiver() {

    /**
     * Kept so that a repeated broadcast cancels the dialog still showing before a new one is
     * built.
     */
    var dialog: NormalDialog? = null

    companion object {

        const val ACTION: String = "action.syvovo.uauslese.action.duplicatedlogin"

        fun sendUnlog(code: String) {
            // The emitted 0 is ignored; just and observeOn only move the work onto the main
            // thread.
            Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ApplicationRuntime.userId = ""
                    ApplicationRuntime.umengTokenUploaded = false
                    ApplicationRuntime.loginToken = ""
                    // The cleared values are also written through saveKey, and the !! holds
                    // because both fields were just set to empty strings.
                    ApplicationRuntime.saveKey(
                        ApplicationRuntime.RuntimeKey.USER_ID,
                        ApplicationRuntime.userId!!
                    )
                    ApplicationRuntime.saveKey(
                        ApplicationRuntime.RuntimeKey.LOGING_TOKEN,
                        ApplicationRuntime.loginToken!!
                    )
                    // Only the code "099" sends the broadcast; any other code clears the session
                    // without showing a dialog.
                    if ("099" == code) {
                        AppUtils.app.sendBroadcast(Intent().apply { action = ACTION })
                    }
                }

        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        dialog?.let { if (it.isShowing) it.cancel() }
        dialog = NormalDialog(activity).apply {
            setMsg(string(R.string.kick_title) + "\n" + string(R.string.kick_msg))
                .addButtons(string(R.string.kick_confirm), View.OnClickListener {
                    RouterUtils().activity(activity).scheme("yplpjingpin").host("login").exec()
                    // A BaseActivity decides through needLogoutQuit whether it closes after
                    // routing, while any other activity always closes.
                    if (activity is BaseActivity<*>) {
                        if ( activity.needLogoutQuit) {
                            activity.finish()
                        }
                    } else {
                        activity.finish()
                    }
                })
                .setCancelable(false)
        }
        dialog?.show()

    }


    /**
     * Resolves strings through the application context rather than the activity.
     */
    fun string(id: Int): String {
        return AppUtils.app.getString(id)
    }


}

package com.syvovo.uauslese.base.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.NotificationManagerCompat
import android.view.View
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.widget.dialog.NormalDialog

class NotificationTools {

    companion object {
        /**
         * When the app's notifications are switched off, asks the user to switch them on in the
         * app's settings page. next runs once the dialog is closed, or at once when notifications
         * are on.
         */
        fun showNotificationDialog(activity: Activity, next: () -> Unit) {
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                next()
                return
            }
            val dialog = NormalDialog(activity)
            dialog.setMsg(activity.getString(R.string.notification_closed))
                    .addButtons(activity.getString(R.string.notification_open), View.OnClickListener {
                        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.packageName)))
                    })
                    .setCancelable(true)
            dialog.setOnDismissListener { next() }
            dialog.show()
        }
    }
}

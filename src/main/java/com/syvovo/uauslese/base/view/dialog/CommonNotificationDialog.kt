/*
 * Shows a centered dialog sized to 88.6% of the display width, with a title, a cancel button and a
 * confirm button. The buttons can switch between a two-button row and a one-button row. onCreate
 * inflates the layout, so every setter and initListener depends on findViewById and should be
 * called only after the dialog has been created, for example after show().
 */
package com.syvovo.uauslese.base.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.annotation.StringRes
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

class CommonNotificationDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common_notification)
        init()
    }

    private fun init() {
        val width: Int
        // Fails with NullPointerException when the dialog has no window.
        val window = this.window ?: throw NullPointerException()
        //设置window背景
        window.setBackgroundDrawable(BitmapDrawable())
        val wm = window.windowManager
        val lp = window.attributes
        window.setGravity(Gravity.CENTER)
        val d = wm.defaultDisplay
        // On a display 1080 pixels wide, 1080 * 0.886 = 956.88, which is truncated to 956.
        width = (d.width * 0.886).toInt()
        lp.width = width
        // Reassigning attributes is what makes the window apply the new width.
        window.attributes = lp
    }

    fun setTitles(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setTitles(@StringRes title: Int) {
        findViewById<TextView>(R.id.tv_title).setText(title)
    }

    fun setLeftButtonText(s: String) {
        findViewById<TextView>(R.id.tv_cancel).text = s
    }

    fun setLeftButtonText(@StringRes s: Int) {
        findViewById<TextView>(R.id.tv_cancel).setText(s)
    }

    /**
     * Writes both tv_ok and tv_confirm, so the confirm button shows this text in either button
     * mode.
     */
    fun setRightButtonText(s: String) {
        findViewById<TextView>(R.id.tv_ok).text = s
        findViewById<TextView>(R.id.tv_confirm).text = s

    }

    fun setRightButtonText(@StringRes s: Int) {
        findViewById<TextView>(R.id.tv_ok).setText(s)
        findViewById<TextView>(R.id.tv_confirm).setText(s)
    }

    /**
     * True shows rl_one and hides rl_two and tv_cancel; false shows the two-button row with cancel
     * again.
     */
    fun isOnlyOneButton(isOnlyOneButton: Boolean) {
        if (isOnlyOneButton) {
            findViewById<AutoLinearLayout>(R.id.rl_two).visibility = View.GONE
            findViewById<AutoLinearLayout>(R.id.rl_one).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        } else {
            findViewById<AutoLinearLayout>(R.id.rl_two).visibility = View.VISIBLE
            findViewById<AutoLinearLayout>(R.id.rl_one).visibility = View.GONE
            findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
        }
    }

    /**
     * tv_ok and tv_confirm both call onClickOk. Nothing here dismisses the dialog, so the
     * callbacks must do that if it is needed.
     */
    fun initListener(onClickListener: OnClickListener) {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            onClickListener.onClickOk()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onClickListener.onClickCancel()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            onClickListener.onClickOk()
        }
    }

    interface OnClickListener {
        fun onClickOk()
        fun onClickCancel()
    }
}

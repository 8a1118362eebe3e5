/*
 * Provides a numeric entry panel that is added to and removed from the activity's decor view
 * instead of opening in a separate window. The companion builder sets the activity, the initial
 * value and the listener, then shows the panel. Confirm passes non-empty text to the listener and
 * removes the panel; close removes it without a callback. A text watcher strips leading zeros as
 * the user types.
 */
package com.syvovo.uauslese.baselib.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.setOnTextChange

/**
 *  Description : 数字输入键盘
 */
class IntInputBox(context: Context) : AutoLinearLayout(context) {

    /**
     * Tracks whether show or dismiss ran last; nothing inside this class reads it.
     */
    var show = false
    /**
     * Both lateinit fields must be set before confirm, show or dismiss uses them, or Kotlin throws
     * on access; openInputBox sets them before showing.
     */
    private lateinit var mListener: IntInputBoxListener
    private lateinit var mActivity: Activity

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_intinput, this, true)
        findViewById<TextView>(R.id.confirm_intinput).setOnClick {
            // Empty input is ignored: the panel stays open and no callback fires.
            if (findViewById<EditText>(R.id.number_intinput).text?.isNotEmpty() == true) {
                mListener.onEditFinished(findViewById<EditText>(R.id.number_intinput).text.toString())
                dismiss()
            }
        }
        findViewById<TextView>(R.id.close_intinput).setOnClick { dismiss() }
        // The empty handler makes this view consume taps, so touches on it do not pass through to
        // views below.
        findViewById<TextView>(R.id.white_background).setOnClick { }
        findViewById<EditText>(R.id.number_intinput).setOnTextChange { s, start, before, count ->
            var text = s.toString()
            // Example: "007" becomes "7" and "00" becomes "0", while a lone "0" is kept. setText
            // fires this watcher again, but the new text no longer has a removable leading zero,
            // so it stops.
            if (text.startsWith("0") && text.length > 1) {
                // 去掉多余的前导零
                while (text.startsWith("0") && text.length > 1) {
                    text = text.removePrefix("0")
                }
                findViewById<EditText>(R.id.number_intinput).setText(text)
            }
        }
    }

    fun listener(lst: IntInputBoxListener): IntInputBox {
        mListener = lst
        return this
    }

    fun activity(act: Activity): IntInputBox {
        mActivity = act
        return this
    }

    fun intValue(value: Int): IntInputBox {
        // The number is shown as its decimal string, so the default initial value shows "0".
        findViewById<EditText>(R.id.number_intinput).setText(value.toString())
        return this
    }

    fun dismiss() {
        // The decor view is cast to FrameLayout, so that cast must hold for the activity's window.
        show = false
        (mActivity.window.decorView as FrameLayout).removeView(this)
    }

    fun show(): IntInputBox {
        show = true
        (mActivity.window.decorView as FrameLayout).addView(this)
        return this
    }

    companion object {
        /**
         * The call order matters: activity must come before show, which reads mActivity.
         */
        fun openInputBox(activity: Activity, listener: IntInputBoxListener, initValue: Int = 0): IntInputBox {
            return IntInputBox(activity)
                    .activity(activity)
                    .intValue(initValue)
                    .listener(listener)
                    .show()
        }
    }
}

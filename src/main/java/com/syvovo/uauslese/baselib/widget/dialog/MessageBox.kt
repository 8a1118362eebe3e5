/*
 * Builds a toast-style message from a context, a text and a duration. Each private constructor
 * inflates a layout and writes the text into its customized_toasthint view. It then sets up a
 * Toast with that view, the duration and an offset from the top, and keeps the text and context.
 * show posts a short system toast through Toast.makeText using the stored context and text.
 */
package com.syvovo.uauslese.baselib.widget.dialog

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.utils.DeviceUtils

/**
 *  Description : 消息提示框
 */
class MessageBox {
    private var mToast: Toast
    private var mText: CharSequence = ""
    private var context: Context

    /**
     * Uses the customized_toast layout. The four-argument form below takes the layout id instead,
     * and that layout must contain a customized_toasthint TextView.
     */
    private constructor(context: Context, text: CharSequence, duration: Int) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.customized_toast, null)
        mToast = Toast(context)
        val displayMetrics = DeviceUtils().getDisplayMetrics(context)
        inflate.findViewById<TextView>(R.id.customized_toasthint).text = text
        mText = text
        this.context = context
        mToast.duration = duration
        // The offset is 35% of the screen height from the top. For example, a 1920 px screen gives
        // 35 * 1920 / 100 = 672 px; multiplying before the integer divide keeps the fraction from
        // truncating to zero.
        mToast.setGravity(Gravity.TOP, 0, 35 * displayMetrics.heightPixels / 100)
        mToast.view = inflate
    }

    private constructor(context: Context, text: CharSequence, duration: Int, errorLayout: Int) {
        val inflate = LayoutInflater.from(context).inflate(errorLayout, null)
        mToast = Toast(context)
        val displayMetrics = DeviceUtils().getDisplayMetrics(context)
        inflate.findViewById<TextView>(R.id.customized_toasthint).text = text
        this.context = context
        mText = text
        mToast.duration = duration
        mToast.setGravity(Gravity.TOP, 0, 35 * displayMetrics.heightPixels / 100)
        mToast.view = inflate
    }

    fun show() {
        // The duration is always LENGTH_SHORT here, whatever was passed to the factory.
        Toast.makeText(context, mText, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * successMessage uses the three-argument constructor, while failedMessage and message both
         * pass customized_toast as the layout, so all three inflate the same layout.
         */
        fun successMessage(context: Context, text: String, duration: Int): MessageBox {
            return MessageBox(context, text, duration)
        }

        fun failedMessage(context: Context, text: String, duration: Int): MessageBox {
            return MessageBox(context, text, duration, R.layout.customized_toast)
        }

        fun message(context: Context, text: String, duration: Int): MessageBox {
            return MessageBox(context, text, duration, R.layout.customized_toast)
        }
    }
}

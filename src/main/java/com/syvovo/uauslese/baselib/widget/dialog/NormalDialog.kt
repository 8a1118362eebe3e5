/*
 * Builds a modal message dialog with a title text, an optional close view and a list of
 * caller-supplied buttons. The chained setMsg, addButtons and setCancelable calls only store
 * values in fields. onCreate, which runs on the first show(), reads those fields to fill the
 * layout, so all configuration must come before show(). Button clicks dismiss the dialog, while
 * every cancel goes through one cancel listener that forwards to cancelCallback. The companion
 * factories build and show a one- or two-button dialog in a single call.
 */
package com.syvovo.uauslese.baselib.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class NormalDialog(context: Context) : Dialog(context, R.style.NormalDialogStyle) {
    var msg: String? = ""
    var cancelCallback: View.OnClickListener? = null
    var showClose: Boolean = true
    /**
     * Rows inflated by addButtons; onCreate attaches them to the container in the order they were
     * added.
     */
    val btnList: MutableList<View> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_normal, null, true) as AutoLinearLayout
        setContentView(contentView)
        contentView.findViewById<TextView>(R.id.dialog_title).text = msg
        val btnContainer = findViewById<ViewGroup>(R.id.normaldialog_contaniner)
        btnList.forEach {
            btnContainer.addView(it)
        }
        if (!showClose) {
            contentView.findViewById<View>(R.id.dialog_windowclose).visibility = View.GONE
        }
        contentView.findViewById<View>(R.id.dialog_windowclose).setOnClick {
            cancel()
        }
        // Fires for every cancel(): the back key, an outside touch, the close view and a button
        // whose listener cancels.
        setOnCancelListener {
            if (cancelCallback != null) {
                // The callback always receives the close view as its argument, whatever triggered
                // the cancel.
                cancelCallback?.onClick(contentView.findViewById<View>(R.id.dialog_windowclose))
            }
        }
    }

    /**
     * Plain setCancelable drops any stored callback, so later cancels notify no one; showClose
     * follows the flag.
     */
    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelCallback = null
        showClose = flag
    }

    /**
     * A callback is stored only when flag is true; with false, a callback stored earlier is left
     * as it was.
     */
    fun setCancelable(flag: Boolean, cancelCallback: View.OnClickListener? = null): NormalDialog {
        super.setCancelable(flag)
        if (flag) {
            this.cancelCallback = cancelCallback
        }
        showClose = flag
        return this
    }

    // Distinct JVM name avoids clashing with the generated setter of the msg property
    @JvmName("setMsg_2")
    fun setMsg(msg: String): NormalDialog {
        this.msg = msg
        return this
    }


    /**
     * 添加按钮
     */
    fun addButtons(text: String, listener: View.OnClickListener?, id: Int = 0): NormalDialog {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.layout_normaldialogbutton, null, true) as AutoLinearLayout
        contentView.findViewById<TextView>(R.id.normdialog_btn).apply {
            // The default id 0 replaces the button view's own layout id, so findViewById by that
            // id will not find it afterwards.
            this.id = id
            this.text = text
            setOnClickListener {
                // Dismissed, not cancelled: the cancelCallback is only for a cancel.
                dismiss()
                listener?.onClick(it)
            }
        }
        btnList.add(contentView)
        return this
    }

    companion object {
        fun normalChoiceDialog(
            context: Context,
            msg: String,
            okText: String,
            okPressed: View.OnClickListener,
            cancelable: Boolean = false
        ) {
            val dialog = NormalDialog(context)
            // Either setCancelable overload leaves cancelCallback null on this fresh dialog, so a
            // cancel just closes it; showClose follows cancelable.
            dialog.setMsg(msg)
                .addButtons(okText, okPressed)
                .setCancelable(cancelable)
            dialog.show()
        }

        fun normalChoiceDialog(
            context: Context,
            msg: String,
            okText: String,
            cancelText: String,
            okPressed: View.OnClickListener
        ) {
            val dialog = NormalDialog(context)
            dialog.setMsg(msg)
                .addButtons(okText, okPressed)
                .addButtons(cancelText, View.OnClickListener {
                    // cancelCallback is null after setCancelable(true), so this button only closes
                    // the dialog.
                    dialog.cancel()
                })
                .setCancelable(true)
            dialog.show()
        }

        fun normalChoiceDialog(
            context: Context,
            msg: String,
            strOK: String,
            strCancal: String,
            onOk: View.OnClickListener,
            onCancel: View.OnClickListener
        ) {
            val dialog = NormalDialog(context)
            dialog.setMsg(msg)
                .addButtons(strOK, onOk)
                .addButtons(strCancal, View.OnClickListener {
                    // onCancel becomes cancelCallback, so this button, the back key, an outside
                    // touch and the close view all reach it.
                    dialog.cancel()
                })
                .setCancelable(true, onCancel)
            dialog.show()
        }
    }
}

/*
 * Shows a full-width popup at the bottom of the screen with one text field and a send button, and
 * passes the entered text to a CallBack. show inflates the layout and sets the field's length,
 * hint and line limits. It then builds a CommonPopupWindow whose view listener wires the button,
 * the keyboard's send action and a delayed keyboard request. The button is the only path that
 * reports text: the send action just clicks it, and the button calls back and then dismisses the
 * popup.
 */
package com.syvovo.uauslese.baselib.widget.dialog

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.widget.CommonPopupWindow
import com.syvovo.uauslese.baselib.widget.ViewInterface
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 *  Description : 输入窗口,底部弹出
 */
class InputDialog {

    companion object {
        /**
         * 显示输入框
         * @param maxtextlength 限制输入框最大字数,默认1000
         * @param placeholder 输入框提示语，默认“请输入内容”
         * @param maxvisiblelines 限制输入框最大行数，默认3
         * @param callBack 回调监听
         */
        fun show(activity: Activity, callBack: CallBack, maxtextlength: Int = 1000, placeholder: String? = "请输入内容", maxvisiblelines: Int = 3) {

            val contentView: View? = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_input_layout, null)
            val inputEt: EditText = contentView!!.findViewById(R.id.layout_input_et)

            // 最大长度限值
            if (maxtextlength == 0)
                // A limit of 0 falls back to 1000 characters, the same as the default; any other
                // value goes straight into LengthFilter.
                inputEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
            else inputEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxtextlength))
            // 文本提示语
            if (placeholder.isNullOrEmpty()) inputEt.hint = "请输入内容"
            else inputEt.hint = placeholder
            // 文本限制最大行数
            if (maxvisiblelines == 0) {
                // A value of 0 means unset and gives 3 lines, so passing 0 behaves exactly like
                // the default of 3.
                inputEt.maxLines = 3
            } else {
                inputEt.maxLines = maxvisiblelines
            }

            val commonPopupWindow: CommonPopupWindow = CommonPopupWindow.Builder(activity)
                    .setView(contentView)
                    .setBackGroundLevel(1.0f)
                    .setOutsideTouchable(true)
                    .setViewOnClickListener { view, layoutResId, popupWindow ->
                        view!!.findViewById<View>(R.id.layout_input_btn).setOnClick {
                            val inputEt: EditText = view.findViewById(R.id.layout_input_et)
                            // The field is read from the popup view at click time, so the callback
                            // gets whatever is typed, possibly an empty string, before the popup
                            // is dismissed.
                            callBack.onTextCallBack(inputEt.text.toString())
                            popupWindow.dismiss()
                        }
                        view.findViewById<EditText>(R.id.layout_input_et).setOnEditorActionListener { v, actionId, event ->
                            when (actionId) {
                                EditorInfo.IME_ACTION_SEND -> {
                                    // The send key reuses the button's click handler, so both
                                    // paths report the text and dismiss the popup the same way.
                                    view.findViewById<TextView>(R.id.layout_input_btn).performClick()
                                }
                            }
                            // Returning false leaves the editor action unconsumed for every action
                            // id, including send.
                            false
                        }
                        // Focus and the soft keyboard are requested 100 ms later on the decor
                        // view's queue rather than at once, giving the popup shown below time to
                        // appear first.
                        activity.window.decorView.postDelayed({
                            view.findViewById<EditText>(R.id.layout_input_et).requestFocus()
                            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm?.showSoftInput(view.findViewById<EditText>(R.id.layout_input_et), 0)
                        }, 100)
                    }
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()

            // 避免挡住输入框
            commonPopupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            commonPopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            // The popup is anchored to the activity's content root with Gravity.BOTTOM and zero
            // offsets, so it sits flush against the bottom edge.
            commonPopupWindow.showAtLocation(activity.findViewById<ViewGroup>(android.R.id.content), Gravity.BOTTOM, 0, 0)

        }
    }

    /**
     * 文本回调
     */
    interface CallBack {
        /**
         * Called once per button press or send action with the field's text as a plain string; no
         * trimming or empty check is done first.
         */
        fun onTextCallBack(text: String)
    }

}

/*
 * Renders a filter button by inflating view_filteritem into itself and switching its arrow, text
 * colour and background between a normal look and an opened look. All visual changes go through
 * stateMapping: the constructor registers onNormal and onOpen under the two state keys. setState
 * runs the mapped callback only when the state actually changes. Both callbacks end by refreshing
 * the label, which shows currentTag when it is set and btnTag otherwise.
 */
package com.syvovo.uauslese.base.widgets.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.widget.IMultiStateView
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

class FilterButton(context: Context, attr: AttributeSet) : AutoLinearLayout(context, attr), IMultiStateView {

    companion object {
        var STATE_NORMAL = 0
        var STATE_OPENED = 1
    }

    /**
     * 正常回调
     */
    var onNormal = { _: Any? ->
        if (currentTag.isNullOrEmpty()) {
            mChild?.findViewById<TextView>(R.id.filter_tagname)?.setTextColor(Color.parseColor("#333333"))
            mChild?.findViewById<ImageView>(R.id.filter_arrow)?.setImageResource(R.mipmap.ic_arrow1)
            mChild?.findViewById<View>(R.id.base_back)?.setBackgroundResource(R.drawable.bg_item_screen_gray)
            val animator = ObjectAnimator.ofFloat(mChild?.findViewById<ImageView>(R.id.filter_arrow), "rotation", 180f, 0f);
            animator.duration = 100
            animator.start();
        } else {
            mChild?.findViewById<ImageView>(R.id.filter_arrow)?.setImageResource(R.drawable.ic_arrow1_down)
            mChild?.findViewById<TextView>(R.id.filter_tagname)?.setTextColor(Color.parseColor("#119DFC"))
            mChild?.findViewById<View>(R.id.base_back)?.setBackgroundResource(R.drawable.bg_select_screen2)
            val animator = ObjectAnimator.ofFloat(mChild?.findViewById<ImageView>(R.id.filter_arrow), "rotation", 180f, 0f)
            animator.duration = 100
            animator.start()
        }
        updateBtnText()
    }

    /**
     * Must be initialised before the init block, which fills it through configState, so it has to
     * stay declared above that block.
     */
    var stateMapping: MutableMap<Int, (arg: Any?) -> Unit> = mutableMapOf()

    /**
     * 打开回调
     */
    var onOpen = { _: Any? ->
        mChild?.findViewById<ImageView>(R.id.filter_arrow)?.setImageResource(R.drawable.ic_arrow1_down)
        mChild?.findViewById<TextView>(R.id.filter_tagname)?.setTextColor(Color.parseColor("#119DFC")) //设置文字颜色：#119DFC
        mChild?.findViewById<View>(R.id.base_back)?.setBackgroundResource(R.drawable.bg_select_screen)
        val animator = ObjectAnimator.ofFloat(mChild?.findViewById<ImageView>(R.id.filter_arrow), "rotation", 0f, 180f);
        animator.duration = 100
        animator.start();
        updateBtnText()
    }

    /**
     * When empty, the label falls back to btnTag and onNormal uses the plain style.
     */
    var currentTag: String = ""
    var btnTag: String = "Unknown"

    var arglist: MutableMap<String, Any> = mutableMapOf()
    /**
     * Starts at STATE_NORMAL without running onNormal, so the first look is the inflated layout's
     * own, and setState(STATE_NORMAL) right after construction does nothing.
     */
    var mState = STATE_NORMAL

    //子View
    var mChild: View?


    init {
        mChild = LayoutInflater.from(context).inflate(R.layout.view_filteritem, null, true)
        addView(mChild)
        // The callbacks are only registered here, not run, and they read mChild only when invoked.
        configState(STATE_NORMAL, onNormal)
        configState(STATE_OPENED, onOpen)
    }


    /**
     * Ignores a request for the current state. A state with no mapping runs no callback but is
     * still stored in mState.
     */
    override fun setState(state: Int) {
        if (state == this.mState)
            return
        stateMapping[state]?.apply {
            invoke(null)
        }
        mState = state
    }


    /**
     * Replaces any earlier callback for the same state.
     */
    override fun configState(state: Int, callback: (arg: Any?) -> Unit) {
        stateMapping[state] = callback
    }


    /**
     * Updates only the label; colours change on the next setState call.
     */
    fun setExtraText(tag: String) {
        currentTag = tag
        updateBtnText()
    }

    fun setBttnText(tag: String) {
        btnTag = tag
        updateBtnText()
    }

    /**
     * For example, btnTag "Price" with an empty currentTag shows "Price", and after
     * setExtraText("Low") it shows "Low".
     */
    private fun updateBtnText() {
        mChild?.findViewById<TextView>(R.id.filter_tagname)?.setText(
                if (currentTag.isNullOrEmpty()) btnTag
                else currentTag
        )
    }

    val btnState: Int
        get() = mState
}

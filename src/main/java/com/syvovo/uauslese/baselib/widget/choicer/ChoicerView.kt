/*
 * Full-screen sheet laid over the current activity's decor view, hosting the fragment its
 * ChoicerViewAdapter supplies. setAdapter must run first so the adapter can call back into this
 * view. notifyViewChanged then attaches the view and adds the fragment into businesscontainer, and
 * dismiss undoes both and drops the adapter.
 */
package com.syvovo.uauslese.baselib.widget.choicer

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoRelativeLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class ChoicerView internal constructor(context: Context) : AutoRelativeLayout(context) {
    private var activity: FragmentActivity? = null
    private var adapter: ChoicerViewAdapter? = null

    /**
     * Both the close control and the sheet area dismiss, which tears down the fragment too.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_choicesheet, this, true)
        findViewById<View>(R.id.choice_sheet_close).setOnClick {
            dismiss()
        }

        findViewById<View>(R.id.choice_sheet).setOnClick {
            dismiss()
        }
    }


    fun setAdapter(adapter: ChoicerViewAdapter): ChoicerView {
        this.adapter = adapter
        adapter.bindChoiceView(this)
        return this
    }

    internal fun notifyViewChanged() {
        // The activity is kept so dismiss uses the same fragment manager and decor view.
        activity = AppUtils.enhancedActivityLifeCallback.currentActivity as FragmentActivity
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val decorView = activity!!.window.decorView as FrameLayout
        decorView.addView(this)
        activity!!.supportFragmentManager.beginTransaction()
                .add(R.id.businesscontainer, adapter!!.getFragment())
                .commit()
    }

    internal fun dismiss() {
        adapter?.destory = true
        // A second dismiss finds the adapter cleared below and does nothing.
        if (adapter == null) {
            return
        }
        // commitNow removes the fragment synchronously, before the view holding its container
        // leaves the decor view.
        activity!!.supportFragmentManager.beginTransaction()
                .detach(adapter!!.getFragment())
                .remove(adapter!!.getFragment())
                .commitNow()

        val decorView = activity!!.window.decorView as FrameLayout
        decorView.removeView(this)
        this.adapter = null
    }
}

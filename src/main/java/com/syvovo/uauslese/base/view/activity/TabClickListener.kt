/*
 * On a section-tab click, it updates the tab views and then posts a TabScrollRunnable to the
 * detail scroll view, so the scroll runs after this click handling.
 */
package com.syvovo.uauslese.base.view.activity

import android.support.v4.widget.NestedScrollView
import android.view.View

import com.syvovo.uauslese.base.R

class TabClickListener(val activity:InfoDetailActivity) : View.OnClickListener{
    override fun onClick(v: View) {

        activity.initTabView(v.id)
        activity.findViewById<NestedScrollView>(R.id.activity_good_detail_scrollView).post(TabScrollRunnable(this,v))
    }
}

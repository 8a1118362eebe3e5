/*
 * Scrolls the goods-detail scroll view to the section that belongs to the clicked tab. The views
 * are found through the listener's activity, and the section is chosen by the clicked view's id.
 */
package com.syvovo.uauslese.base.view.activity

import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R

class TabScrollRunnable (private val listener: TabClickListener, private val view: View) : Runnable{
    override fun run() {
        // scroll to 170px above the title of the section belonging to the clicked tab
        var top: Int = when (view.id) {
            // The first tab layout always goes back to the very top.
            R.id.activity_good_detail_title_layout1 -> 0
            R.id.activity_good_detail_title_layout2 -> {
                val detail = listener.activity.findViewById<View>(R.id.activity_good_detail_img_title)
                // Worked example: if the title's top is 900 px, the target is 730. The top is
                // relative to the title's parent and is read when the posted runnable runs.
                detail.top -170
            }
            R.id.activity_good_detail_title_layout3 -> {
                val list = listener.activity.findViewById<TextView>(R.id.activity_good_detail_img_list_title)
                list.top -170
            }
            R.id.activity_good_detail_title_layout4 -> {
                val recommdation = listener.activity.findViewById<View>(R.id.activity_good_detail_recommended_list_title)
                recommdation.top -170
            }
            else -> {
                // Any id that is not one of the four title layouts also scrolls to the top.
                0
            }
        }
        // Only the vertical offset changes; x stays at 0.
        listener.activity.findViewById<NestedScrollView>(R.id.activity_good_detail_scrollView).scrollTo(0,top)
    }
}

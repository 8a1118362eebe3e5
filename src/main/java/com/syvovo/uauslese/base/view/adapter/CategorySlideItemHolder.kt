/*
 * Binds one filter label to a tappable text cell whose look follows the label's isSelected flag.
 * bindData stores the bean and paints it, and each tap flips the flag on the bean itself and then
 * repaints.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class CategorySlideItemHolder(var view: View) : RecyclerView.ViewHolder(view) {
    lateinit var data: DicFilterlabelsBean
    fun bindData(data: DicFilterlabelsBean) {
        this.data = data
        val title: TextView = view.findViewById(R.id.filter_slideitemname)
        title.text=data.filterlabelname
        setBttnState()
        view.setOnClick {
            // Keeping the choice on the bean, not in the view, preserves it when the cell is
            // recycled and lets the block adapter's reset and flush see it.
            this.data.isSelected=!this.data.isSelected
            setBttnState()
        }

    }

    private fun setBttnState() {
        val textView = view.findViewById<TextView>(R.id.filter_slideitemname)
        if (data.isSelected) {
            textView.setBackgroundResource(R.drawable.bg_screen_item)
            textView.setTextColor(AppUtils.app.resources.getColor(R.color.CLR02))
        } else {
            textView.setBackgroundResource(R.drawable.bg_item_screen_gray)
            textView.setTextColor(AppUtils.app.resources.getColor(R.color.CLR07))
        }
    }
}

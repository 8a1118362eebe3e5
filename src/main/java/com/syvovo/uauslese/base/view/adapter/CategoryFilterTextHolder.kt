/*
 * Shows one filter label with its selection look and toggles it on tap. The toggle mutates the
 * bean owned by CategoryFilterTextAdapter, so the state survives rebinding and is what flush later
 * reports.
 */
package com.syvovo.uauslese.base.view.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class CategoryFilterTextHolder(val view: View) : RecyclerView.ViewHolder(view) {
    lateinit var mData: DicFilterlabelsBean
    lateinit var mAdapter: CategoryFilterTextAdapter

    /**
     * Called on every bind, so the click listener set below replaces the one from the previously
     * bound item.
     */
    fun setData(data: DicFilterlabelsBean, adapter: CategoryFilterTextAdapter) {
        mData = data
        mAdapter = adapter
        setState()

        view.setOnClick {
            mData.isSelected = !mData.isSelected
            setState()
        }
    }

    /**
     * Both the text color and the check icon follow isSelected. Selected gives blue text and a
     * visible icon; unselected gives grey text and a gone icon.
     */
    private fun setState() {
        view.findViewById<TextView>(R.id.filter_text).text = mData.filterlabelname

        if (mData.isSelected.not()) {
            view.findViewById<TextView>(R.id.filter_text).setTextColor(Color.parseColor("#333333"))
        } else {
            view.findViewById<TextView>(R.id.filter_text).setTextColor(Color.parseColor("#119DFC"))
        }

        if(mData.isSelected) {
            view.findViewById<ImageView>(R.id.filter_pitch).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.filter_pitch).visibility = View.GONE
        }
    }

}

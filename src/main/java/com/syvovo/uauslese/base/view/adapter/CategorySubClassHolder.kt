/*
 * Binds one category item to a row: the name text, a selected or unselected style, and a click
 * handler that passes the item to the switcher. Each branch sets colour, typeface and marker
 * visibility, so a recycled row never keeps the previous item's look.
 */
package com.syvovo.uauslese.base.view.adapter

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class CategorySubClassHolder(
        val mView: View,
        val cateSwitcher: CategorySubClassSwitcher
) : RecyclerView.ViewHolder(mView) {
    fun bindData(data: CategoryItemBean) {
        mView.findViewById<TextView>(R.id.tv_subclass_name).text = data.categoryName
        // Selected rows use CLR02, bold text and a visible marker; all others use CLR07, normal
        // text and a hidden marker.
        if (data.isSelected) {
            mView.findViewById<TextView>(R.id.tv_subclass_name).setTextColor(AppUtils.app.resources.getColor(R.color.CLR02))
            mView.findViewById<TextView>(R.id.tv_subclass_name).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            mView.findViewById<View>(R.id.view_select_subclass).visibility = View.VISIBLE
        } else {
            mView.findViewById<TextView>(R.id.tv_subclass_name).setTextColor(AppUtils.app.resources.getColor(R.color.CLR07))
            mView.findViewById<TextView>(R.id.tv_subclass_name).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            mView.findViewById<View>(R.id.view_select_subclass).visibility = View.GONE
        }
        // The listener is replaced on every bind, so the captured item always matches the data now
        // bound to this row.
        mView.setOnClick { cateSwitcher.onCategorySwitched(data) }
    }
}

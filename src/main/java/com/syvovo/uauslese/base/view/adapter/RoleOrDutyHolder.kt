/*
 * Finds the name text, selected marker and divider of an item_role row once; the !! on each lookup
 * makes a layout missing any id fail at construction.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R

class RoleOrDutyHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val role_name = view.findViewById<TextView>(R.id.tv_role)!!
    val isSelected =view.findViewById<ImageView>(R.id.isselected)!!
    val divide_line = view.findViewById<View>(R.id.divide_line)!!
}

/*
 * Lists activity messages in a RecyclerView, filling each row's title, time and text from the
 * shared list. A tap on a row is reported through ActivityOnclickListener.jump with that item's
 * href and msgId. The list is held by reference, so changes to it need a notify call to appear.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.ActivityMsgContent
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class ActivityMsgAdpter(val context: Context?, val list: ArrayList<ActivityMsgContent>, val listener: ActivityOnclickListener) : RecyclerView.Adapter<ActivityMsgHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityMsgHolder {
        // With a null parent, the layout's own root layout params are not applied to the row.
        val view = View.inflate(context, R.layout.item_activitymsg, null)
        return ActivityMsgHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ActivityMsgHolder, position: Int) {
        holder.title.text = list[position].msgTitle
        holder.time.text = list[position].msgTime
        holder.content.text = list[position].msgText
        holder.itemView.setOnClick {
            // The click reads the list at the position captured when this row was bound.
            listener.jump(list[position].href, list[position].msgId)
        }
    }
}

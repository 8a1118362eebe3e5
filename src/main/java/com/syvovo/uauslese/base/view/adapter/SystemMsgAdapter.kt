/*
 * Binds each SystemMsg to an inflated row and passes row taps on to the listener. The listener
 * owns the list and its updates, and the adapter changes no state itself. A tap on the row body
 * reports state 1 for a message still at state 0, then routes its href. The delete button reports
 * only the id.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.SystemMsg
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * One system message per row: an unread one is marked read when tapped, and its link is opened;
 * the delete button removes it.
 */
class SystemMsgAdapter(val context: Context?, private val list: ArrayList<SystemMsg>, val listener: SystemItemUpdateStateListener) : RecyclerView.Adapter<SystemMsgAdapter.SystemMsgHolder>() {

    class SystemMsgHolder(view: View) : RecyclerView.ViewHolder(view) {
        val typeText = view.findViewById<TextView>(R.id.msg_type_text)
        val title = view.findViewById<TextView>(R.id.msg_title)
        val time = view.findViewById<TextView>(R.id.msg_time)
        val unread = view.findViewById<View>(R.id.msg_unread)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SystemMsgHolder {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // the RecyclerView.
        return SystemMsgHolder(View.inflate(context, R.layout.item_system_msg, null))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: SystemMsgHolder, position: Int) {
        val msg = list[position]
        holder.typeText.text = msg.msgTypeText
        holder.title.text = msg.msgTitle
        holder.time.text = msg.msgTime
        // The unread dot shows only for state 0; any other state value hides it.
        holder.unread.visibility = if (msg.msgState == 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<View>(R.id.msg_baseview).setOnClick {
            // mMsgId must be non-null, or the !! throws on tap. The read report is made before the
            // link is opened.
            if (msg.msgState == 0) listener.onUpdateClicked(1, msg.mMsgId!!)
            // Routing needs context to be an Activity. A message with an empty or null href only
            // reports its state.
            if (!TextUtils.isEmpty(msg.href)) RouterUtils.execUrl(context as Activity, msg.href)
        }
        holder.itemView.findViewById<View>(R.id.msg_delete).setOnClick {
            // The id goes to the listener unchanged; removing the row and notifying the adapter is
            // left to it.
            listener.onDeletedClicked(msg.mMsgId!!)
        }
    }
}

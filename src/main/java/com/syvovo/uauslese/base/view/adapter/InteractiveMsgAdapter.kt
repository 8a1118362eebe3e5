/*
 * Binds a list of interaction messages into RecyclerView rows inflated from item_interaction_msg
 * and fills the views that InteractiveMsgHolder caches. Which parts of a row are shown depends on
 * msgType. A tap on the row body passes the entry's href to RouterUtils.execUrl, and a tap on the
 * delete view sends the entry's msgId to the supplied listener.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.syvovo.uauslese.baselib.entity.businessbean.InteractiveMsgBean
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * onClick receives onDeletedClicked calls for delete taps. The context is cast to Activity when a
 * row body is tapped.
 */
class InteractiveMsgAdapter(val context : Context?, private val list: ArrayList<InteractiveMsgBean>?, val onClick: InteractMsgListener) : RecyclerView.Adapter<InteractiveMsgHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InteractiveMsgHolder {
        val view = View.inflate(context, com.syvovo.uauslese.base.R.layout.item_interaction_msg, null)
        return InteractiveMsgHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list is treated as empty, so no rows are created.
        return if (list != null) list.size else 0
    }

    override fun onBindViewHolder(holder: InteractiveMsgHolder, position: Int) {

        // Without an avatar URL, the row falls back to the local user_icon image.
        if (list!!.get(position).interactiveImage != null) {
            holder.interactiveImage.setImageURI(list.get(position).interactiveImage)
        } else {
            holder.interactiveImage.setActualImageResource(com.syvovo.uauslese.base.R.mipmap.user_icon)
        }

        // TextUtils.isEmpty is true for both null and "", and in either case only interactiveName
        // is shown. Otherwise the two are joined with a hyphen, so name A and company B give
        // "A-B".
        if (TextUtils.isEmpty(list.get(position).interactiveCompanyName)) {
            holder.interactiveNameAndCompany.text = list.get(position).interactiveName
        } else {
            holder.interactiveNameAndCompany.text = list.get(position).interactiveName + "-" + list.get(position).interactiveCompanyName
        }
        holder.msgTypeText.text = list.get(position).msgTypeText
        holder.msgTime.text = list.get(position).msgTime

        var commentDesc = list.get(position).commentDesc

        // The comment line is shown only when commentDesc is non-empty and msgType is in the range
        // 6 to 7. In every other case it is hidden with GONE, so it takes no space.
        if (commentDesc == null || commentDesc.length == 0) {
            holder.commentDesc.visibility = View.GONE
        } else {
            var msgType = list.get(position).msgType
            if (6 <= msgType && 7 >= msgType ){
                holder.commentDesc.visibility = View.VISIBLE
                holder.commentDesc.text = list.get(position).commentDesc
            }else {
                holder.commentDesc.visibility = View.GONE
            }
        }

        // Types 7 and 8 show msgText, and every other type shows msgImage. INVISIBLE keeps the
        // image's space reserved. For example, type 7 with a comment shows the comment and text,
        // type 6 shows the comment and image, and type 8 shows text with no comment.
        if (list.get(position).msgType == 7 || list.get(position).msgType == 8) {
            holder.msgImage.visibility = View.INVISIBLE
            holder.msgText.visibility = View.VISIBLE
            holder.msgText.text = list.get(position).msgText
        } else {
            holder.msgText.visibility = View.GONE
            holder.msgImage.visibility = View.VISIBLE
            holder.msgImage.setImageURI(list.get(position).msgImage)
        }
        // The lambda reads the entry at the position that was current when the row was bound.
        holder.itemView.findViewById<View>(com.syvovo.uauslese.base.R.id.msg_baseview).setOnClick {
            RouterUtils.execUrl(context as Activity, list.get(position).href!!)
        }

        // The adapter only reports the msgId and does not remove the entry from its own list.
        holder.itemView.findViewById<View>(com.syvovo.uauslese.base.R.id.msg_delete).setOnClick {
            onClick.onDeletedClicked(list.get(position).msgId!!)
        }
    }
}

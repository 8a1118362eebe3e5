/*
 * Looks up the row views of an interaction message item once, when the holder is created.
 * InteractiveMsgAdapter's binding then writes avatar, name, type, time, image, text and comment
 * values straight into these fields instead of searching the item view on each bind.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R

class InteractiveMsgHolder(val view : View) : RecyclerView.ViewHolder(view) {

    val interactiveImage = view.findViewById<SimpleDraweeView>(R.id.msg_user_img)
    val interactiveNameAndCompany = view.findViewById<TextView>(R.id.msg_interactivename_compannyname)
    val msgTypeText = view.findViewById<TextView>(R.id.msg_type_text)
    val msgTime = view.findViewById<TextView>(R.id.msg_time)
    val msgImage = view.findViewById<SimpleDraweeView>(R.id.msg_img)
    val msgText = view.findViewById<TextView>(R.id.msg_mcontent)
    val commentDesc = view.findViewById<TextView>(R.id.msg_comment)

}

/*
 * Holds the title, time and content text views of one message row, looked up once when the holder
 * is built.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R

class ActivityMsgHolder(val view: View) : RecyclerView.ViewHolder(view){
    val title = view.findViewById<TextView>(R.id.msg_title)
    val time = view.findViewById<TextView>(R.id.msg_time)
    val content = view.findViewById<TextView>(R.id.msg_content)
}

/*
 * Binds each comment record into a row of the comment list on InfoDetailActivity and sends row
 * taps back to that activity's presenter. convert fills in the avatar, the texts, the like state
 * and an optional quoted parent comment. It then wires the like button and the delete-or-reply
 * button, and each of them first sends a user who is not logged in to LoginActivity. The separate
 * list parameter is used only to find the last row, so it should hold the same entries in the same
 * order as the adapter data.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.CommentBean
import com.syvovo.uauslese.baselib.widget.dialog.InputDialog
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

class CommentsListAdapter(private val activity: InfoDetailActivity, private val list: ArrayList<CommentBean>, context: Context?, layoutId: Int, data: MutableList<CommentBean>) : CommonAdapter<CommentBean>(context, layoutId, data) {
    override fun convert(holder: ViewHolder?, t: CommentBean?, position: Int) {
        // The last comment has no separator line
        if (t == list[list.size - 1]) {
            holder?.setVisible(R.id.item_recall_line, false)
        } else {
            holder?.setVisible(R.id.item_recall_line, true)
        }

        holder?.getView<SimpleDraweeView>(R.id.item_icon_img)?.setImageURI(t?.registerImage)

        holder?.setText(R.id.item_beingComment_tv, t?.observer)

        holder?.setText(R.id.item_commentContent_tv, t?.commentContent)

        holder?.setText(R.id.item_commentTime_tv, t?.commentTime)

        holder?.setText(R.id.item_thumbNumber_tv, t?.thumbNumber)

        // A clicked value of "1" marks a comment this user already liked.
        holder?.setImageResource(R.id.item_like_btn, if (t?.clicked == "1") R.mipmap.ic_like else R.mipmap.ic_like_none)

        // One button serves two roles: it deletes the user's own comment ("1") and replies to
        // anyone else's.
        holder?.setText(R.id.item_del_or_recall_btn, activity.getString(if (t?.isMyComment == "1") R.string.info_detele else R.string.info_reply))

        // Both branches set visibility so that a reused row never keeps the quoted-parent block of
        // an earlier item.
        if (t?.parent != null) {
            holder?.setVisible(R.id.item_recall_layout, true)
            holder?.setText(R.id.item_recall_name_tv, t.parent!!.observer)
            holder?.setText(R.id.item_recall_content_tv, t.parent!!.commentContent)
        } else {
            holder?.setVisible(R.id.item_recall_layout, false)
        }

        holder?.setOnClickListener(R.id.item_like_btn, View.OnClickListener {
            if (activity.isNotLogin()) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                // An already liked comment only gets a toast, and no request is sent.
                if (t?.clicked == "1") {
                    MessageBox.message(activity, activity.getString(R.string.info_toast_like), Toast.LENGTH_SHORT).show()
                } else {
                    activity.mPresenter?.clickInfoRecomment(t?.commentId!!)
                }
            }
        })

        holder?.setOnClickListener(R.id.item_del_or_recall_btn, View.OnClickListener {
            if (activity.isNotLogin()) {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            } else {
                if (t?.isMyComment == "1") {
                    activity.mPresenter?.delInfoRecomment(t?.commentId!!)
                } else {
                    // A reply is saved under activity.bean's suppliesId with this comment's id as
                    // its parent, and empty input only shows the hint.
                    InputDialog.show(activity, object : InputDialog.CallBack {
                        override fun onTextCallBack(text: String) {
                            if (text.isEmpty()) {
                                MessageBox.message(activity, activity.getString(R.string.info_input_hint), Toast.LENGTH_SHORT).show()
                            } else {
                                activity.mPresenter?.saveInfoRecomment(activity.bean?.suppliesId!!, text, t?.commentId!!)
                            }
                        }
                    })
                }
            }
        })
    }
}

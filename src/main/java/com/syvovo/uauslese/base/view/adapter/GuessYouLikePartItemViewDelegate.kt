/*
 * Renders the home page's "guess you like" component inside a multi-type list. isForViewType
 * claims components whose componentType equals HomeInfoBean.guessYouLikePart. convert hides the
 * section when there are no entries. Otherwise it gives the inner RecyclerView a vertical layout
 * manager and a new CommonAdapter on each bind. That adapter draws each UserGuessInfo in either
 * price mode or name mode, rebuilds its two tag rows, and routes a tap on the item to its linkUrl.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.entity.businessbean.UserGuessInfo
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoFlexboxLayout

class GuessYouLikePartItemViewDelegate(var activity: Activity) : ItemViewDelegate<HomePageComponentVMS> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_home_guess_you_like
    }

    override fun isForViewType(item: HomePageComponentVMS?, position: Int): Boolean {
        return HomeInfoBean.guessYouLikePart == item?.componentType
    }

    override fun convert(holder: ViewHolder?, t: HomePageComponentVMS?, position: Int) {
        // A null or empty list hides the section and returns early. Because holders are reused,
        // the section must be made visible again on every non-empty bind.
        if (t?.userGuessInfoList == null || t?.userGuessInfoList?.size!! <= 0) {
            holder?.setVisible(R.id.fragment_home_guess_layout, false)
            return
        }
        holder?.setVisible(R.id.fragment_home_guess_layout, true)
        // A new layout manager and a new adapter replace the previous ones on every bind, so the
        // inner list always reflects this component's entries.
        holder?.getView<RecyclerView>(R.id.fragment_home_guess_list)?.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        holder?.getView<RecyclerView>(R.id.fragment_home_guess_list)?.adapter = object : CommonAdapter<UserGuessInfo>(activity, R.layout.fragment_home_item_guess, t?.userGuessInfoList) {
            override fun convert(holder: ViewHolder?, t: UserGuessInfo?, position: Int) {
                // Type "0" is price mode: the sell price gets a ¥ prefix (sellPrice "99" shows
                // "¥99") and the original price is shown struck through. Any other type shows the
                // sell price without a prefix, along with the name.
                if (t?.type == "0") {
                    holder?.setVisible(R.id.fragment_home_item_guess_originPrice, true)
                    holder?.setVisible(R.id.fragment_home_item_guess_name, false)
                    holder?.setText(R.id.fragment_home_item_guess_sellPrice, "¥" + t?.sellPrice)
                    if (t?.originPrice != null && !t?.originPrice.isNullOrEmpty()) {
                        // strike through the original price
                        holder!!.getView<TextView>(R.id.fragment_home_item_guess_originPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        holder?.setText(R.id.fragment_home_item_guess_originPrice, "¥" + t?.originPrice)
                    } else {
                        holder?.setVisible(R.id.fragment_home_item_guess_originPrice, false)
                    }
                } else {
                    holder?.setVisible(R.id.fragment_home_item_guess_originPrice, false)
                    holder?.setVisible(R.id.fragment_home_item_guess_name, true)
                    holder?.setText(R.id.fragment_home_item_guess_sellPrice, t?.sellPrice)
                    holder?.setText(R.id.fragment_home_item_guess_name, t?.name)
                }
                holder?.setText(R.id.fragment_home_item_guess_title, t?.title)
                holder?.setText(R.id.fragment_home_item_guess_sub_title, t?.desc)
                holder?.setText(R.id.fragment_home_item_guess_browse_num, t?.browsenum.toString())
                val mImageView = holder?.getView<SimpleDraweeView>(R.id.fragment_home_item_guess_img)
                mImageView?.setImageURI(t?.image)
                val mTagLayout = holder?.getView<AutoFlexboxLayout>(R.id.fragment_home_item_guess_tag)
                // The tag container is cleared before refilling. Reused holders would otherwise
                // pile up tags from earlier items.
                mTagLayout?.removeAllViews()
                // tag must be non-null or this throws. Empty labels are skipped, so they add no
                // chip.
                for (label in t?.tag!!) {
                    if (!TextUtils.isEmpty(label)) {
                        val tagView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_guess_tag, null) as LinearLayout
                        val tagTv = tagView.findViewById<TextView>(R.id.fragment_home_guess_tag_tv)
                        tagTv.setText(label)
                        holder?.getView<AutoFlexboxLayout>(R.id.fragment_home_item_guess_tag)?.addView(tagView)
                    }
                }
                holder?.getView<AutoFlexboxLayout>(R.id.home_guess_item_bottomtags)?.removeAllViews()
                // The bottom label row is hidden when customLabelList is null or empty, and is
                // shown otherwise.
                holder?.getView<AutoFlexboxLayout>(R.id.home_guess_item_bottomtags)?.visibility = if (t?.customLabelList.isNullOrEmpty()) View.GONE else View.VISIBLE

                // This null check guards the non-null assertion in the loop below.
                if (t?.customLabelList != null) {
                    for (label in t?.customLabelList!!) {
                        if (!TextUtils.isEmpty(label)) {
                            val tagView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_guess_bottomtag, null) as LinearLayout
                            val tagTv = tagView.findViewById<TextView>(R.id.fragment_home_guess_tag_tv)
                            tagTv.setText(label)
                            holder?.getView<AutoFlexboxLayout>(R.id.home_guess_item_bottomtags)?.addView(tagView)
                        }
                    }
                }
                // The listener is set again on every bind, so a tap routes the linkUrl of the
                // entry currently bound to this holder.
                holder?.setOnClickListener(R.id.fragment_home_item_guess, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        RouterUtils.execUrl(activity, t?.linkUrl)
                    }
                })
            }
        }
    }
}

/*
 * Binds each Good in a recommended-goods list into a card row inside GoodDetailActivity and makes
 * a tap on the card open GoodDetailActivity for that good. convert fills the price, title, image
 * and two tag rows. Rows are recycled, so it clears each tag container before adding the current
 * good's tags. GoodClickListener keeps the adapter so it can reach the adapter's activity and
 * start the detail screen.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.common.Constant
import com.syvovo.uauslese.baselib.entity.businessbean.Good
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendedBean
import com.syvovo.uauslese.baselib.widget.autolayout.AutoFlexboxLayout

/**
 * The activity is used both as the context for inflating tag views and as the caller that starts
 * the detail screen; layoutId is the row layout handed to CommonAdapter.
 */
class RecommendedGoodAdapter(activity: GoodDetailActivity, recommendedBean: RecommendedBean, context: Context, layoutId: Int, data: MutableList<Good>?) : CommonAdapter<Good>(context, layoutId, data) {
    private val activity: GoodDetailActivity
    private val recommendedBean: RecommendedBean

    /**
     * A new listener is built on every bind, capturing the good bound at that moment.
     */
    class GoodClickListener(adapter: RecommendedGoodAdapter, good: Good?) : View.OnClickListener {
        private val good: Good?
        private val adapter: RecommendedGoodAdapter
        override fun onClick(v: View) {
            // The Intent names GoodDetailActivity directly, so the target is chosen by class, not
            // by the URI scheme.
            val intent = Intent(adapter.activity, GoodDetailActivity::class.java)
            // GoodDetailActivity reads the commodity from its launching URI.
            intent.data = Uri.parse("yplpjingpin://commoditydetail?goodInfoId=" + good?.goodsinfoid)
            // A null good puts a null goodsinfoid extra.
            intent.putExtra(Constant.intent_good_detail, good?.goodsinfoid)
            adapter.activity.startActivity(intent)
        }

        init {
            this.adapter = adapter
            this.good = good
        }
    }

    /**
     * Binds one row; with a null holder nothing is drawn. The sell price is prefixed with ¥, so a
     * sellPrice of 99.00 shows as ¥99.00.
     */
    override fun convert(holder: ViewHolder?, t: Good?, position: Int) {
        if (holder != null) {
            // The original price starts hidden and is shown again below only when originPrice is
            // non-empty.
            holder.setVisible(R.id.fragment_home_item_guess_originPrice, false)
        }
        if (holder != null) {
            holder.setVisible(R.id.fragment_home_item_guess_name, false)
        }
        if (holder != null) {
            holder.setText(R.id.fragment_home_item_guess_sellPrice, "¥" + t?.sellPrice)
        }
        if (t?.originPrice.isNullOrEmpty()) {
            if (holder != null) {
                holder.setVisible(R.id.fragment_home_item_guess_originPrice, false)
            }
        } else {
            // Assigning flags replaces every paint flag, leaving only strike-through and
            // anti-aliasing on the original-price text.
            val paint = holder?.getView<TextView>(R.id.fragment_home_item_guess_originPrice)!!.paint
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            if (holder != null) {
                holder.setText(R.id.fragment_home_item_guess_originPrice, "¥" + t?.originPrice)
                holder.setVisible(R.id.fragment_home_item_guess_originPrice, true)
            }
        }
        if (holder != null) {
            holder.setText(R.id.fragment_home_item_guess_title, t?.goodsName)
        }
        if (holder != null) {
            holder.setText(R.id.fragment_home_item_guess_sub_title, t?.goodsDesc)
        }
        if (holder != null) {
            holder.setText(R.id.fragment_home_item_guess_browse_num, t?.browseNum)
        }
        if (holder != null) {
            val img = holder.getView<SimpleDraweeView?>(R.id.fragment_home_item_guess_img)
            img?.setImageURI(t?.baseImage)
        }
        // A recycled holder still shows the previous good's tags, so the container is emptied
        // first.
        if (holder != null) {
            val tagLayout = holder.getView<AutoFlexboxLayout?>(R.id.fragment_home_item_guess_tag)
            tagLayout?.removeAllViews()
        }
        // If goodsLabels is null, the !! throws and the catch swallows it, so the row gets no top
        // tags.
        try {
            for (label in t?.goodsLabels!!) {
                val tagView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_guess_tag, null)
                        as LinearLayout
                val textView = tagView.findViewById<TextView>(R.id.fragment_home_guess_tag_tv)
                textView.text = label.goodsLabelName
                if (holder != null) {
                    val tagLayout = holder.getView<AutoFlexboxLayout?>(R.id.fragment_home_item_guess_tag)
                    tagLayout?.addView(tagView)
                }
            }
        } catch (e: Exception) {
        }
        if (holder != null) {
            val bottomTagLayout = holder.getView<AutoFlexboxLayout?>(R.id.home_guess_item_bottomtags)
            bottomTagLayout?.removeAllViews()
        }
        if (holder != null) {
            val bottomTagLayout = holder.getView<AutoFlexboxLayout?>(R.id.home_guess_item_bottomtags)
            // The bottom tag row is GONE when customLabelList is null or empty, so it takes no
            // space.
            bottomTagLayout?.visibility = if (t?.customLabelList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Bottom tags use a null check where the top tags rely on the caught exception.
        if (t?.customLabelList != null) {
            for (label in t?.customLabelList!!) {
                val tagView = LayoutInflater.from(activity).inflate(R.layout.fragment_home_guess_bottomtag, null)
                        as LinearLayout
                val textView = tagView.findViewById<TextView>(R.id.fragment_home_guess_tag_tv)
                textView.text = label
                if (holder != null) {
                    val bottomTagLayout = holder.getView<AutoFlexboxLayout?>(R.id.home_guess_item_bottomtags)
                    bottomTagLayout?.addView(tagView)
                }
            }
        }
        // Replacing the listener on each bind keeps a recycled row from opening the good it showed
        // before.
        if (holder != null) holder.setOnClickListener(R.id.fragment_home_item_guess, GoodClickListener(this, t))
    }

    /**
     * GoodClickListener reads the stored activity through adapter.activity, which a nested class
     * may access even though it is private.
     */
    init {
        this.activity = activity
        this.recommendedBean = recommendedBean
    }
}

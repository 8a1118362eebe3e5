/*
 * Binds each RecommendBean into a recommendation card: price, company, title, content, browse
 * count and image, then two rows of tag views, then a click handler. The activity supplies the
 * inflater context and goes to RecommendClickListener. Both tag containers are emptied before
 * refilling, because a reused row still holds the tags of the item it showed before.
 */
package com.syvovo.uauslese.base.view.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendBean
import com.syvovo.uauslese.baselib.widget.autolayout.AutoFlexboxLayout

class RecommendedListAdapter( val activity:InfoDetailActivity, private val recommendList:ArrayList<RecommendBean>, context: Context, layout: Int, list: List<RecommendBean>) : CommonAdapter<RecommendBean>(context, layout, list) {
    /**
     * holder and t are nullable; every call uses safe calls, so a null holder binds nothing and a
     * null t passes nulls to the setters.
     */
    override fun convert(holder: ViewHolder?, t: RecommendBean?, position: Int) {
        // On every card the original price is hidden and the name is shown.
        holder?.setVisible(R.id.fragment_home_item_guess_originPrice,false)
        holder?.setVisible(R.id.fragment_home_item_guess_name,true)
        holder?.setText(R.id.fragment_home_item_guess_sellPrice,t?.price)
        holder?.setText(R.id.fragment_home_item_guess_name,t?.companyName)
        holder?.setText(R.id.fragment_home_item_guess_title,t?.informationTitle)
        holder?.setText(R.id.fragment_home_item_guess_sub_title,t?.informationContent)
        holder?.setText(R.id.fragment_home_item_guess_browse_num,t?.browseNumber)
        holder?.getView<SimpleDraweeView>(R.id.fragment_home_item_guess_img)?.setImageURI(t?.informationFigureUrl)
        // Without this, a recycled row would keep the previous item's labels as well as the new
        // ones.
        holder?.getView<AutoFlexboxLayout>(R.id.fragment_home_item_guess_tag)?.removeAllViews()
        val labels = t?.labels
        // A null or empty list leaves the container empty, but unlike the bottom row it stays
        // visible.
        if (labels != null && labels.size > 0) {
            for (label in labels) {
                // One view is inflated for each label, with no parent, and is then added to the
                // container.
                val inflate = LayoutInflater.from(activity).inflate(R.layout.fragment_home_guess_tag, null ) as LinearLayout
                val findViewById = inflate.findViewById<TextView>(R.id.fragment_home_guess_tag_tv)
                findViewById.text = label.operationLabelName
                holder?.getView<AutoFlexboxLayout>(R.id.fragment_home_item_guess_tag)?.addView(inflate)
            }
        }
        holder?.getView<AutoFlexboxLayout>(R.id.home_guess_item_bottomtags)?.removeAllViews()
        // Two custom labels make the row visible with two children; a null or empty list hides it.
        holder?.getView<AutoFlexboxLayout>(R.id.home_guess_item_bottomtags)?.visibility = if( t?.customLabelList.isNullOrEmpty()) View.GONE else View.VISIBLE
        t?.customLabelList?.forEach{
            val inflate  = LayoutInflater.from(activity).inflate(R.layout.fragment_home_guess_bottomtag, null ) as LinearLayout
            inflate.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = it
            holder?.getView<AutoFlexboxLayout>(R.id.home_guess_item_bottomtags)?.addView(inflate)
        }

        // The listener gets the activity and the item; t may be null here.
        holder?.setOnClickListener(R.id.fragment_home_item_guess,RecommendClickListener(activity,t))
    }
}

/*
 * Binds a home-page component as a header over a two-column grid of item cards, or hides it when
 * there are no items. The header shows the title and subtitle, plus a "more" control only when the
 * component has a link. Every bind installs a new grid layout manager and a new adapter over the
 * component's items. Each card shows its title, description and logo, and a click routes to the
 * card's link and uploads a log entry with the card's dataId.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.entity.businessbean.Item
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder

class RecomEntrerisePartItemViewDelegate(private var activity: Activity) : ItemViewDelegate<HomePageComponentVMS> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_fragment_home_enter
    }

    override fun convert(holder: ViewHolder?, t: HomePageComponentVMS?, position: Int) {

        val items = t?.items
        // At least one item is needed to show the section; a null component or a null or empty
        // list takes the else branch.
        if (t != null && items != null && items.size > 0)
        {
            holder?.setVisible(R.id.item_home_enterp_layout , true)

            holder?.setText(R.id.fragment_home_enterp_title, t.title)
            holder?.setText(R.id.fragment_home_enterp_sub_title, t.subTitle)

            // Visibility is set in both branches because the holder may be recycled from a
            // component that had the opposite state.
            if (t.linkUrl.isNullOrEmpty()) {
                holder?.setVisible(R.id.fragment_home_enterp_more, false)
            }else{
                holder?.setVisible(R.id.fragment_home_enterp_more, true)
                holder?.setOnClickListener(R.id.fragment_home_enterp_more,object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        RouterUtils.execUrl(activity, t.linkUrl )
                    }
                })
            }
            // Replaced on every bind. With two columns stacked vertically, 5 items give 3 rows,
            // the last holding one card.
            holder?.getView<RecyclerView>(R.id.fragment_home_enterp_list)?.layoutManager = GridLayoutManager(activity, 2 , GridLayoutManager.VERTICAL, false)
            // The adapter receives the component's items list itself, and its convert binds one
            // card per entry.
            holder?.getView<RecyclerView>(R.id.fragment_home_enterp_list)?.adapter = object : CommonAdapter<Item>(activity, R.layout.fragment_home_item_enterp, items) {

                override fun convert(holder: ViewHolder?, itemVMS: Item?, position: Int) {

                    // TextUtils.isEmpty treats null and "" alike. Both branches set visibility so
                    // a recycled card doesn't keep an earlier card's state.
                    if (TextUtils.isEmpty(itemVMS?.itemTitle)) {
                        holder?.setVisible(R.id.fragment_home_item_enterp_title, false)
                    } else {
                        holder?.setVisible(R.id.fragment_home_item_enterp_title, true)
                        holder?.setText(R.id.fragment_home_item_enterp_title, itemVMS?.itemTitle)
                    }

                    if (TextUtils.isEmpty(itemVMS?.itemDesc)) {
                        holder?.setVisible(R.id.fragment_home_item_enterp_sub_title, false)
                    } else {
                        holder?.setVisible(R.id.fragment_home_item_enterp_sub_title, true)
                        holder?.setText(R.id.fragment_home_item_enterp_sub_title, itemVMS?.itemDesc)
                    }
                    // a blank logo URL falls back to a bare "http://" URI
                    holder?.getView<SimpleDraweeView>(R.id.fragment_home_item_enterp_icon)?.setImageURI(if (itemVMS?.itemLogUrl.isNullOrBlank()) "http://" else itemVMS?.itemLogUrl)
                    // The click handler reads the card bound at this moment; its link is routed
                    // before the log upload is queued.
                    holder?.setOnClickListener(R.id.fragment_home_item_enterp_bg,object :View.OnClickListener{
                        override fun onClick(v: View?) {
                            RouterUtils.execUrl(activity, itemVMS?.itemLinkUrl)
                            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterHomeView("P1SY-DPTJW",itemVMS!!.dataId,activity))
                        }
                    })
                }
            }
        }else{
            // Hides the section for a null component or a null or empty items list.
            holder?.setVisible(R.id.item_home_enterp_layout,false)
        }
    }

    /**
     * Chosen only for components whose componentType equals the recomEntrerisePart constant.
     */
    override fun isForViewType(item: HomePageComponentVMS?, position: Int): Boolean {
        return HomeInfoBean.recomEntrerisePart== item?.componentType
    }
}

/*
 * Builds the home page's entry-icon block: when a component has items, it inflates a fresh entry
 * view, fills a two-row horizontal grid with one icon per item, and puts it in the holder's
 * container. With more than ten items an indicator bar is shown, and a scroll listener moves it in
 * step with the grid's horizontal scroll. A tap on an icon opens the item's link through
 * RouterUtils and uploads a log entry carrying the item's dataId. isForViewType decides which home
 * components this delegate draws.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.entity.businessbean.Item
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder

class EntryPartItemViewDelegate (private var activity: Activity) :ItemViewDelegate<HomePageComponentVMS> {
    override fun getItemViewLayoutId()= R.layout.item_home_entry_layout

    override fun convert(holder: ViewHolder?, t: HomePageComponentVMS?, position: Int) {
        // Null or empty item lists skip all work, so the container keeps whatever views it already
        // holds.
        if (t?.items != null && t?.items?.size!! > 0) {
            val linearLayout = holder?.getView<LinearLayout>(R.id.item_home_entry_layout)
            // Clearing first means a recycled holder shows only the newly inflated entry view,
            // never one stacked from an earlier bind.
            linearLayout?.removeAllViews()
            val view = LayoutInflater.from(activity).inflate(R.layout.item_home_entry, null as ViewGroup?, false) as AutoLinearLayout

            val fragmentHomeIcons = view.findViewById<RecyclerView>(R.id.fragment_home_icons)
            // Two rows of five columns fill the first screen, so only lists past ten items can
            // scroll and need the indicator.
            if (t?.items!!.size > 10) {
                view.findViewById<AutoLinearLayout>(R.id.fragment_home_icons_indicator)
                        .visibility = View.VISIBLE
                var finalIndicator_viewgroup =
                        view.findViewById<LinearLayout?>(R.id.fragment_home_icons_indicator)
                // 超出首屏部分的列表宽度（每列为屏幕宽度的五分之一）
                var listWidth = DeviceUtils().screenWidth / 5.0f * ((t?.items?.size!! - 10) / 2 + (t?.items?.size!! - 10) % 2)
                // Captured by the listener below and kept per inflated view, so it sums every dx
                // since this bind.
                var scrollWidth = 0

                fragmentHomeIcons?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx:Int, dy:Int) {
                        scrollWidth += dx// 列表横向滚动距离
                        finalIndicator_viewgroup?.let {
                            // Offset is scrollWidth/listWidth of three fifths of the indicator
                            // width. With listWidth 648 and indicator 100px, scrolling 648px gives
                            // scrollTo(-60, 0).
                            it.scrollTo(-((scrollWidth * finalIndicator_viewgroup!!.width * 3).toFloat() / 5 / listWidth).toInt(),0)      // 向左偏移量
                        }

                    }
                }
                )
            } else {
                view.findViewById<AutoLinearLayout>(R.id.fragment_home_icons_indicator)
                        .visibility = View.GONE
            }
            // Two spans with HORIZONTAL orientation lay the icons out as two rows that scroll
            // sideways.
            fragmentHomeIcons?.layoutManager = GridLayoutManager(activity, 2, LinearLayoutManager.HORIZONTAL, false)
            fragmentHomeIcons?.adapter = object : CommonAdapter<Item>(activity, R.layout.fragmet_item_home_icon, t?.items) {
                override fun convert(holder: ViewHolder?, t: Item?, position: Int) {
                    holder?.getView<SimpleDraweeView>(R.id.fragment_home_icon_img)?.setImageURI(t?.imageUrl)
                    holder?.setText(R.id.fragment_home_icon_text, t?.itemTitle)
                    holder?.setOnClickListener(R.id.fragment_home_icon,object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            RouterUtils.execUrl(activity, t?.itemLinkUrl);

                            // The log call uses t!!, so an item that is null throws here after the
                            // routing call has already run.
                            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterHomeView("P1SY-CYRK",t!!.dataId,activity));
                        }
                    })
                }
            }
            linearLayout?.addView(view)
        }
    }

    /**
     * A null item or null componentType matches this delegate; otherwise only
     * HomeInfoBean.entryPart does.
     */
    override fun isForViewType(item: HomePageComponentVMS?, position: Int): Boolean {
        if( item?.componentType!=null){
            return HomeInfoBean.entryPart == item.componentType
        }
        else{
            return true
        }

    }
}

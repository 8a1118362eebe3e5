/*
 * Renders the home page's banner component. isForViewType claims items whose componentType equals
 * HomeInfoBean.bannerPart. Each time the row is bound, convert clears the container, inflates a
 * fresh banner and feeds it the item list, with pages turning every 4000 ms, then attaches the
 * banner. A page tap opens that page's link and uploads a log entry tagged "P1SY-BANNER" with the
 * item's dataId.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.view.LayoutInflater

import com.bigkoo.convenientbanner.ConvenientBanner
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.entity.businessbean.Item
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder

class BannerPartItemViewDelegate(private var activity: Activity) : ItemViewDelegate<HomePageComponentVMS> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_home_layout
    }

    override fun isForViewType(item: HomePageComponentVMS?, position: Int): Boolean {
        return HomeInfoBean.bannerPart == item?.componentType
    }


    override fun convert(holder: ViewHolder?, item: HomePageComponentVMS?, position: Int) {
        // A null or empty item list skips the whole rebuild, so the container keeps whatever it
        // already held.
        if (item?.items!=null)
        if (item.items!!.isNotEmpty()) {
            // Clearing first stops a recycled row from stacking a second banner.
            holder?.getView<AutoLinearLayout>(R.id.fragment_home_banner_layout)?.removeAllViews()
            // Inflated without a parent and not attached; the addView at the end attaches it.
            val bannerLayout = LayoutInflater.from(activity).inflate(R.layout.item_home_banner,null,false) as AutoLinearLayout
            bannerLayout.run{
                val convenientBanner = findViewById<ConvenientBanner<Item>>(R.id.convenientBanner)
                convenientBanner?.setPages(
                        {
                            val holder = NetWorkImageHolderForHomeBanner()
                            holder
                        }, item.items!!)?.
                        setPageIndicator(intArrayOf(R.drawable.bglayer_fragment_home_banner_point, R.drawable.bg_fragment_home_banner_point_selected))?.
                        startTurning(4000)?.
                        setOnItemClickListener {
                            // it is the tapped page's index into item.items, so the link and the
                            // logged dataId come from the same entry.
                            RouterUtils.execUrl(activity, item.items!![it]?.itemLinkUrl)
                            BackLogger.asyncUploadLog(LogBeanBuilder.onEnterHomeView("P1SY-BANNER", item.items!![it].dataId, activity))
                        }

                // For example, three items show the indicator dots and keep turning, while a
                // single item hides the dots and stops turning.
                if (item?.items!!.size>1)convenientBanner?.setPointViewVisible(true)
                else {convenientBanner?.setPointViewVisible(false)
                    convenientBanner?.stopTurning()}
            }
            holder?.getView<AutoLinearLayout>(R.id.fragment_home_banner_layout)?.addView(bannerLayout)

        }
    }

}

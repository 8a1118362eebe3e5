/*
 * Renders a home-page component of the recommend-blend type as up to three image tiles in a
 * RecyclerView list. The multi-type list adapter asks isForViewType whether this delegate handles
 * an item, inflates the layout from getItemViewLayoutId, and calls convert to bind each row.
 * convert shows or hides the whole block by item count, then shows one, two or three image views.
 * It loads each item's image and, on click, routes that item's link through RouterUtils with the
 * stored activity.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder

class RecomBlendPartItemViewDelegate(private var activity: Activity) : ItemViewDelegate<HomePageComponentVMS> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_home_recom_blend
    }

    /**
     * Selection rests only on componentType equalling HomeInfoBean.recomBlendPart; the item list
     * is not checked here.
     */
    override fun isForViewType(item: HomePageComponentVMS?, position: Int): Boolean {
        return HomeInfoBean.recomBlendPart == item?.componentType
    }

    override fun convert(holder: ViewHolder?, bean: HomePageComponentVMS?, position: Int) {
        // A null bean or a null items list counts as zero items, so the block is hidden in the
        // else branch instead of throwing.
        if ((bean?.items?.size ?: 0) > 0) {
            holder?.setVisible(R.id.fragment_home_recomlend, true)
            when {
                // Every branch sets all three image visibilities, so a recycled holder that
                // earlier showed more tiles has its extra tiles hidden.
                bean?.items?.size == 1 -> {
                    holder?.setVisible(R.id.fragment_home_recomlend_img1, true)
                    holder?.setVisible(R.id.fragment_home_recomlend_img2, false)
                    holder?.setVisible(R.id.fragment_home_recomlend_img3, false)
                    (holder?.getView(R.id.fragment_home_recomlend_img1) as SimpleDraweeView?)?.setImageURI(bean?.items!![0].imageUrl)
                    (holder?.getView(R.id.fragment_home_recomlend_img1) as SimpleDraweeView?)?.setOnClickListener {
                        // Only the single-item case also uploads a click log with the item's
                        // dataId; the two- and three-item tiles just route.
                        RouterUtils.execUrl(activity, bean?.items!![0].itemLinkUrl)
                        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterHomeView("P1SY-TPTJW", bean?.items!![0].dataId, activity))
                    }
                }
                // Two items fill the first two tiles in list order, and the third view stays
                // hidden.
                bean?.items?.size == 2 -> {
                    holder?.setVisible(R.id.fragment_home_recomlend_img1, true)
                    holder?.setVisible(R.id.fragment_home_recomlend_img2, true)
                    holder?.setVisible(R.id.fragment_home_recomlend_img3, false)
                    (holder?.getView(R.id.fragment_home_recomlend_img1) as SimpleDraweeView?)?.setImageURI(bean?.items!![0].imageUrl)
                    (holder?.getView(R.id.fragment_home_recomlend_img1) as SimpleDraweeView?)?.setOnClickListener {
                        // Each listener reads bean.items again at click time, so it uses whatever
                        // list the captured bean holds at that moment.
                        RouterUtils.execUrl(activity, bean?.items!![0].itemLinkUrl)
                    }
                    (holder?.getView(R.id.fragment_home_recomlend_img2) as SimpleDraweeView?)?.setImageURI(bean?.items!![1].imageUrl)
                    (holder?.getView(R.id.fragment_home_recomlend_img2) as SimpleDraweeView?)?.setOnClickListener {
                        RouterUtils.execUrl(activity, bean?.items!![1].itemLinkUrl)
                    }
                }
                else -> {
                    // Any count of three or more lands here, and only indices 0 to 2 are bound;
                    // for example, five items show the first three and drop the last two.
                    holder?.setVisible(R.id.fragment_home_recomlend_img1, true)
                    holder?.setVisible(R.id.fragment_home_recomlend_img2, true)
                    holder?.setVisible(R.id.fragment_home_recomlend_img3, true)
                    (holder?.getView(R.id.fragment_home_recomlend_img1) as SimpleDraweeView?)?.setImageURI(bean?.items!![0].imageUrl)
                    (holder?.getView(R.id.fragment_home_recomlend_img1) as SimpleDraweeView?)?.setOnClickListener {
                        RouterUtils.execUrl(activity, bean?.items!![0].itemLinkUrl)
                    }
                    (holder?.getView(R.id.fragment_home_recomlend_img2) as SimpleDraweeView?)?.setImageURI(bean?.items!![1].imageUrl)
                    (holder?.getView(R.id.fragment_home_recomlend_img2) as SimpleDraweeView?)?.setOnClickListener {
                        RouterUtils.execUrl(activity, bean?.items!![1].itemLinkUrl)
                    }
                    (holder?.getView(R.id.fragment_home_recomlend_img3) as SimpleDraweeView?)?.setImageURI(bean?.items!![2].imageUrl)
                    (holder?.getView(R.id.fragment_home_recomlend_img3) as SimpleDraweeView?)?.setOnClickListener {
                        RouterUtils.execUrl(activity, bean?.items!![2].itemLinkUrl)
                    }
                }
            }
        } else {
            holder?.setVisible(R.id.fragment_home_recomlend, false)
        }
    }

}

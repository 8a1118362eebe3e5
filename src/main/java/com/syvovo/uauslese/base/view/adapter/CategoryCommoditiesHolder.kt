/*
 * Binds one CategoryCommodityBean into a recycled list row and makes the row open a detail page.
 * bindData looks up every child view, then fills the image, title and description. It rebuilds two
 * Flexbox tag rows from the bean's label lists. It then switches the price, company and
 * browse-count views on `type`. Last, it installs a click handler that routes with `page` to one
 * of two hosts, keyed by goodsinfoid. Each bind replaces the tags and the handler, so a recycled
 * holder shows only the latest item.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityBean
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * `type` 1 gives the goods layout: a "¥"-prefixed sell price and the browse count in viewNum. Any
 * other value shows the company block, the raw sell price and the browse count in msgBrownNum.
 */
class CategoryCommoditiesHolder(var view: View, val type: Int, val page: Activity) : RecyclerView.ViewHolder(view) {
    /**
     * Rewritten on every bind. The click handler reads this field instead of the `data` parameter,
     * so it always targets the item last bound.
     */
    private lateinit var mData: CategoryCommodityBean
    fun bindData(data: CategoryCommodityBean) {
        mData = data
        val image = view.findViewById<SimpleDraweeView>(R.id.fragment_home_item_guess_img)
        val goodName = view.findViewById<TextView>(R.id.fragment_home_item_guess_title)
        val subTitle = view.findViewById<TextView>(R.id.fragment_home_item_guess_sub_title)
        val tagLayout = view.findViewById<FlexboxLayout>(R.id.fragment_home_item_guess_tag)
        val bottomLayout = view.findViewById<FlexboxLayout>(R.id.categoryitem_bottomtags)
        val originPrice = view.findViewById<TextView>(R.id.fragment_home_item_guess_originPrice)
        val sellPrice = view.findViewById<TextView>(R.id.fragment_home_item_guess_sellPrice)
        val viewNum = view.findViewById<TextView>(R.id.fragment_home_item_guess_browse_num)
        val companyName = view.findViewById<TextView>(R.id.fragment_home_item_guess_name)
        val msgBrownNum = view.findViewById<TextView>(R.id.msg_brown_num)
        val layoutCompany = view.findViewById<AutoLinearLayout>(R.id.layout_company)
        val msgPrice = view.findViewById<TextView>(R.id.msg_price)
        // A null base image is passed on as an empty string.
        image.setImageURI(data.baseImage ?: "")
        goodName.text = data.goodsName
        subTitle.text = data.goodsDesc
        // The holder is reused across items, so old tags are cleared first; without this, tags
        // would pile up on each bind.
        tagLayout.removeAllViews()
        // A null label list leaves the row empty. Labels whose name is null or empty are skipped.
        data.goodsLabels?.forEach {
            if (!it.goodsLabelName.isNullOrEmpty()) {
                val labelLayout = LayoutInflater.from(AppUtils.app).inflate(R.layout.fragment_home_guess_tag, null) as LinearLayout
                labelLayout.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = it.goodsLabelName
                tagLayout.addView(labelLayout)
            }
        }
        bottomLayout.removeAllViews()
        // The row is hidden only when the list is null or empty. A list holding only empty strings
        // shows the row with no children.
        data.customLabelList.let {
            if (!it.isNullOrEmpty()) {
                bottomLayout.visibility = View.VISIBLE
                data.customLabelList?.forEach { label ->
                    if (!label.isNullOrEmpty()) {
                        val labelLayout = LayoutInflater.from(AppUtils.app).inflate(R.layout.fragment_home_guess_bottomtag, null) as LinearLayout
                        labelLayout.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = label
                        bottomLayout.addView(labelLayout)
                    }
                }
            } else {
                bottomLayout.visibility = View.GONE
            }
        }
        if (type == 1) {
            layoutCompany.visibility = View.GONE
            msgPrice.visibility = View.GONE
            originPrice.visibility = View.GONE
            sellPrice.visibility = View.VISIBLE
            sellPrice.text = "¥" + data.sellPrice
            viewNum.text = data.browseNum
        } else {
            layoutCompany.visibility = View.VISIBLE
            originPrice.visibility = View.GONE
            sellPrice.visibility = View.VISIBLE
            sellPrice.text = data.sellPrice
            msgPrice.visibility = View.GONE
            companyName.text = data.enterpName
            viewNum.visibility = View.GONE
            msgBrownNum.text = data.browseNum
        }
        // `!!` throws when goodsinfoid is null at click time.
        view.setOnClick {
            if (type == 1) {
                RouterUtils().activity(page).put("goodInfoId", mData.goodsinfoid!!).host("commoditydetail").scheme("yplpjingpin").exec()
            } else {
                RouterUtils().activity(page).put("suppliesid", mData.goodsinfoid!!).host("infodetail").scheme("yplpjingpin").exec()
            }
        }
    }

}

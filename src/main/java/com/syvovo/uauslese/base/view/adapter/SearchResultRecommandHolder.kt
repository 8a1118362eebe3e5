/*
 * Binds one search-result row in one of three modes chosen by the type passed to bindData: a goods
 * card, an info card, or the header (type -1) that wires the empty-result and publish actions.
 * Views are looked up by id on every bind through the generic findViewById helper, so the row must
 * have been inflated with the layout matching the type. Because holders are reused, each card bind
 * clears and refills its tag containers and replaces the row click listener, which opens a detail
 * URL through RouterUtils. Tag chips are built in code as TextViews sized with
 * DeviceUtils.getRealPix.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.tools.BrowseNumberTools
import com.syvovo.uauslese.base.view.activity.SearchResultActivity
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.InfoListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultRecommandGoodBean
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor

class SearchResultRecommandHolder(val activity: Activity, itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * dat is cast to whatever the chosen mode expects; size is read only by the header mode, and
     * the default -1 marks it unused. A type matching none of the branches binds nothing.
     */
    fun bindData(type: Int, dat: Any?, size: Int = -1) {
        if (type == SearchResultActivity.TYPE_GOOD) {
            bindGood(dat as SearchResultRecommandGoodBean)
        } else if (type == SearchResultActivity.TYPE_INFO) {
            bindInfo(dat as InfoListItemBean)
        } else if (type == -1) {
            bindAction(dat as SearchResultRecommandAdapter.OnEmptyClickedListener, size)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T = itemView.findViewById<View>(id) as T
    fun bindAction(listener: SearchResultRecommandAdapter.OnEmptyClickedListener, size: Int) {
        // With no recommendations the title, divide and line become transparent; alpha keeps their
        // space in the layout, unlike GONE. Both branches set alpha so a reused holder never keeps
        // an earlier state.
        if (size == 0) {
            findViewById<View>(R.id.title_search_recommand).alpha = 0f
            findViewById<View>(R.id.divide).alpha = 0f
            findViewById<View>(R.id.layout_line).alpha = 0f
        } else {
            findViewById<View>(R.id.title_search_recommand).alpha = 1f
            findViewById<View>(R.id.divide).alpha = 1f
            findViewById<View>(R.id.layout_line).alpha = 1f
        }
        // Listeners are set again on each bind so they call the listener passed this time.
        findViewById<View>(R.id.searchresultheader_publish).setOnClick { listener.onGotoPublish() }
        findViewById<View>(R.id.search_result_btn).setOnClick { listener.onEmptyClicked() }
    }

    private fun bindGood(good: SearchResultRecommandGoodBean) {
        val icon = findViewById<SimpleDraweeView>(R.id.searchresult_good_guess_img)
        val title = findViewById<TextView>(R.id.searchresult_good_guess_title)
        val subtitle = findViewById<TextView>(R.id.searchresult_good_guess_sub_title)
        val tag = findViewById<FlexboxLayout>(R.id.searchresult_good_guess_tag)
        val sellprice = findViewById<TextView>(R.id.searchresult_good_guess_sellprice)
        val originprice = findViewById<TextView>(R.id.searchresult_good_guess_originprice)
        val browseNum = findViewById<TextView>(R.id.searchresult_good_browse_num)
        val bottomTags = findViewById<FlexboxLayout>(R.id.search_result_bottomtags)

        browseNum.text = good.browseNum
        // Commas are stripped from the image URL before loading, so "a,b.jpg" becomes "ab.jpg".
        if (good.baseImage != null) {
            icon.setImageURI(good.baseImage?.replace(",", ""))
        } else
            icon.setImageURI("http://")
        title.text = good.goodsName
        subtitle.text = good.goodsDesc
        sellprice.text = "¥" + "${good.sellPrice}"//销售价
        originprice.text = "¥" + "${good.originPrice}"//原价
        // The original price text is filled in but the view is kept hidden.
        originprice.visibility = View.GONE
        // Chips from the item previously bound to this holder are removed before adding new ones.
        tag.removeAllViews()
        good.goodsLabels?.forEach {
            // Null label entries are skipped here, and addTag also drops null or empty names.
            it?.run { addTag(tag, it.goodsLabelName) }
        }
        bottomTags.removeAllViews()
        // The check is true only for a non-null, non-empty list; otherwise the container is hidden
        // so no empty row remains.
        if (good.customLabelList?.isNotEmpty() == true) {
            bottomTags.visibility = View.VISIBLE
            good.customLabelList!!.forEach {
                addBottomTag(bottomTags, it)
            }
        } else {
            bottomTags.visibility = View.GONE
        }
        // The lambda captures this good, so each bind points the row at the current item's detail
        // page.
        itemView.setOnClickListener {
            RouterUtils.execUrl(activity, "yplpjingpin://commoditydetail?goodInfoId=" + good.goodsinfoid)
        }
    }

    private fun bindInfo(info: InfoListItemBean) {
        val icon = findViewById<SimpleDraweeView>(R.id.search_result_infoicon)
        val title = findViewById<TextView>(R.id.search_result_infotitle)
        val subtitle = findViewById<TextView>(R.id.search_result_infosubtitle)
        val tagcontainer = findViewById<FlexboxLayout>(R.id.search_result_infotagcontainer)
        val price = findViewById<TextView>(R.id.search_result_infoprice)
        val entername = findViewById<TextView>(R.id.search_result_entername)
        val infonum = findViewById<TextView>(R.id.search_result_infonum)
        val bottomTags = findViewById<FlexboxLayout>(R.id.search_result_bottomtags)

        icon.setImageURI(info.informationFigureUrl)
        title.text = info.informationTitle
        subtitle.text = info.informationContent
        price.text = "${info.price}"
        entername.text = info.enterpName
        // The raw browse count goes through BrowseNumberTools.formNum before it is shown.
        infonum.text = BrowseNumberTools.formNum(info.browseNumber).toString()

        tagcontainer.removeAllViews()
        info.goodsLabels?.forEach {
            it?.run {
                addTag(tagcontainer, it.goodLabelName)
            }
        }
        bottomTags.removeAllViews()
        if (info.customLabelList?.isNotEmpty() == true) {
            bottomTags.visibility = View.VISIBLE
            info.customLabelList!!.forEach {
                addBottomTag(bottomTags, it)
            }
        } else {
            bottomTags.visibility = View.GONE
        }

        itemView.setOnClickListener {
            RouterUtils.execUrl(activity, "yplpjingpin://infodetail?suppliesid=" + info.suppliesId)
        }
    }

    /**
     * Null or empty text adds nothing, so blank labels leave no empty chip. The chip uses the
     * application context and a fixed height of getRealPix(60).
     */
    fun addTag(layout: FlexboxLayout, tag: String?) {
        if (tag.isNullOrEmpty()) return
        val tagTextView = TextView(AppUtils.app)
        val param = FlexboxLayout.LayoutParams(-2, DeviceUtils().getRealPix(60))
        tagTextView.run {
            // COMPLEX_UNIT_PX applies the getRealPix value as plain pixels with no further font
            // scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils().getRealPix(32).toFloat())
            textColor = Color.WHITE
            layoutParams = param
            setBackgroundResource(R.drawable.bg_searchresulttag)
            gravity = Gravity.CENTER
            setPadding(DeviceUtils().getRealPix(15), DeviceUtils().getRealPix(7), DeviceUtils().getRealPix(15), DeviceUtils().getRealPix(7))
            text = tag
        }
        layout.addView(tagTextView)
    }

    /**
     * Unlike addTag, this chip has colored text, its own background, wider side padding and is
     * held to a single line.
     */
    fun addBottomTag(layout: FlexboxLayout, tag: String?) {
        if (tag.isNullOrEmpty()) return
        val tagTextView = TextView(AppUtils.app)
        val param = FlexboxLayout.LayoutParams(-2, DeviceUtils().getRealPix(60))
        tagTextView.run {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils().getRealPix(32).toFloat())
            textColor = Color.parseColor("#119dfc")
            layoutParams = param
            setBackgroundResource(R.drawable.bg_searchresultbottomtag)
            gravity = Gravity.CENTER
            maxLines = 1
            isSingleLine = true
            setLines(1)
            setPadding(DeviceUtils().getRealPix(21), DeviceUtils().getRealPix(7), DeviceUtils().getRealPix(21), DeviceUtils().getRealPix(7))
            text = tag
        }
        layout.addView(tagTextView)
    }
}

/*
 * Shows one product's detail page. It reads goodInfoId and preview from the launching intent's URI
 * and asks the injected presenter for the product; the contract methods implemented here
 * (bandingGoodInfo, bandingStoreInfo, bandingRecommendedList, onRefreshCollectView, share,
 * onError) then fill the screen as results arrive. bandingGoodInfo is the hub: it keeps the
 * product in entity, requests store info and recommendations, builds the banner, labels, specs,
 * services and comments, and wires the page's buttons. The spec sheet (adapter) and the quantity
 * dialog are overlays that back presses close before the page itself. Picking a delivery area
 * comes back through onActivityResult, which stores myAddress and reloads the product; onGotoBuy
 * later passes that address id on to the order screen.
 */
package com.syvovo.uauslese.base.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.bigkoo.convenientbanner.ConvenientBanner
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.component.DaggerGoodDetailComponent
import com.syvovo.uauslese.base.contract.GoodDetailContract
import com.syvovo.uauslese.base.module.GoodDetailModule
import com.syvovo.uauslese.base.presenter.GoodDetailPresenter
import com.syvovo.uauslese.base.view.ItemDecoration.APIAdapter
import com.syvovo.uauslese.base.view.adapter.ProductSpecSheetAapter
import com.syvovo.uauslese.base.view.fragment.Add2CartListener
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSpecVM
import com.syvovo.uauslese.baselib.entity.businessbean.MediaBean
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendedBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShareBean
import com.syvovo.uauslese.baselib.entity.businessbean.StoreInfoBean
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.net.RepositoryModule
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.ShareUtils
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity
import com.syvovo.uauslese.baselib.widget.choicer.ChoicerView
import com.syvovo.uauslese.baselib.widget.dialog.IntInputBox
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder
import com.syvovo.uauslese.share.platforms.ImplShareCallback
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor
import kotlinx.android.synthetic.main.activity_gooddetail.*

import java.io.Serializable
import java.util.ArrayList

/**
 * Acts as the contract's view for GoodDetailPresenter and as the Add2CartListener of the spec
 * sheet, so both the presenter and the sheet report back into this one activity.
 */
class GoodDetailActivity : BaseActivity<GoodDetailPresenter>(), GoodDetailContract.IView, Add2CartListener {


    /**
     * Product id taken from the intent in init and reused when the product is reloaded for a newly
     * chosen delivery area.
     */
    var commodityId: String = ""
    /**
     * Preview flag from the intent's "preview" query parameter, defaulting to false, and passed
     * along with commodityId on every load made here.
     */
    var preview: Boolean = false
    /**
     * Last product passed to bandingGoodInfo; showAdd2Cart and showBuy dereference it with !!, so
     * they depend on a product having been bound first.
     */
    private var entity: GoodInfoBean? = null
    /**
     * Spec sheet that is open now, or null when none is open; onBackPressed, onFinishedAdd2Cart
     * and onGotoBuy dismiss it and reset it to null.
     */
    private var adapter: ProductSpecSheetAapter? = null
    /**
     * Address returned by the area picker; it stays null until the user picks an area, and only
     * then does onGotoBuy add a receiveAddressId.
     */
    private var myAddress: AddressEntityInterface? = null
    /**
     * Quantity dialog reported through onInputDialogCreated; while it is set, the back key only
     * closes the dialog.
     */
    var commodityQuantityDialog: IntInputBox? = null


    companion object {
        /**
         * Request code passed to execForResult for the delivery-area picker and compared in
         * onActivityResult; the private setter keeps other classes from changing it.
         */
        var REQUESTCODE_SELECTAREA = 134
            private set
    }

    /**
     * Keeps the dialog so onBackPressed can dismiss it before anything else.
     */
    override fun onInputDialogCreated(dialog: IntInputBox) {
        commodityQuantityDialog = dialog
    }

    /**
     * Swaps the content, title bar and bottom bar for the error layout with msg shown, and turns
     * the error area into a retry button.
     */
    override fun onError(msg: String) {
        good_detail_content_layout.visibility = View.GONE
        activity_good_detail_title_layout.visibility = View.GONE
        good_detail_error_tv.text = msg
        good_detail_sole_out.visibility = View.VISIBLE
        good_detail_bottom_bar.visibility = View.GONE
        activity_good_detail_title_layout_sale_out.visibility = View.VISIBLE
        good_detail_sole_out.setOnClickListener {
            // Reloads using the query parameters read again from the intent, so the retry fetches
            // the same product in the same preview mode as init.
            mPresenter?.getGoodInfo(
                intent.data!!.getQueryParameter("goodInfoId")!!,
                intent.data!!.getBooleanQueryParameter("preview", false)
            )
        }

    }

    /**
     * A null bean does nothing; a non-null one must carry title, description, url and thumbImg,
     * because each is dereferenced with !!, and every outcome of the share is shown to the user as
     * a short toast.
     */
    override fun share(shareBean: ShareBean?) {

        if (shareBean != null) {
            ShareUtils.getInstance().startShare(
                this, shareBean.title!!, shareBean.description!!
                , shareBean.url!!, shareBean.thumbImg!!,
                getString(R.string.detail_share_appname), false,
                object : ImplShareCallback {

                    override fun shareSucceed(msg: String) {
                        MessageBox.message(this@GoodDetailActivity, getString(R.string.detail_share_succsess), Toast.LENGTH_SHORT).show()
                    }

                    override fun shareFailed(msg: String) {
                        MessageBox.message(this@GoodDetailActivity, getString(R.string.detail_share_fail), Toast.LENGTH_SHORT).show()
                    }

                    override fun shareCanceled(msg: String) {
                        MessageBox.message(this@GoodDetailActivity, getString(R.string.detail_share_cancel), Toast.LENGTH_SHORT).show()
                    }

                }
            )
        }
    }

    /**
     * Type 1 puts both favorite buttons, the title-bar one and the buy-bar one, into the collected
     * state and type 2 into the not-collected state; any other value changes nothing.
     */
    override fun onRefreshCollectView(type: Int) {

        when (type) {
            1 -> {
                activity_good_detail_collect_icon.setImageResource(R.mipmap.ic_favorites)
                activity_good_detail_collect_tv.text = resources.getString(R.string.detail_collected)
                shop_addtofavorite_icon.setImageResource(R.mipmap.ic_buyfavorite2)
                shop_addtofavorite_txt.text = resources.getString(R.string.detail_collected)
                // The collect click handlers read this text back to decide between collect and
                // uncollect, so the text must stay in step with the real state.
                shop_addtofavorite_txt.setTextColor(Color.parseColor("#119dfc"))
            }

            2 -> {
                activity_good_detail_collect_icon.setImageResource(R.mipmap.ic_favorite)
                activity_good_detail_collect_tv.text = resources.getString(R.string.detail_collect)
                shop_addtofavorite_icon.setImageResource(R.mipmap.ic_buyfavorite1)
                shop_addtofavorite_txt.text = resources.getString(R.string.detail_collect)
                shop_addtofavorite_txt.setTextColor(Color.parseColor("#333333"))
            }

        }
    }

    /**
     * A null store hides the store block and its divider line; otherwise the block is filled and
     * made to open the store's linkUrl on click.
     */
    override fun bandingStoreInfo(storeInfoBean: StoreInfoBean?) {

        if (storeInfoBean == null) {
            activity_good_detail_store.visibility = View.GONE
            activity_good_detail_store_line.visibility = View.GONE
            return
        }

        activity_good_detail_store.visibility = View.VISIBLE
        activity_good_detail_store_line.visibility = View.VISIBLE
        activity_good_detail_store_icon.setImageURI(storeInfoBean.enterpLogo)
        // Each badge is shown only when its flag is exactly the string "1"; any other value, null
        // included, hides it.
        activity_good_detail_store_vip.visibility = if (storeInfoBean.isVerify == "1") View.VISIBLE else View.GONE
        detail_store_vip.visibility = if (storeInfoBean.isVip == "1") View.VISIBLE else View.GONE
        activity_good_detail_store_name_tv.text = storeInfoBean.enterpName
        activity_good_detail_store_area_name_tv.text = storeInfoBean.cityName
        activity_good_detail_store_sub_title.text = storeInfoBean.signature
        activity_good_detail_store_creditLevel_tv.text = storeInfoBean.creditLevel
        activity_good_detail_store_grade_tv.text = storeInfoBean.grade

        // Clearing first stops the tags from piling up when the store info is bound more than
        // once.
        activity_good_detail_store_enterp_signLis.removeAllViews()
        storeInfoBean.operatingTagList?.let {
            if (it.size > 0) {
                activity_good_detail_store_enterp_signLis.visibility = View.VISIBLE
                for (label in it) {
                    val linearLayout: LinearLayout = LayoutInflater.from(this).inflate(
                        R.layout.layout_good_detail,
                        null
                    ) as LinearLayout
                    linearLayout.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = label
                    activity_good_detail_store_enterp_signLis.addView(linearLayout)
                }
            } else
                activity_good_detail_store_enterp_signLis.visibility = View.GONE
        } ?: let { activity_good_detail_store_enterp_signLis.visibility = View.GONE }

        activity_good_detail_store.setOnClick { RouterUtils.execUrl(this@GoodDetailActivity, storeInfoBean.linkUrl) }

        // Custom tags use their own inflated layout but follow the same clear, fill or hide rule
        // as the operating tags above.
        activity_good_detail_store_enterp_signLis2.removeAllViews()
        storeInfoBean.customTagList?.let {
            if (it.size > 0) {
                activity_good_detail_store_enterp_signLis2.visibility = View.VISIBLE
                for (label2 in it) {
                    val linearLayout: LinearLayout = LayoutInflater.from(this).inflate(
                        R.layout.layout_good_detail2,
                        null
                    ) as LinearLayout
                    linearLayout.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = label2
                    activity_good_detail_store_enterp_signLis2.addView(linearLayout)
                }
            } else
                activity_good_detail_store_enterp_signLis2.visibility = View.GONE
        } ?: let { activity_good_detail_store_enterp_signLis2.visibility = View.GONE }

    }

    /**
     * Rebuilds the spec chips from goodSpecVMList and, for the checked spec, fills its freight and
     * up to three price tiers. A click on a checkable chip unchecks every spec, checks that one
     * and calls this method again, so the whole row and the price block are drawn anew from the
     * list; chips with canCheck false ignore clicks.
     */
    fun initSpecState(goodSpecVMList: ArrayList<GoodSpecVM>) {
        val skuPriceTvs =
            arrayOf(activity_good_detail_price, activity_good_detail_price2, activity_good_detail_price3)
        val skuCountTvs =
            arrayOf(activity_good_detail_pricecount, activity_good_detail_pricecount2, activity_good_detail_pricecount3)
        // Prices and counts are blanked first so tiers left over from the spec checked before do
        // not remain when the new spec has fewer tiers.
        skuPriceTvs.forEach { it.text = "" }
        skuCountTvs.forEach { it.text = "" }
        activity_good_detail_spec.removeAllViews()
        for (goodSpecVM in goodSpecVMList) {
            // The checked state selects the layout, and the text color below is then set on top of
            // it.
            val linearLayout: LinearLayout = LayoutInflater.from(this).inflate(
                if (goodSpecVM.checked)
                    R.layout.item_activity_good_detail_spec_selected
                else R.layout.item_activity_good_detail_spec_unselected, null
            ) as LinearLayout
            linearLayout.findViewById<TextView>(R.id.item_activity_good_detail_spec_tv).text = goodSpecVM.modelName


            // A chip that cannot be checked is always grey, even when it is checked; otherwise
            // checked chips are blue and the rest dark grey.
            if (!goodSpecVM.canCheck) {
                linearLayout.findViewById<TextView>(R.id.item_activity_good_detail_spec_tv).textColor = Color.parseColor("#cccccc")
            } else {
                if (goodSpecVM.checked) {
                    linearLayout.findViewById<TextView>(R.id.item_activity_good_detail_spec_tv)
                        .textColor = Color.parseColor("#119dfc")
                } else {
                    linearLayout.findViewById<TextView>(R.id.item_activity_good_detail_spec_tv)
                        .textColor = Color.parseColor("#333333")
                }
            }

            // The tag carries the spec object, so the click handler works on the same instance
            // that is stored in goodSpecVMList.
            linearLayout.tag = goodSpecVM
            linearLayout.setOnClickListener {
                val tagGoodSpecVM = it.tag as GoodSpecVM
                if (tagGoodSpecVM.canCheck) {
                    for (g in goodSpecVMList) {
                        g.checked = false
                    }
                    tagGoodSpecVM.checked = true
                    initSpecState(goodSpecVMList)
                }
            }
            activity_good_detail_spec.addView(linearLayout)

            // Only the checked spec writes freight and tier texts; if no spec is checked they stay
            // blank from the reset above.
            if (goodSpecVM.checked) {
                activity_good_detail_deliverfee.text = goodSpecVM.freight
                var i = 0
                if (goodSpecVM.wholesaleInfoList != null) {
                    for (info in goodSpecVM.wholesaleInfoList!!) {
                        // Only three price views exist, so tiers after the third are dropped.
                        if (i >= skuPriceTvs.size) break
                        // The first tier uses price string 0 and later tiers use 1, but any tier
                        // whose maxCount is 0 or less uses 2. For example, tiers (1..10) and
                        // (11..0) give strings 0 and 2.
                        var priceStrId = if (i == 0) 0 else 1
                        if (info.maxCount <= 0) {
                            priceStrId = 2
                        }
                        skuPriceTvs[i].text = ""
                        skuCountTvs[i].text = ""
                        skuPriceTvs[i].text =
                            APIAdapter.HtmlFrom("\u00A5 <strong>" + info.price + "</strong>")
                        // Every "L", "H" and "$" in the chosen string is replaced by minCount,
                        // maxCount and modelUnit; for the tier 1..10 with unit "kg", L becomes 1,
                        // H becomes 10 and $ becomes kg.
                        skuCountTvs[i].text =
                            getString(priceStrIds[priceStrId])
                                .replace("L", info.minCount.toString())
                                .replace("H", info.maxCount.toString())
                                .replace("$",goodSpecVM.modelUnit.toString())
                        i++
                    }
                }

            }

        }

    }


    // True when the scroll position is within 50px of the end of the content
    private fun reachBottom(): Boolean {
        return if (activity_good_detail_scrollView.childCount > 0) {
            val childView = activity_good_detail_scrollView.getChildAt(0)
            // NestedScrollView is a FrameLayout, so its child carries FrameLayout.LayoutParams and
            // its margins count toward the content height.
            val lp = childView.layoutParams as FrameLayout.LayoutParams
            val childSize = childView.height + lp.topMargin + lp.bottomMargin
            // For example, a 2000px child with no margins in an 800px view scrolled to 1160 gives
            // 1950 <= 1960, so the bottom counts as reached.
            childSize - 50 <= activity_good_detail_scrollView.height + activity_good_detail_scrollView.scrollY
        } else {
            false
        }

    }

    /**
     * Binds a loaded product. It runs again after each reload, such as a new delivery area, so the
     * dynamic rows are cleared before they are refilled.
     */
    override fun bandingGoodInfo(goodInfoBean: GoodInfoBean) {


        entity = goodInfoBean
        // An exception here, for instance from a null categoryId or goodInfoId hitting !!, is
        // swallowed so that the rest of the binding still runs.
        try {

            mPresenter?.getRecommendedList(
                goodInfoBean.goodBaseInfoVM?.categoryId!!,
                intent.data!!.getQueryParameter("goodInfoId")!!
            )

        } catch (ex: Exception) {
        }

        // Status "4" gets the same layout as onError, with the sold-out text and the product name.
        // It returns before any listener below is set, although the recommended list has already
        // been requested.
        if (goodInfoBean.goodBaseInfoVM?.status == "4") {
            good_detail_content_layout.visibility = View.GONE
            activity_good_detail_title_layout.visibility = View.GONE
            good_detail_error_tv.text = getString(R.string.detail_sale_out)
            good_detail_sole_out.visibility = View.VISIBLE
            good_detail_bottom_bar.visibility = View.GONE
            activity_good_detail_title_layout_sale_out.visibility = View.VISIBLE
            activity_good_detail_title_layout_sale_out_title.text = goodInfoBean.goodBaseInfoVM?.goodName
            // Replaces the retry listener that onError may have set, so a tap no longer reloads.
            good_detail_sole_out.setOnClickListener(EmptyClickListener)
            return
        }

        // Undoes the error or sold-out layout in case an earlier call showed it.
        activity_good_detail_title_layout_sale_out.visibility = View.GONE
        good_detail_bottom_bar.visibility = View.VISIBLE
        activity_good_detail_title_layout.visibility = View.VISIBLE
        good_detail_sole_out.visibility = View.GONE
        // The title bar starts transparent and is faded in by the scroll listener below.
        activity_good_detail_title_layout.alpha = 0F
        // Fade in the title bar and highlight the tab of the section currently scrolled to
        activity_good_detail_scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                p0: NestedScrollView?,
                p1: Int,
                p2: Int,
                p3: Int,
                p4: Int
            ) {
                // Alpha grows linearly over the first 255px of scroll: scrollY 128 gives about 0.5
                // and anything above 255 gives 1.
                activity_good_detail_title_layout.alpha = if (p2 > 255) 1F else (p2.toFloat() / 255)
                // Picks the tab from scrollY against section tops. With the comment block at 1000,
                // the image block at 2000 and the recommended title at 3000, scrollY 700 selects
                // tab 1 (700 < 760), 1500 selects tab 10 and 2500 selects tab 2 unless
                // reachBottom() is true, when tab 3 is used; 3000 or more selects tab 3.
                val index = if (p2 < activity_good_detail_comment.top - 240)
                    R.id.activity_good_detail_title_layout1
                else if (p2 >= activity_good_detail_comment.top - 240 && p2 < activity_good_detail_img_liner.top - 50)
                    R.id.activity_good_detail_title_layout10
                else if (p2 >= activity_good_detail_img_liner.top - 50 && p2 < activity_good_detail_recommended_list_title.top)
                    if (!reachBottom())
                        R.id.activity_good_detail_title_layout2
                    else
                        R.id.activity_good_detail_title_layout3
                else if (p2 >= activity_good_detail_recommended_list_title.top) {
                    R.id.activity_good_detail_title_layout3
                } else R.id.activity_good_detail_title_layout3
                initTabView(index)
            }

        })


        // All four tabs share one listener object that holds this activity.
        val listener = GoodDetailTabClickListener(this@GoodDetailActivity)
        activity_good_detail_title_layout1.setOnClickListener(listener)
        activity_good_detail_title_layout10.setOnClickListener(listener)
        activity_good_detail_title_layout2.setOnClickListener(listener)
        activity_good_detail_title_layout3.setOnClickListener(listener)

        good_detail_content_layout.visibility = View.VISIBLE
        try {

            // Store info is requested only when shopInfoId is present; a null id throws at !! and
            // the exception is swallowed, which leaves the store block as it was.
            mPresenter?.getStoreInfo(
                goodInfoBean.goodBaseInfoVM?.shopInfoId!!
            )

        } catch (ex: Exception) {
        }

        // Without main media the banner, its indicator and its listeners are left untouched.
        if (goodInfoBean.goodBaseInfoVM?.mainGoodsMediaList != null)
            if (goodInfoBean.goodBaseInfoVM?.mainGoodsMediaList!!.size > 0) {
                // playUrls holds the playable URL, which is the video URL for type "1" and the
                // image URL otherwise. imageUrls always holds the image URL, so both lists line up
                // by position with mainGoodsMediaList.
                val playUrls = ArrayList<String?>()
                val imageUrls = ArrayList<String?>()
                goodInfoBean.goodBaseInfoVM?.mainGoodsMediaList?.forEach {
                    if (it.type == "1")
                        playUrls.add(it.videoPlayUrl)
                    else
                        playUrls.add(it.imageUrl)
                    imageUrls.add(it.imageUrl)
                }
                activity_good_detail_convenientBanner_indicator.visibility = View.VISIBLE
                // The counter starts at "1/N", N being the number of main media items.
                activity_good_detail_convenientBanner_indicator.text =
                    "1" + "/" + goodInfoBean.goodBaseInfoVM?.mainGoodsMediaList!!.size
                (activity_good_detail_convenientBanner as ConvenientBanner<MediaBean>).setPages(
                    DetailBannerHolderCreator,
                    goodInfoBean.goodBaseInfoVM?.mainGoodsMediaList
                )
                    .setOnItemClickListener {
                        val position = it
                        CommentGalleryActivity.startWithElement(
                            this,
                            CommentGalleryIVBean.convertItems(playUrls, imageUrls),
                            position,
                            true
                        )
                    }

                activity_good_detail_convenientBanner.setOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Converts the 0-based page to 1-based text: page 2 of 3 shows "3/3".
                    override fun onPageSelected(position: Int) {

                        activity_good_detail_convenientBanner_indicator.text =
                            "" + (position + 1) + "/" + goodInfoBean.goodBaseInfoVM?.mainGoodsMediaList!!.size
                    }

                })
                // Hides the library's dot indicators in favour of the text counter and keeps the
                // banner from turning pages by itself.
                activity_good_detail_convenientBanner.setPointViewVisible(false)
                activity_good_detail_convenientBanner.stopTurning()
            }

        activity_good_detail_title.text = goodInfoBean.goodBaseInfoVM?.goodName

        // Product labels share the store tags' layout; a null or empty list hides the row.
        activity_good_detail_tags.removeAllViews()
        if (goodInfoBean.goodLabelVMList != null) {
            if (goodInfoBean.goodLabelVMList!!.size > 0) {
                activity_good_detail_tags.visibility = View.VISIBLE
                for (label in goodInfoBean.goodLabelVMList!!) {
                    val linearLayout: LinearLayout = LayoutInflater.from(this).inflate(
                        R.layout.layout_good_detail,
                        null
                    ) as LinearLayout
                    linearLayout.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = label.goodsLabelName
                    activity_good_detail_tags.addView(linearLayout)
                }
            } else
                activity_good_detail_tags.visibility = View.GONE
        } else activity_good_detail_tags.visibility = View.GONE

        activity_good_detail_tags2.removeAllViews()
        // Custom labels show only when goodBaseInfoVM and its list are both non-null and the list
        // is not empty.
        if (goodInfoBean.goodBaseInfoVM != null && goodInfoBean.goodBaseInfoVM!!.customLabelList != null) {
            if (!goodInfoBean.goodBaseInfoVM!!.customLabelList!!.isNullOrEmpty()) {
                activity_good_detail_tags2.visibility = View.VISIBLE
                for (label2 in goodInfoBean.goodBaseInfoVM!!.customLabelList!!) {
                    val linearLayout: LinearLayout = LayoutInflater.from(this).inflate(
                        R.layout.layout_good_detail2,
                        null
                    ) as LinearLayout
                    linearLayout.findViewById<TextView>(R.id.fragment_home_guess_tag_tv).text = label2
                    activity_good_detail_tags2.addView(linearLayout)
                }
            } else
                activity_good_detail_tags2.visibility = View.GONE
        } else activity_good_detail_tags2.visibility = View.GONE

        // Each filter becomes a key and value row; a null or empty list hides the section.
        goodInfoBean.goodFilterVMList?.let {
            if (it.size > 0) {
                goodFilterVMList.removeAllViews()
                goodFilterVMList.visibility = View.VISIBLE
                for (goodFilterVM in goodInfoBean.goodFilterVMList!!) {
                    val linearLayout: LinearLayout = LayoutInflater.from(this).inflate(
                        R.layout.layout_activity_good_detail,
                        null
                    ) as LinearLayout
                    linearLayout.findViewById<TextView>(R.id.item_key_tv).text = goodFilterVM.filterItemName
                    linearLayout.findViewById<TextView>(R.id.item_value_tv).text = goodFilterVM.filterItemValue
                    goodFilterVMList.addView(linearLayout)
                }
            } else
                goodFilterVMList.visibility = View.GONE
        } ?: let { goodFilterVMList.visibility = View.GONE }

        // Specs are drawn only when the list has items; with none, initSpecState is not called at
        // all.
        goodInfoBean.goodSpecVMList?.let {
            if (it.size > 0) {
                initSpecState(goodInfoBean.goodSpecVMList!!)
            }
        }

        activity_good_detail_desc.text = goodInfoBean.goodBaseInfoVM?.commodityDesc

        // A blank receiveAddress leaves the current deliver-to text as it is rather than clearing
        // it.
        if (!goodInfoBean.goodBaseInfoVM?.receiveAddress.isNullOrBlank())
            activity_good_detail_deliverto.text = goodInfoBean.goodBaseInfoVM?.receiveAddress
        activity_good_detail_storageloc.text = goodInfoBean.goodBaseInfoVM?.deliveryPlace

        // A non-null service list shows the section even if it is empty; a null list hides it
        // together with its divider.
        if (goodInfoBean.goodServiceVMList != null) {
            activity_good_detail_service_layout.visibility = View.VISIBLE
            activity_good_detail_service_line.visibility = View.VISIBLE
            activity_good_detail_service_layout.removeAllViews()

            goodInfoBean.goodServiceVMList!!.forEach {
                var linearLayout: LinearLayout? = null
                // A support status of 0 selects the unsupported item layout; any other value uses
                // the normal layout.
                if (it.commodityServiceSupportStatus == 0) {
                    linearLayout = LayoutInflater.from(this).inflate(
                        R.layout.item_activity_good_detail_service_unsupported,
                        null
                    ) as LinearLayout
                } else {
                    linearLayout = LayoutInflater.from(this).inflate(
                        R.layout.item_activity_good_detail_service,
                        null
                    ) as LinearLayout
                }
                linearLayout.findViewById<TextView>(R.id.item_activity_good_detail_service_tv).text = it.goodServeName
                activity_good_detail_service_layout.addView(linearLayout)
            }
        } else {
            activity_good_detail_service_layout.visibility = View.GONE
            activity_good_detail_service_line.visibility = View.GONE
        }


        // With no detail media, both the image section and the tab that points to it are hidden.
        if (goodInfoBean.goodBaseInfoVM?.detailGoodsMediaList != null
            && goodInfoBean.goodBaseInfoVM?.detailGoodsMediaList!!.size > 0
        ) {
            activity_good_detail_title_layout2.visibility = View.VISIBLE
            activity_good_detail_img_liner.visibility = View.VISIBLE
            activity_good_detail_img_list.layoutManager = LinearLayoutManager(this)
            activity_good_detail_img_list.adapter = MediaAdapter(
                this,
                goodInfoBean,
                this,
                R.layout.item_activity_good_detail_img,
                goodInfoBean.goodBaseInfoVM?.detailGoodsMediaList!!
            )

        } else {
            activity_good_detail_title_layout2.visibility = View.GONE
            activity_good_detail_img_liner.visibility = View.GONE
        }



        // Applies the same two view states as onRefreshCollectView types 1 and 2, chosen from
        // goodIsCollect, which must be non-null.
        if (goodInfoBean.goodBaseInfoVM?.goodIsCollect!!) {
            activity_good_detail_collect_icon.setImageResource(R.mipmap.ic_favorites)
            activity_good_detail_collect_tv.text = resources.getString(R.string.detail_collected)
            shop_addtofavorite_icon.setImageResource(R.mipmap.ic_buyfavorite2)
            shop_addtofavorite_txt.text = resources.getString(R.string.detail_collected)
            shop_addtofavorite_txt.setTextColor(Color.parseColor("#119dfc"))
        } else {
            activity_good_detail_collect_icon.setImageResource(R.mipmap.ic_favorite)
            activity_good_detail_collect_tv.text = resources.getString(R.string.detail_collect)
            shop_addtofavorite_icon.setImageResource(R.mipmap.ic_buyfavorite1)
            shop_addtofavorite_txt.text = resources.getString(R.string.detail_collect)
            shop_addtofavorite_txt.setTextColor(Color.parseColor("#333333"))
        }

        // Logged-out users are sent to login. Otherwise the collected state is read back from the
        // label text, and uncollect or collect is requested to match; the result comes back
        // through onRefreshCollectView.
        activity_good_detail_collect_btn.setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                var isCollect = activity_good_detail_collect_tv.text == resources.getString(R.string.detail_collected)
                mPresenter?.let {
                    val id = goodInfoBean.goodBaseInfoVM?.goodInfoId!!
                    if (isCollect)
                        it.unCollectGood(id)
                    else it.collectGood(id)
                }

            }
        }

        activity_good_detail_shop_btn.setOnClick {
            RouterUtils.execUrl(this@GoodDetailActivity, goodInfoBean.goodBaseInfoVM?.shopUrl)
        }
        good_detail_call_btn.setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {

                // The dialer opens only when a phone number exists. ACTION_DIAL fills in the
                // number without placing the call, and the callback notice is sent just before it.
                if (goodInfoBean.goodBaseInfoVM != null && !TextUtils.isEmpty(goodInfoBean.goodBaseInfoVM?.phoneNumber)) {
                    ExternalNetUtils()
                        .notifyCallBackMessage(goodInfoBean.goodBaseInfoVM?.goodInfoId, 1, 10)
                    val chatIntent = Intent(Intent.ACTION_DIAL)
                    chatIntent.data = Uri.parse("tel:" + goodInfoBean.goodBaseInfoVM?.phoneNumber)
                    startActivity(chatIntent)
                }
            }
        }

        good_detail_chat_btn.setOnClick(ImChatClickHandler(this, goodInfoBean))

        // Both share buttons do the same thing: they ask the presenter for share data, which later
        // arrives in share(), and send the callback notice.
        activity_good_detail_share.setOnClick {
            mPresenter?.getShareInfo(goodInfoBean.goodBaseInfoVM?.goodInfoId!!, 1)
            ExternalNetUtils()
                .notifyCallBackMessage(goodInfoBean.goodBaseInfoVM?.goodInfoId, 1, 5)
        }
        good_detail_share2.setOnClick {
            mPresenter?.getShareInfo(goodInfoBean.goodBaseInfoVM?.goodInfoId!!, 1)
            ExternalNetUtils()
                .notifyCallBackMessage(goodInfoBean.goodBaseInfoVM?.goodInfoId, 1, 5)
        }

        // An exception, including one from a null goodInfoId at !!, is swallowed.
        try {
            load(4, goodInfoBean.goodBaseInfoVM?.goodInfoId!!)
        } catch (e: Exception) {
        }

        activity_good_detail_invoice.text = goodInfoBean.invoiceMessage

        // The comment summary and a click through to commentPageUrl appear only when there is at
        // least one comment; otherwise the empty hint is shown.
        if (goodInfoBean.commodityCommentInfo != null && goodInfoBean.commodityCommentInfo!!.commentCount > 0) {

            activity_good_detail_commentcount_img.visibility = View.VISIBLE
            activity_good_detail_commentcount_hint.visibility = View.VISIBLE

            activity_good_detail_comment.setOnClick {
                RouterUtils.execUrl(this@GoodDetailActivity, goodInfoBean.commentPageUrl)
            }
            activity_good_detail_commentcontent.visibility = View.VISIBLE
            activity_good_detail_commentempty.visibility = View.GONE
            activity_good_detail_commentscoreprd.text = goodInfoBean.commodityCommentInfo!!.commodityScore
            activity_good_detail_commentscorelogistic.text = goodInfoBean.commodityCommentInfo!!.expressScore
            activity_good_detail_commentscoreservice.text = goodInfoBean.commodityCommentInfo!!.shopScore
            // Each "$" in the hint string is replaced by the comment count, so 12 comments put
            // "12" in place of "$".
            activity_good_detail_commentcount.text =
                getString(R.string.commodityinfo_commenthint)
                    .replace("$", goodInfoBean.commodityCommentInfo!!.commentCount.toString())
        } else {
            activity_good_detail_commentcontent.visibility = View.GONE
            activity_good_detail_commentempty.visibility = View.VISIBLE
            activity_good_detail_commentcount_img.visibility = View.GONE
            activity_good_detail_commentcount_hint.visibility = View.GONE
            activity_good_detail_commentcount.text = getString(R.string.commodityinfo_commenthintempty)

        }

        // Both cart entries route logged-out users to login and others to the cart through the
        // router.
        activity_good_detail_cart.setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else
                RouterUtils().activity(this).scheme("yplpjingpin").host("shoppingcart").exec()
        }
        good_detail_gotocart.setOnClick {

            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else
                RouterUtils().activity(this).scheme("yplpjingpin").host("shoppingcart").exec()
        }

        shop_home.setOnClick {
            RouterUtils.execUrl(this@GoodDetailActivity, goodInfoBean.goodBaseInfoVM?.shopUrl)
        }

        // Works like the title-bar collect button but reads the state from the buy bar's own
        // label, which onRefreshCollectView keeps in step with it.
        shop_addtofavorite.setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                var isCollect = shop_addtofavorite_txt.text == resources.getString(R.string.detail_collected)
                mPresenter?.let {
                    val id = goodInfoBean.goodBaseInfoVM?.goodInfoId!!
                    if (isCollect)
                        it.unCollectGood(id)
                    else it.collectGood(id)
                }
            }
        }
        shop_contactshop.setOnClick(ImChatSecondClickHandler(this, goodInfoBean))

        // The two buy-bar actions open the spec sheet in different modes: 0 for this button and 1
        // for buy-it-now.
        shop_add2wishlist.setOnClick {

            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                showAdd2Cart()
            }
        }

        shop_buyitnow.setOnClick {
            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                showBuy()
            }
        }


        // Opens the area picker for a result; the answer is handled in onActivityResult under
        // REQUESTCODE_SELECTAREA.
        commodityinfo_deliverdistrict.setOnClick {

            if (isNotLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else {
                RouterUtils().activity(this)
                    .host("selectdeliveryarea")
                    .put("isDefault", 1)
                    .put("isClose", 1)
                    .scheme("yplpjingpin")
                    .execForResult(REQUESTCODE_SELECTAREA)
            }

        }

        // The buy bar replaces the plain bottom bar only when the account is open and the area is
        // supported, which overrides the bottom-bar visibility set earlier in this method.
        if (goodInfoBean.accountOpened && goodInfoBean.goodBaseInfoVM!!.areaSupported) {
            commodityinfo_buybar.visibility = View.VISIBLE
            good_detail_bottom_bar.visibility = View.GONE
        } else {
            commodityinfo_buybar.visibility = View.GONE
            good_detail_bottom_bar.visibility = View.VISIBLE
        }

        // An unsupported area swaps the ship-from and freight rows for the not-supported notices.
        if (!goodInfoBean.goodBaseInfoVM!!.areaSupported) {
            commodity_notsupported.visibility = View.VISIBLE
            activity_good_detail_deliverynotsupported.visibility = View.VISIBLE
            activity_good_detail_sendarealayout.visibility = View.GONE
            activity_good_detail_freightlayout.visibility = View.GONE
        } else {
            commodity_notsupported.visibility = View.GONE
            activity_good_detail_deliverynotsupported.visibility = View.GONE
            activity_good_detail_sendarealayout.visibility = View.VISIBLE
            activity_good_detail_freightlayout.visibility = View.VISIBLE
        }
    }

    /**
     * Login is judged only by whether ApplicationRuntime.userId is null or empty.
     */
    fun isNotLogin(): Boolean {
        return TextUtils.isEmpty(
            ApplicationRuntime.userId
        )
    }

    /**
     * Indexed by the priceStrId worked out in initSpecState: 0 for the first tier, 1 for later
     * tiers, 2 for a tier with no upper bound.
     */
    private val priceStrIds: Array<Int> = arrayOf(
        R.string.commodityinfo_price1,
        R.string.commodityinfo_price2,
        R.string.commodityinfo_price3
    )

    /**
     * The section is always shown; a null bean or an empty goodList shows the none text in place
     * of the list.
     */
    override fun bandingRecommendedList(recommendedBean: RecommendedBean?) {

        activity_good_detail_recommended_layout.visibility = View.VISIBLE
        if (recommendedBean?.goodList != null && recommendedBean?.goodList!!.size > 0) {
            activity_good_detail_recommended_none_tv.visibility = View.GONE
            activity_good_detail_recommended_list.visibility = View.VISIBLE
            activity_good_detail_recommended_list.layoutManager = LinearLayoutManager(this)
            activity_good_detail_recommended_list.adapter = RecommendedGoodAdapter(
                this,
                recommendedBean,
                this@GoodDetailActivity,
                R.layout.fragment_home_item_guess,
                recommendedBean?.goodList
            )
        } else {

            activity_good_detail_recommended_none_tv.visibility = View.VISIBLE
            activity_good_detail_recommended_list.visibility = View.GONE
        }

    }


    override fun getLayout(): Int {
        return R.layout.activity_gooddetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before init(), since init() calls mPresenter and the ?. would
        // otherwise skip the load without notice.
        DaggerGoodDetailComponent.builder()
            .appComponent(mAppComponent)
            .goodDetailModule(GoodDetailModule(this))
            .repositoryModule(RepositoryModule(this))
            .build()
            .inject(this)
        init()
        // Both this and init() need a goodInfoId query parameter on intent.data; without it the !!
        // throws.
        BackLogger.asyncUploadLog(
            LogBeanBuilder.onEnterView("P1FLSPLBY", intent.data!!.getQueryParameter("goodInfoId")!!, null, this@GoodDetailActivity)
        )
    }

    /**
     * Stores the intent parameters in fields so they can be reused, starts the first load and lets
     * each of the three back buttons finish the activity.
     */
    private fun init() {
        commodityId = intent.data!!.getQueryParameter("goodInfoId")!!
        preview = intent.data!!.getBooleanQueryParameter("preview", false)
        mPresenter?.getGoodInfo(commodityId, preview)
        activity_good_detail_title_layout_sale_out_back.setOnClickListener { finish() }
        activity_good_detail_back.setOnClickListener { finish() }
        activity_good_detail_title_layout_back.setOnClickListener { finish() }
    }

    /**
     * The tab matching id gets 17sp blue text and its underline; each of the other three gets 15sp
     * dark grey text and no line. Any other id leaves all four unselected.
     */
    fun initTabView(id: Int) {
        bg_good_detail_title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (id == R.id.activity_good_detail_title_layout1) 17F else 15F)
        bg_good_detail_title10.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (id == R.id.activity_good_detail_title_layout10) 17F else 15F)
        bg_good_detail_title2.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (id == R.id.activity_good_detail_title_layout2) 17F else 15F)
        bg_good_detail_title3.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (id == R.id.activity_good_detail_title_layout3) 17F else 15F)
        bg_good_detail_title1.textColor = Color.parseColor(if (id == R.id.activity_good_detail_title_layout1) "#119dfc" else "#333333")
        bg_good_detail_title10.textColor = Color.parseColor(if (id == R.id.activity_good_detail_title_layout10) "#119dfc" else "#333333")
        bg_good_detail_title2.textColor = Color.parseColor(if (id == R.id.activity_good_detail_title_layout2) "#119dfc" else "#333333")
        bg_good_detail_title3.textColor = Color.parseColor(if (id == R.id.activity_good_detail_title_layout3) "#119dfc" else "#333333")
        bg_good_detail_title1_line.visibility =
            if (id == R.id.activity_good_detail_title_layout1) View.VISIBLE else View.GONE
        bg_good_detail_title10_line.visibility =
            if (id == R.id.activity_good_detail_title_layout10) View.VISIBLE else View.GONE
        bg_good_detail_title2_line.visibility =
            if (id == R.id.activity_good_detail_title_layout2) View.VISIBLE else View.GONE
        bg_good_detail_title3_line.visibility =
            if (id == R.id.activity_good_detail_title_layout3) View.VISIBLE else View.GONE
    }

    /**
     * Back closes the quantity dialog first, then an open spec sheet, and only then leaves the
     * page; each press does one of these.
     */
    override fun onBackPressed() {
        if (commodityQuantityDialog != null) {
            commodityQuantityDialog?.dismiss()
            commodityQuantityDialog = null
            return
        }
        if (adapter != null && !adapter!!.isDestory()) {
            adapter!!.dismiss()
            return
        }
        // A sheet that reports itself destroyed is dropped here so the next back press leaves the
        // page.
        adapter = null

        super.onBackPressed()
    }

    /**
     * Replaces any earlier sheet in adapter with a new mode 0 sheet for entity, passing itself as
     * the listener that receives onFinishedAdd2Cart, onGotoBuy and onInputDialogCreated.
     */
    fun showAdd2Cart() {
        adapter = ProductSpecSheetAapter(
            entity!!,
            0,
            entity!!.goodBaseInfoVM!!.talkUrl,
            this
        )

        // The sheet is built on the application context from AppUtils, not on this activity.
        ChoicerView(AppUtils.getApp()).setAdapter(adapter!!)
        adapter?.notifyChanged()
    }

    /**
     * Same as showAdd2Cart but in mode 1, used by the buy-it-now button.
     */
    fun showBuy() {
        adapter = ProductSpecSheetAapter(
            entity!!,
            1,
            entity!!.goodBaseInfoVM!!.talkUrl,
            this
        )

        ChoicerView(AppUtils.getApp()).setAdapter(adapter!!)
        adapter?.notifyChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_SELECTAREA) {
                // The picked address is kept for onGotoBuy and its id is used to reload the
                // product, which calls bandingGoodInfo again.
                myAddress = data?.getSerializableExtra("address") as MyAddressEntity
                mPresenter?.getGoodInfo(commodityId, preview, myAddress!!.id)
            }
        }
    }

    /**
     * Closes the sheet if it is still alive and clears the reference either way.
     */
    override fun onFinishedAdd2Cart() {
        if (adapter != null && !adapter!!.isDestory()) {
            adapter!!.dismiss()
        }
        adapter = null
    }

    /**
     * Closes the sheet, then opens the order confirmation with the cart items; a receive address
     * id is set on the bean and added to the intent only when an area was picked on this page.
     */
    override fun onGotoBuy(bean: CartSubmitBean) {

        if (adapter != null && !adapter!!.isDestory()) {
            adapter!!.dismiss()
        }
        adapter = null

        if (myAddress != null)
            bean.receiveAddressId = myAddress!!.id
        Intent().let {
            it.setClass(this@GoodDetailActivity, ConfirmOrderActivity::class.java)
            if (myAddress != null)
                it.putExtra("receiveAddressId", bean.receiveAddressId)
            // The list is passed as Serializable, so the order screen must read it back with
            // getSerializableExtra.
            it.putExtra("shoppingCartCommodityList", bean.shoppingCartCommodityList as Serializable)
            startActivity(it)
        }
    }

    /**
     * Tag string returned to BaseActivity through getViewTag.
     */
    override fun getViewTag() = "good_detail"

}

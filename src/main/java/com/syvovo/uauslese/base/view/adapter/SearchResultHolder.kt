/*
 * Fills one RecyclerView row of search results from one of four beans: goods, info, shop or found
 * content. bindData picks the bean by a type code from SearchResultActivity, sets the row
 * background, casts the data and hands it to the matching private bind method. That method looks
 * up views by id in itemView, fills texts and images, rebuilds tag chips through addTag and
 * addBottomTag, and sets a click handler that routes through RouterUtils. A holder is reused
 * across rows, so binders clear tag containers and reset visibility before showing anything. The
 * inflated layout must hold the ids the chosen binder looks up, so the type has to match the
 * layout given to the holder.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.tools.BrowseNumberTools
import com.syvovo.uauslese.base.view.activity.SearchResultActivity
import com.syvovo.uauslese.base.widgets.view.FlexGridView
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.ContentItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopListItemBean
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.baselib.widget.autolayout.utils.AutoUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick
import com.yiguo.orderscramble.kotlinplugin.textColor

/**
 * Scales the row view once at construction through AutoUtils.autoSize, and keeps the activity as
 * the context for routing clicks.
 */
class SearchResultHolder(mActivity: Activity, view:View):RecyclerView.ViewHolder(view){
    var data:Any? = null
    var activity: Activity = mActivity
    init {
        AutoUtils.autoSize(view)
    }

    // type: 0 goods, 1 info, 2 shop, 3 found content
    fun bindData(data:Any?,type:Int){
        // The background is set on every bind because the holder is reused, so a found-content row
        // turned transparent would otherwise stay transparent when rebound as another type.
        if (type != SearchResultActivity.TYPE_FIND){
            itemView.setBackgroundColor(Color.WHITE)
        }else{
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // A type matching no branch leaves the row content untouched apart from the background; a
        // null or mismatched data value fails the cast and throws.
        when(type){
            SearchResultActivity.TYPE_INFO->{
                bindInfo(data as InfoListItemBean)
            }
            SearchResultActivity.TYPE_GOOD->{
                bindGood(data as GoodSearchResultBean)
            }
            SearchResultActivity.TYPE_SHOP->{
                bindShop(data as ShopListItemBean)
            }
            SearchResultActivity.TYPE_FIND->{
                bindFind(data as ContentItemBean)
            }
        }
    }

    /**
     * T is inferred from the declared variable type, so asking for the wrong view class for an id
     * fails on assignment; views are looked up anew on each bind, with no caching.
     */
    private fun <T:View> findViewById(id:Int): T = itemView.findViewById(id)


    private fun bindGood(good:GoodSearchResultBean){
        val commdityimg:SimpleDraweeView = findViewById(R.id.search_result_commodityimg)
        val commodityTitle : TextView = findViewById(R.id.search_result_commoditytitle)
        val commoditySubTitle:TextView = findViewById(R.id.search_result_commoditysubtitle)
        val commodityPrice: TextView = findViewById(R.id.search_result_commoditysellprice)
        val commodityOldPrice:TextView = findViewById(R.id.search_result_commodityoriginprice)
        val firmIcon: SimpleDraweeView = findViewById(R.id.search_result_commodity_icon)
        val firmVerify:ImageView = findViewById(R.id.search_result_commodityverify)
        val firmTitle:TextView = findViewById(R.id.search_result_commodity_name)
        val firmBrowseNum:TextView = findViewById(R.id.search_result_commodity_browse_num)
        val flexBoxTags:FlexboxLayout = findViewById(R.id.search_result_commoditytag)
        val flexBoxBottomTags:FlexboxLayout = findViewById(R.id.search_result_bottomtags)
        // baseImage holds comma-separated image addresses and only the first is shown, e.g.
        // "a.jpg,b.jpg" gives "a.jpg"; an empty string still yields one element, but a null
        // baseImage throws here.
        var imgs:String =good.baseImage!!
        var firstDesc:String = imgs.split(",")[0]
        commdityimg.setImageURI(firstDesc)
        commodityTitle.text = good.goodsName
        commoditySubTitle.text = good.goodsDesc
        // Price gets a yen sign prefix; a null goodsModels throws here and on the next line.
        commodityPrice.text = "¥${good.goodsModels!!.price}"
        commodityOldPrice.text = good.goodsModels!!.originprice
        // The original price text is filled but the view is always hidden for goods rows.
        commodityOldPrice.visibility = View.GONE
        firmIcon.setImageURI(good.enterpLogo)
        if (good.enterpIsAuth){
            firmVerify.visibility = View.VISIBLE
        }else{
            firmVerify.visibility = View.GONE
        }
        firmTitle.text = good.enterpName
        firmBrowseNum.text = BrowseNumberTools.formNum(good.browseNum).toString()
        flexBoxTags.removeAllViews()
        // Any exception while adding label chips is swallowed, so chips added before the failure
        // stay and the row still binds.
        try{
            good?.goodsLabels?.forEach {
                if (it != null){
                    addTag(flexBoxTags,it.goodLabelName)
                }
            }
        }catch (e:Exception){

        }

        flexBoxBottomTags.removeAllViews()
        // The bottom container is hidden when the list is null or empty, otherwise shown and
        // refilled, so a reused row never shows stale bottom tags.
        if(good.customLabelList.isNullOrEmpty()){
            flexBoxBottomTags.visibility = View.GONE
        }else{
            try{
                flexBoxBottomTags.visibility = View.VISIBLE
                good?.customLabelList?.forEach {
                    addBottomTag(flexBoxBottomTags,it)
                }
            }catch (e:Exception){
            }
        }
        // The detail deep link carries goodInfoId; each bind replaces the previous listener, so
        // clicks always open the currently bound item.
        itemView.setOnClickListener {
            RouterUtils.execUrl(activity, "yplpjingpin://commoditydetail?goodInfoId=${good.goodInfoId}")
        }

    }

    private fun bindShop(shop:ShopListItemBean){
        val shopIcon:SimpleDraweeView = findViewById(R.id.search_result_entirepriseicon)
        val shopTitle:TextView = findViewById(R.id.search_result_enterprisetitle)
        val shopDesc:TextView = findViewById(R.id.search_result_enterprisesubtitle)
        val shopTags:FlexboxLayout = findViewById(R.id.search_result_enterprisetagcontainer)
        val shopProvince:TextView = findViewById(R.id.search_result_entirepriseprovince)
        val shopCredit:TextView = findViewById(R.id.search_result_entireprisecredit)
        val shopEvaluation:TextView = findViewById(R.id.search_result_entirepriseevalue)
        val shopBrowseNum:TextView = findViewById(R.id.search_result_entireprisenum)
        val shopBottomTagContainer:FlexboxLayout = findViewById(R.id.search_result_bottomtags)
        val shopTag:TextView = findViewById(R.id.search_result_entireprisetag)
        // The corner tag shows only for a non-empty cornerTag and is hidden otherwise, clearing
        // any earlier row's value.
        if (!TextUtils.isEmpty(shop.cornerTag)){
            shopTag.text = shop.cornerTag
            shopTag.visibility  = View.VISIBLE
        }else{
            shopTag.visibility = View.GONE
        }

        // Without an openImage the shop icon falls back to a local default drawable instead of
        // keeping the previous row's image.
        if (!TextUtils.isEmpty(shop.openImage)){
            shopIcon.setImageURI(shop.openImage)
        }else{
            shopIcon.setActualImageResource(R.drawable.ic_defaultfirm)
        }
        shopTitle.text = shop.shopName
        shopDesc.text = shop.enterpriseDesc
        shopTags.removeAllViews()
        // Entries go through addTag, which drops null or empty strings, so blank sign entries
        // leave no empty chip.
        shop.enterpSignList?.forEach {
            addTag(shopTags,it)
        }
        shopBottomTagContainer.removeAllViews()
        if (shop.customLabelList.isNullOrEmpty()){
            shopBottomTagContainer.visibility = View.GONE
        }else{
            shopBottomTagContainer.visibility = View.VISIBLE
            shop.customLabelList?.forEach {
                addBottomTag(shopBottomTagContainer,it)
            }
        }
        shopProvince.text = shop.cityName
        shopCredit.text = shop.creditLevel
        shopEvaluation.text = shop.grade
        shopBrowseNum.text = BrowseNumberTools.formNum(shop.browseNum).toString()
        // Unlike goods and info rows, the shop row routes to enterInfoUrl as given rather than a
        // link built here.
        itemView.setOnClick {
            RouterUtils.execUrl(activity, shop.enterInfoUrl)
        }

    }

    private fun bindFind(find: ContentItemBean){
        val postBarDesc = findViewById<TextView>(R.id.postbar_content)
        val postBarBottomTag = findViewById<TextView>(R.id.postbar_bottomtag)
        val userHead = findViewById<SimpleDraweeView>(R.id.postbar_userhead)
        val userV = findViewById<ImageView>(R.id.postbar_userverificate)
        val userVip = findViewById<ImageView>(R.id.store_vip)
        val userName = findViewById<TextView>(R.id.postbar_username)
        val bottomGap  = findViewById<View>(R.id.postbar_bottomgap)
        val imgs = findViewById<FlexGridView>(R.id.postbar_imgs)
        var mSignName = findViewById<TextView>(R.id.postbar_usersign)
        var mSignNameView = findViewById<View>(R.id.postbar_splash)
        var mUserLevel = findViewById<TextView>(R.id.postbar_userlevel)
        val browseNum = findViewById<TextView>(R.id.postbar_viewednum)
        val likedNum = findViewById<TextView>(R.id.postbar_likednum)
        val commentNum = findViewById<TextView>(R.id.postbar_commentnum)
        val time = findViewById<TextView>(R.id.postbar_time)
        // A fresh list per bind, so images from the row's previous content never carry over.
        val bitmaps = ArrayList<SearchPostBarImageBean>()
        // The level view is hidden when the creator or its level is null or empty.
        if (find.contentCreator?.userLevel.isNullOrEmpty()){
            mUserLevel?.visibility = View.GONE
        }else{
            mUserLevel?.visibility = View.VISIBLE
            mUserLevel?.text = find.contentCreator?.userLevel
        }
        // Both sign views are hidden first and only re-shown for a non-empty signName, so a reused
        // row drops the earlier creator's sign.
        mSignName?.visibility = View.GONE
        mSignNameView?.visibility = View.GONE
        if (!find.contentCreator?.signName.isNullOrEmpty()){
            mSignNameView?.visibility = View.VISIBLE
            mSignName?.visibility = View.VISIBLE
            mSignName?.text = find.contentCreator?.signName!!
        }


        if (!find.imageList.isNullOrEmpty()){
            find.imageList?.forEach {
                // isVideo is a string flag and only exactly "1" marks a video; null or any other
                // value counts as a picture.
                val bean = SearchPostBarImageBean(it.picture,"1".equals(it.isVideo))
                bitmaps.add(bean)
            }
        }
        // A new adapter is set on each bind, replacing the previous images; with no images it gets
        // an empty list.
        val adapter = SearchPostBarResultAdapter(bitmaps)
        imgs.setAdapter(adapter)
        adapter.notifyDatasetChanged()
        // The bottom tag and its gap view are shown or hidden together, so no spacing remains when
        // there is no tag.
        if (TextUtils.isEmpty(find.contentTag)){
            postBarBottomTag.visibility = View.GONE
            bottomGap.visibility = View.GONE
        }else{
            postBarBottomTag.visibility = View.VISIBLE
            bottomGap.visibility = View.VISIBLE
            postBarBottomTag.text = find.contentTag
        }
        // The default head image is set first and replaced only when the creator has a non-empty
        // image address.
        userHead.setActualImageResource(R.mipmap.user_icon)
        if(!find.contentCreator?.image.isNullOrEmpty()){
            userHead.setImageURI(find.contentCreator?.image)
        }

        userV.visibility = View.GONE
        // Verification, like VIP below, is shown only when the flag is exactly "1"; a null creator
        // leaves both badges hidden.
        if ("1" == find.contentCreator?.isVerify){
            userV.visibility = View.VISIBLE
        }

        userVip.visibility = View.GONE
        if ("1" == find.contentCreator?.isVip){
            userVip.visibility = View.VISIBLE
        }

        userName.text = find.contentCreator?.name
        postBarDesc.text = find.contentDesc
        browseNum.text = find.browseNum
        likedNum.text = find.likeCount
        commentNum.text = find.commentNum
        time.text = find.date.toString()
        itemView.setOnClick {
            RouterUtils.execUrl(activity,find.contentUrl)
        }

    }

    private fun bindInfo(info:InfoListItemBean){
        val infoIcon:SimpleDraweeView = findViewById(R.id.search_result_infoicon)
        val infoTitle:TextView = findViewById(R.id.search_result_infotitle)
        val infoDesc:TextView = findViewById(R.id.search_result_infosubtitle)
        val infoTags:FlexboxLayout = findViewById(R.id.search_result_infotagcontainer)
        val infoPrice:TextView = findViewById(R.id.search_result_infoprice)
        val infoFirmName:TextView = findViewById(R.id.search_result_entername)
        val infoFirmBrowseNum:TextView = findViewById(R.id.search_result_infonum)
        val infoBottomTagsContainer:FlexboxLayout = findViewById(R.id.search_result_bottomtags)
        infoIcon.setImageURI(info.informationFigureUrl)
        infoTitle.text = info.informationTitle
        infoDesc.text = info.informationContent
        // price is converted with toString, so it shows unformatted, with no currency prefix
        // unlike goods rows.
        infoPrice.text = info.price.toString()
        infoFirmName.text = info.enterpName
        infoFirmBrowseNum.text = BrowseNumberTools.formNum(info.browseNumber).toString()
        infoTags.removeAllViews()
        // Null label entries are skipped; addTag also drops labels whose name is null or empty.
        info.goodsLabels?.forEach {
            if (it != null){
                addTag(infoTags,it.goodLabelName)
            }

        }

        infoBottomTagsContainer.removeAllViews()
        if (info.customLabelList.isNullOrEmpty()){
            infoBottomTagsContainer.visibility = View.GONE
        }else{
            infoBottomTagsContainer.visibility = View.VISIBLE
            info.customLabelList?.forEach {
                addBottomTag(infoBottomTagsContainer,it)
            }
        }
        // The detail deep link carries suppliesId of the bound item.
        itemView.setOnClickListener {
            RouterUtils.execUrl(activity, "yplpjingpin://infodetail?suppliesid=${info.suppliesId}")
        }
    }

    /**
     * Appends one chip for a non-empty tag and does nothing for null or empty. The chip uses the
     * application context, a fixed height and scaled text and padding from
     * DeviceUtils().getRealPix, and is limited to one line.
     */
    fun addTag(layout: FlexboxLayout, tag:String?){
        if (TextUtils.isEmpty(tag)){
            return
        }
        val textView = TextView(AppUtils.app)
        // Width wraps the text while height is fixed at the scaled value of 60, so every chip in a
        // row lines up.
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils().getRealPix(60))
        // COMPLEX_UNIT_PX makes the already-scaled getRealPix value count as raw pixels instead of
        // being scaled again as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DeviceUtils().getRealPix(32).toFloat())
        textView.textColor = Color.WHITE
        textView.layoutParams = params
        textView.setBackgroundResource(R.drawable.bg_searchresulttag)
        textView.gravity = Gravity.CENTER
        textView.maxLines=1
        textView.setSingleLine(true)
        textView.setLines(1)
        textView.setPadding(DeviceUtils().getRealPix(15),
                DeviceUtils().getRealPix(7),
                DeviceUtils().getRealPix(15),
                DeviceUtils().getRealPix(7))
        textView.text = tag
        if (!tag.isNullOrEmpty()){
            layout.addView(textView)
        }
    }

    /**
     * Builds a bottom chip the same way as addTag but with its own text color and background and
     * wider horizontal padding of 21 scaled units; null or empty tags are dropped.
     */
    fun addBottomTag(layout: FlexboxLayout,tag: String?){
        if (TextUtils.isEmpty(tag)){
            return
        }
        val textView = TextView(AppUtils.app)
        val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils().getRealPix(60))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DeviceUtils().getRealPix(32).toFloat())
        // The text color is parsed from a fixed hex string on each call.
        textView.textColor = Color.parseColor("#119dfc")
        textView.layoutParams = params
        textView.setBackgroundResource(R.drawable.bg_searchresultbottomtag)
        textView.gravity = Gravity.CENTER
        textView.maxLines=1
        textView.setSingleLine(true)
        textView.setLines(1)
        textView.setPadding(DeviceUtils().getRealPix(21),
                DeviceUtils().getRealPix(7),
                DeviceUtils().getRealPix(21),
                DeviceUtils().getRealPix(7))
        textView.text = tag
        if (!tag.isNullOrEmpty()){
            layout.addView(textView)
        }
    }
}

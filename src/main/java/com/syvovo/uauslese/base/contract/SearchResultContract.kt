/*
 * Defines the search screen's contract: IModel fetches each result category as an RxJava
 * Observable of a ResponseBean, and IView receives the pages, header data, empty and error states
 * and tab switches. The shop, info, good and content loaders share one seven-parameter signature
 * and differ only in the item type inside SearchResultBean, while the recommendation loaders
 * return SearchResultRecommandListBean pages instead.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.ContentItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchHeaderBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultRecommandGoodBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultRecommandListBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopListItemBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

/**
 * Holds no state of its own and only groups this screen's model and view interfaces.
 */
class SearchResultContract {
    interface IModel {
        /**
         * Only pageNum is required. parentId and regionid default to ApplicationRuntime values,
         * and Kotlin evaluates those defaults at each call, so a call that omits them uses
         * whatever ApplicationRuntime holds at that moment.
         */
        fun loadShopList(
                pageNum: Int,
                keywords: String = "",
                pageSize: Int = 0,
                parentId: String = ApplicationRuntime.parentId,
                regionid: String = ApplicationRuntime.regionId,
                shopinfoid: String = "",
                sortid: String = ""
        ): Observable<ResponseBean<SearchResultBean<ShopListItemBean>>>

        /**
         * Takes the same parameters and defaults as loadShopList; only the page item type,
         * InfoListItemBean, differs.
         */
        fun loadInfoList(
                pageNum: Int,
                keywords: String = "",
                pageSize: Int = 0,
                parentId: String = ApplicationRuntime.parentId,
                regionid: String = ApplicationRuntime.regionId,
                shopinfoid: String = "",
                sortid: String = ""
        ): Observable<ResponseBean<SearchResultBean<InfoListItemBean>>>

        /**
         * Same signature as loadShopList, but yields GoodSearchResultBean items.
         */
        fun loadGoodList(
                pageNum: Int,
                keywords: String = "",
                pageSize: Int = 0,
                parentId: String = ApplicationRuntime.parentId,
                regionid: String = ApplicationRuntime.regionId,
                shopinfoid: String = "",
                sortid: String = ""
        ): Observable<ResponseBean<SearchResultBean<GoodSearchResultBean>>>

        /**
         * Same signature as loadShopList, but yields ContentItemBean items.
         */
        fun loadContentList(
                pageNum: Int,
                keywords: String = "",
                pageSize: Int = 0,
                parentId: String = ApplicationRuntime.parentId,
                regionid: String = ApplicationRuntime.regionId,
                shopinfoid: String = "",
                sortid: String = ""
        ): Observable<ResponseBean<SearchResultBean<ContentItemBean>>>

        /**
         * Unlike the search loaders, keywords has no default and there are no page size, region or
         * sort parameters, so every caller passes the keywords explicitly.
         */
        fun loadRecommandGoodList(
                pageNum: Int,
                keywords: String
        ): Observable<ResponseBean<SearchResultRecommandListBean<SearchResultRecommandGoodBean>>>

        /**
         * Uses InfoListItemBean items, the same type as loadInfoList, but inside the
         * recommendation list wrapper.
         */
        fun loadRecommandInfoList(
                pageNum: Int,
                keywords: String
        ): Observable<ResponseBean<SearchResultRecommandListBean<InfoListItemBean>>>

        /**
         * pageNum also has a default here, so this method can be called with no arguments. Its
         * SearchHeaderBean result is the type that IView.refreshHead accepts.
         */
        fun getCatasNums(
                pageNum: Int = 0,
                keywords: String = "",
                pageSize: Int = 0,
                parentId: String = ApplicationRuntime.parentId,
                regionid: String = ApplicationRuntime.regionId,
                shopinfoid: String = "",
                sortid: String = ""
        ): Observable<ResponseBean<SearchHeaderBean>>
    }

    /**
     * refresh and refreshRecommond take star-projected lists, so one method serves every item
     * type. loadMore defaults to false, while countLoad must always be passed.
     */
    interface IView : BaseView {
        /**
         * 发生错误，提示错误原因
         */
        fun showError(msg: String)

        /**
         * 展示待显示数据
         */
        fun refresh(pageNum: Int, list: MutableList<*>, loadMore: Boolean = false)

        /**
         * 更新顶部第一栏内容
         */
        fun refreshHead(headerBean: SearchHeaderBean)

        /**
         * 显示空页面
         */
        fun showEmpty()

        /**
         * 展示综合推荐列表
         */
        fun refreshRecommond(pageNum: Int, list: List<*>, countLoad: Boolean)

        /**
         * 综合推荐返回错误
         */
        fun errorRecommond()

        /**
         * 切换到tabIndex对应的tab
         */
        fun switchTab(tabIndex: Int)

        /**
         * 是否显示综合排序
         */
        fun showOrder(show: Boolean)

        /**
         * 设置当前页面已经加载过数据
         */
        fun setDataLoaded()
    }
}

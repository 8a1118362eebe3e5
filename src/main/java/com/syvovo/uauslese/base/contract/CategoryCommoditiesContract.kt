/*
 * Covers a category's commodity list. The model loads sub-classes, a page of commodities and the
 * filter groups of a sub-class, each as an Observable of ResponseBean, and the view gets each
 * result or a failure message. loadCommodities gets the page back with a flag for showing more.
 * Because filters follows the defaulted type and sortid, a call that keeps the defaults must name
 * it: getCommodities(1, 20, id, filters = emptyMap()) sends type 1 and sortid "1".
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityBean
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityListBean
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.FilterListBean
import com.syvovo.uauslese.baselib.entity.businessbean.ScreenItem
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class CategoryCommoditiesContract {
    interface IView : BaseView {
        fun loadSubClass(subClasses: ArrayList<CategoryItemBean>?)
        fun failedLoadSubClass(msg: String)
        fun loadCommodities(goodList: ArrayList<CategoryCommodityBean>?, currentPage: Int, showLoadMore: Boolean)
        fun failedList(msg: String)

        fun onFilterLoaded(subClassId: String, list: ArrayList<FilterListBean>?)
        fun loadFilterFailed()
    }

    interface IModel {
        fun getGetSubClass(subClassId: String): Observable<ResponseBean<ArrayList<CategoryItemBean>>>
        /**
         * The defaults for type and sortid belong to this declaration. Implementations inherit
         * them and cannot redeclare them.
         */
        fun getCommodities(
            pageNum: Int,
            pageSize: Int,
            subclassid: String,
            type: Int = 1,
            sortid: String = "1",
            filters: Map<String, List<ScreenItem>>
        ): Observable<ResponseBean<CategoryCommodityListBean>>

        fun getFilters(subclassid: String): Observable<ResponseBean<ArrayList<FilterListBean>>>
    }
}

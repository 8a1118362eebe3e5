/*
 * getCategory returns one list of CategoryListBean, but onGetCategory takes separate
 * RealCategoryItemBean and RealCategoryTitleBean lists. The response must be reshaped into those
 * two lists before it reaches the view, which also shows empty and loading states.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryListBean
import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryTitleBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class CategoryContract {
    interface IView : BaseView {
        fun onGetCategory(
            itemlist: ArrayList<RealCategoryItemBean>,
            titleList: ArrayList<RealCategoryTitleBean>
        )

        fun showEmpty()
        fun showLoading()
        fun hideLoading()
    }

    interface IModel {
        fun getCategory(): Observable<ResponseBean<ArrayList<CategoryListBean>>>
    }
}

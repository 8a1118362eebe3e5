/*
 * Fetches three things for a category's commodity screen: subclasses, filter lists and pages of
 * commodities. Each request shows the activity's loading indicator, runs the model call on the io
 * scheduler and delivers the result on the Android main thread. It then hides the indicator and
 * hands the view either the data or a failure. Only a response code of "001" counts as success,
 * and transport errors and other codes reach the view through separate failure callbacks.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityListBean
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.FilterListBean
import com.syvovo.uauslese.baselib.entity.businessbean.ScreenItem
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.connectionNetErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class CategoryCommoditiesPresenter(
    view: CategoryCommoditiesContract.IView,
    model: CategoryCommoditiesContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) :
    BasePresenter<CategoryCommoditiesContract.IView, CategoryCommoditiesContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * Fetches the subclasses of subClassId. The view must be a BaseActivity, because it is cast to
     * one to show and hide the loading indicator, and any other view type throws
     * ClassCastException.
     */
    fun getSubClasses(subClassId: String) {
        (mRootView as BaseActivity<*>).showLoading()
        // subscribeOn puts the model's request on the io scheduler, and observeOn moves both
        // callbacks to the main thread, so the view methods run on the UI thread.
        mModel?.getGetSubClass(subClassId)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<ArrayList<CategoryItemBean>>>(
                    { t, msg ->
                        (mRootView as BaseActivity<*>).hideLoading()
                        // The throwable and its message are ignored, and the view always gets the
                        // connection error text.
                        mRootView?.failedLoadSubClass(connectionNetErrorMsg())
                    },
                    {
                        (mRootView as BaseActivity<*>).hideLoading()
                        // A reply with any other code is reported with the generic error text,
                        // even if it carries data.
                        if (it.code == "001") {
                            mRootView?.loadSubClass(it.data)
                        } else
                            mRootView?.failedLoadSubClass(normalNetErrorMsg())
                    }
                )
            )
    }

    fun loadFilters(subClassId: String) {
        (mRootView as BaseActivity<*>).showLoading()
        mModel?.getFilters(subClassId)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<ArrayList<FilterListBean>>>(
                    { t, msg ->
                        (mRootView as BaseActivity<*>).hideLoading()
                        mRootView?.loadFilterFailed()
                    },
                    {
                        (mRootView as BaseActivity<*>).hideLoading()
                        if (it.code == "001") {
                            // The requested subClassId is handed back together with the filter
                            // lists.
                            mRootView?.onFilterLoaded(subClassId, it.data)
                        } else {
                            mRootView?.loadFilterFailed()
                        }
                    }
                )
            )
    }

    fun getCommodities(
        pageNum: Int,
        subclassid: String,
        type: Int,
        sortId: String,
        filters: Map<String, List<ScreenItem>>
    ) {
        (mRootView as BaseActivity<*>).showLoading()
        // The fixed value 20 is passed as the model's second argument on every page request.
        mModel?.getCommodities(pageNum, 20, subclassid, type, sortId, filters)
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<CategoryCommodityListBean>>(
                    { t, msg ->
                        (mRootView as BaseActivity<*>).hideLoading()
                        mRootView?.failedList(connectionNetErrorMsg())
                    },
                    {
                        (mRootView as BaseActivity<*>).hideLoading()
                        // Success needs both code "001" and non-null data; otherwise the view gets
                        // the generic error text.
                        if (it.code == "001" && it.data != null) {
                            // The third argument is true while dataTotal exceeds pageNum. With
                            // dataTotal 4, page 3 gives true and page 4 gives false.
                            mRootView?.loadCommodities(it.data!!.goodList, pageNum, it.data?.dataTotal!! > pageNum)
                        } else {
                            mRootView?.failedList(normalNetErrorMsg())
                        }
                    }
                )
            )
    }
}

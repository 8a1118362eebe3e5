/*
 * Fetches pages of shop orders, either filtered by order status or as after-sale records, and
 * passes each page to the list view. Both requests run on the IO scheduler, are bound to the
 * view's lifecycle and deliver on the main thread. Every outcome hides the loading indicator and
 * stops the list's own loading state before data or an error reaches the view. The indicator is
 * driven through the host activity of a fragment view.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.contract.ShopOrderListContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BaseFragment
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopOrderListPresenter(
        view: ShopOrderListContract.IView,
        model: ShopOrderListContract.IModel,
        application: Application,
        repositoryManager: RepositoryManager
) : BasePresenter<ShopOrderListContract.IView, ShopOrderListContract.IModel>(view) {
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * Because the defaulted pageIndex comes first, a caller who relies on the default must pass
     * orderStatus and shopInfoId by name.
     */
    fun getShopOrders(pageIndex: Int=1, orderStatus: Int, shopInfoId: String) {
        showLoading()
        mModel?.run {
            getShopOrders(pageIndex, orderStatus, shopInfoId)
                    ?.subscribeOn(Schedulers.io())
                    ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(ErrorConsumerObserver(
                            { errcode, err ->
                                hideLoading()
                                mRootView?.stopListLoading()
                                mRootView?.showError(errcode, err)
                            },
                            {
                                hideLoading()
                                mRootView?.stopListLoading()
                                // Code "001" marks success; any other code shows the server's info
                                // text as error code 2.
                                if(it.code=="001") {
                                    it.data?.run {
                                        returnData?.run {
                                            // Null data, a null returnData or an empty list all
                                            // fall through to the empty-list hint, so an empty
                                            // page is reported as an error. For example,
                                            // currentPage 3 with totalPage 3 passes false, meaning
                                            // no more pages.
                                            if (this.size > 0) {
                                                // last argument: more pages remain after the current one
                                                mRootView?.loadValues(currentPage, returnData, totalPage != currentPage)
                                                return@ErrorConsumerObserver
                                            }
                                        }
                                    }
                                    mRootView?.showError(2, AppUtils.app.getString(R.string.orderlist_emptyhint))
                                }else{
                                    // A non-success response is expected to carry info; a null
                                    // info throws NullPointerException here.
                                    mRootView?.showError(2, it.info!!)
                                }
                            }))
        }
    }

    fun getAfterSaleCommerce(pageIndex: Int=1,  shopInfoId: String) {
        showLoading()
        mModel?.run {
            getAfterSaleCommerce( pageIndex,  shopInfoId)
                    ?.subscribeOn(Schedulers.io())
                    ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(ErrorConsumerObserver(
                            { errcode, err ->
                                hideLoading()
                                mRootView?.stopListLoading()
                                mRootView?.showError(errcode, err)
                            },
                            {
                                hideLoading()
                                mRootView?.stopListLoading()
                                if(it.code=="001") {
                                    it.data?.run {
                                        // Unlike getShopOrders, the whole data object is passed
                                        // and an empty list is not checked, so only null data
                                        // reaches the empty hint. For example, currentPage 2 with
                                        // totalPage 5 passes true.
                                        mRootView?.loadReturnData(this,totalPage != currentPage)
                                    }?:let {
                                        mRootView?.showError(2, AppUtils.app.getString(R.string.orderlist_emptyhint))
                                    }
                                }else{
                                    mRootView?.showError(2, it.info!!)
                                }
                            }))
        }
    }

    /**
     * Only a fragment view that is attached to an activity shows the indicator, and it does so
     * through that host activity, which must be a BaseActivity. A detached fragment or a
     * non-fragment view does nothing.
     */
    fun showLoading() {
        val v = mRootView ?: return
        when (v) {
            is BaseFragment<*> -> {
                if(v.activity==null) return
                (v.activity as BaseActivity<*>).showLoading()
            }
        }
    }

    /**
     * Follows the same rules as showLoading, so the indicator is hidden on the same host activity.
     */
    fun hideLoading() {
        val v = mRootView ?: return
        when (v) {
            is BaseFragment<*> -> {
                if(v.activity==null) return
                (v.activity as BaseActivity<*>).hideLoading()
            }
        }
    }
}

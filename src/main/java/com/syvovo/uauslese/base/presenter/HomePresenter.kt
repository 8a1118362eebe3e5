/*
 * Drives the home screen: it loads the home page info, adds a guess-you-like component to the end
 * of its component list, then fills that component's list one page at a time, and it also turns a
 * district and city name into a region id for the view. All three requests run on the io
 * scheduler, are bound to the view's lifecycle, and report back on the main thread. pageNum and
 * totalPageCount are shared between getHomeInfo and getGuessList. getHomeInfo resets the paging,
 * so getGuessList should follow it to fill the component the view was given.
 */
package com.syvovo.uauslese.base.presenter

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.syvovo.uauslese.base.contract.HomeContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CityIdBean
import com.syvovo.uauslese.baselib.entity.businessbean.GuessBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页
 */
@SuppressLint("CheckResult")
open class HomePresenter(view: HomeContract.IView,
                         model: HomeContract.IModel,
                         application: Application,
                         repositoryManager: RepositoryManager
) : BasePresenter<HomeContract.IView, HomeContract.IModel>(view) {

    /**
     * The base class takes only the view, so the model, application and repository manager are
     * stored here before any request method can use them.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * totalPageCount is -1 until the first successful guess page reports a count. pageNum is one
     * less than the number of pages loaded, so the next page requested is pageNum + 2.
     */
    private var totalPageCount: Int = -1
    private var pageNum: Int = -1
    var guessHomePageComponent =
            HomePageComponentVMS(HomeInfoBean.guessYouLikePart, null, null, null, null, null)

    /**
     * 获取首页信息
     */
    fun getHomeInfo() {
        // Resetting to -1 makes the next getGuessList call start again at page 1 and clear the old
        // list.
        pageNum = -1
        mModel?.getHomePageInfo()?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<HomeInfoBean>>(
                        { i: Int, s: String ->
                            mRootView?.onError(bsNetworkErrorMsg(i))
                            // The error path and the success path both reset the refresh layout
                            // with the same state value.
                            mRootView?.reSetRefreshLayoutState(1)
                        }) {
                    mRootView?.reSetRefreshLayoutState(1)
                    // Only the code "001" counts as success. Any other code shows the generic
                    // network message.
                    if (TextUtils.equals("001", it.code)) {
                        // A new component replaces the old one, so guess items from an earlier
                        // load are not shown in the fresh home data.
                        guessHomePageComponent = HomePageComponentVMS(HomeInfoBean.guessYouLikePart, null, null, null, null, null)
                        it.data?.homePageComponentVMS?.add(guessHomePageComponent)
                        mRootView?.initData(it.data)
                    } else {
                        mRootView?.onError(normalNetErrorMsg())
                    }
                })


    }

    /**
     * 获取猜你喜欢的商品
     */
    fun getGuessList(appRegisterId: String) {

        // Stops once every page is loaded. For example, with a total of 3, pageNum becomes 2 after
        // page 3, and 2 + 2 > 3.
        if (this.totalPageCount != -1 && pageNum != -1 && pageNum + 2 > this.totalPageCount) {
            return
        }
        if (pageNum == -1) {
            guessHomePageComponent.userGuessInfoList?.clear()
        }

        // If pageNum is -1, this requests page 1. If pageNum is 0, it requests page 2.
        mModel?.getHomeGuessGoodList(appRegisterId, pageNum + 2)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<GuessBean>>(
                        { i: Int, s: String ->
                            MessageBox.message(mApplication as Context, s, Toast.LENGTH_SHORT).show()
                            mRootView?.reSetRefreshLayoutState(0)
                        }) {
                    mRootView?.reSetRefreshLayoutState(0)
                    if ("001" == it.code) {
                        // The page total is taken only from the first page's response.
                        if (pageNum == -1) {
                            it.data?.totalPageCount?.let { t ->
                                totalPageCount = t
                            }
                        }
                        if (pageNum == -1) {
                            // The first page replaces the list reference. Later pages are appended
                            // to it.
                            guessHomePageComponent.userGuessInfoList = it.data?.userGuessInfoList
                        } else {
                            guessHomePageComponent.userGuessInfoList?.addAll(it.data?.userGuessInfoList!!)
                        }
                        mRootView?.refreshGuessList()
                        // pageNum only moves forward after a successful page. A failed request
                        // therefore retries the same page.
                        pageNum++
                        if (pageNum + 2 > totalPageCount) {
                            mRootView?.reSetRefreshLayoutState(2)
                        } else {
                            mRootView?.reSetRefreshLayoutState(3)
                        }
                    } else {
                        // A non-success response only shows its info text. The paging state is
                        // left unchanged.
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * 获取地区id
     * @param disName 区域名称
     * @param cityName 城市名称
     */
    fun getCityId(disName: String, cityName: String) {
        // The model takes the city name first and the district second, the reverse of this
        // method's parameters.
        mModel!!.getCityId(cityName, disName)
                .subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver<ResponseBean<CityIdBean>>(
                        { i: Int, s: String ->
                            MessageBox.failedMessage(mApplication!!, s, Toast.LENGTH_SHORT).show()
                        }) {
                    if ("001" == it.code) {
                        // With a success code but no data, nothing is reported to the view.
                        if (it.data != null) {
                            mRootView!!.onRegionSelected(it.data!!.regionId!!, it.data!!.regionName!!)
                        }
                    } else {
                        MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                })
    }


}

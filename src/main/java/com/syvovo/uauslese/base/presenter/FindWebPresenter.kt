/*
 * Fetches the list of page entries for the routing screen. On success it builds a FindPagerAdapter
 * from that list and hands it to the view, together with a second integer derived from the list
 * size, and any failure goes to the view as an error message. It also asks, only when a user id is
 * set, whether there is new content, and shows or hides the dot on a given RedTipTextView. Both
 * requests run on an IO thread, are bound to the view's lifecycle and deliver on the main thread.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.View
import com.syvovo.uauslese.base.contract.FindWebContract
import com.syvovo.uauslese.base.view.adapter.FindPagerAdapter
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.FindWebBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.widget.RedTipTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述：要闻路由页
 */
class FindWebPresenter(rootView: FindWebContract.IView, model: FindWebContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<FindWebContract.IView, FindWebContract.IModel>(rootView) {

    /**
     * initPagers reaches these fields through safe calls and does nothing if they are null, while
     * refreshPoint uses !! on mModel.
     */
    init {
        this.mRootView = rootView
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    //初始化要闻页面接口返回的各页面
    fun initPagers(fragmentmanager: FragmentManager) {
        // The loading shown here is hidden on both the error and the success path.
        mRootView?.showLoading()
        mModel?.getFindWebList()?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        ErrorConsumerObserver<ResponseBean<java.util.ArrayList<FindWebBean>>>({ code, msg ->
                            mRootView?.hideLoading()
                            // Only the code shapes the view's message; msg is not used.
                            mRootView?.onError(bsNetworkErrorMsg(code))
                        }, next = { res: ResponseBean<java.util.ArrayList<FindWebBean>> ->
                            mRootView?.hideLoading()
                            if (TextUtils.equals("001", res.code) && null != res.data) {
                                //成功才赋值给adapter
                                mRootView?.setAdapter(FindPagerAdapter(fragmentmanager, res.data!!),
                                        if (res.data!!.size > 1) {
                                            // Lists longer than one entry pass size minus one, so
                                            // 4 entries pass 3, while 1 or 0 entries pass 1.
                                            res.data!!.size - 1
                                        } else {
                                            1
                                        }
                                )
                            } else {
                                // A code other than "001", or null data, sets no adapter and shows
                                // a generic error.
                                mRootView?.onError(normalNetErrorMsg())
                            }
                        })
                )
    }

    //刷新红点接口
    fun refreshPoint(redTipTextView: RedTipTextView?) {
        // Without a user id no request is made and the dot keeps its current state.
        if (TextUtils.isEmpty(ApplicationRuntime.userId)) return
        mModel!!.refreshPoint()
                .subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ErrorConsumerObserver<ResponseBean<DiscoverNewCountBean>>({ code, msg ->
                        }, next = { res: ResponseBean<DiscoverNewCountBean> ->
                            if (res.code == "001") {
                                // hasNew is null when data is missing, which falls to the hide
                                // branch.
                                val hasNew = res.data?.hasNew
                                // Only the exact string "1" shows the dot, and any other value
                                // hides it; a failed request or a non-"001" code leaves it
                                // unchanged.
                                if ("1" == hasNew) {
                                    redTipTextView?.setPointVisibility(View.VISIBLE)
                                } else {
                                    redTipTextView?.setPointVisibility(View.GONE)
                                }
                            }
                        })
                )
    }

}

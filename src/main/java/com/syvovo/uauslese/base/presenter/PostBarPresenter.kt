/*
 * Refreshes the red dot that marks new discover posts. The method returns early when no user is
 * logged in. Otherwise it requests the new-post count on the IO scheduler, bound to the view's
 * lifecycle, and updates the dot on the main thread. Failures and codes other than "001" leave the
 * dot as it was.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.text.TextUtils
import android.view.View
import com.syvovo.uauslese.base.contract.PostBarContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.RedTipTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述:发现新帖点数据请求Presenter
 */
class PostBarPresenter(view: PostBarContract.IView, model: PostBarContract.IModel,
                       application: Application,
                       repositoryManager: RepositoryManager) : BasePresenter<PostBarContract.IView, PostBarContract.IModel>(view) {

    init {
        this.mRootView = view
        mModel = model
        mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    //刷新 发现新帖 点状态
    fun refreshPoint(redTipTextView: RedTipTextView?) {
        // isEmpty is true for both a null and an empty userId, so neither sends a request.
        if (TextUtils.isEmpty(ApplicationRuntime.userId)) {
            return
        }
        // The !! throws if mModel is null. The failure callback below is empty, so network errors
        // are silently dropped.
        mModel!!.refreshPoint().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver<ResponseBean<DiscoverNewCountBean>>(
                        {_: Int, _: String -> },
                        { if (it.code == "001") {
                            // hasNew is compared as a string: "1" shows the dot, while any other
                            // value, a null hasNew or null data hides it.
                            if ("1" == it.data?.hasNew) {
                                // A null redTipTextView makes both branches do nothing.
                                redTipTextView?.setPointVisibility(View.VISIBLE)
                            } else {
                                redTipTextView?.setPointVisibility(View.GONE)
                            }
                        }}
                ))
    }
}

/*
 * Loads the post bar channel list for a PostBarListFragment. The method shows loading before
 * subscribing and hides it in both the failure and the success callbacks. It reports three
 * outcomes to the view: a network failure, a success with an empty list, and a non-success code or
 * null data. Only a non-empty list is bound to the view.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.text.TextUtils
import com.syvovo.uauslese.base.contract.PostBarListContract
import com.syvovo.uauslese.base.view.fragment.PostBarListFragment
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述:栏目列表数据请求Presenter
 */
class PostBarListPresenter(view: PostBarListContract.IView, model: PostBarListContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<PostBarListContract.IView, PostBarListContract.IModel>(view) {

    /**
     * mRootView must actually be a PostBarListFragment, because it is cast directly. If mModel is
     * null, loading is shown but never hidden.
     */
    fun getPostBarChannelList() {
        (mRootView as PostBarListFragment).showLoading()
        mModel?.getPostBarChannelList()
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<ArrayList<PostBar>>>({ code, _ ->
                    (mRootView as PostBarListFragment).hideLoading()
                    // Passes false here; only the empty-list case passes true.
                    mRootView?.onError(bsNetworkErrorMsg(code), false)
                }, {
                    (mRootView as PostBarListFragment).hideLoading()
                    // TextUtils.equals accepts a null code, and null data falls through to the
                    // generic error below.
                    if (TextUtils.equals("001", it.code) && it.data != null) {
                        // For example, code "001" with an empty list reports the server's info
                        // text with true, and info must be non-null.
                        if (it.data!!.size <= 0) {
                            mRootView?.onError(it.info!!, true)
                        } else {
                            mRootView?.bandingPostBarChannelList(it.data!!)
                        }
                    } else {
                        mRootView?.onError(normalNetErrorMsg(), false)
                    }
                }))
    }

    /**
     * Runs during construction even though it appears after the method, so the fields are set
     * before any request.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        this.mRepositoryManager = repositoryManager
    }
}

/*
 * Submits a new post and loads the post-bar channel list for the posting view. Each request runs
 * through the model on an IO thread, is tied to the view's lifecycle and is handled on the main
 * thread. Both requests show the activity's loading indicator first, hide it in every outcome and
 * report through onRequestBack with a success flag. The casts require the view to be a
 * BaseActivity, and a reply counts as successful only when its code equals "001".
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.text.TextUtils

import com.syvovo.uauslese.base.contract.PostingActivityContract
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.businessbean.PostingBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PostingActivityPresenter(view: PostingActivityContract.IView, model: PostingActivityContract.IModel,
                               application: Application, repositoryManager: RepositoryManager) :
        BasePresenter<PostingActivityContract.IView, PostingActivityContract.IModel>(view) {

    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    /**
     * The submit button is unlocked after network errors and after replies whose code is not 001,
     * which allows another submit; after success it stays locked while onRequestBack receives the
     * server's info with true.
     */
    fun saveContent(postingBean: PostingBean) {
        (mRootView as BaseActivity<*>).showLoading()
        mModel?.saveContent(postingBean)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                { httpCode: Int, _: String ->

                    mRootView!!.setBtnLock(false)
                    (mRootView as BaseActivity<*>).hideLoading()
                    mRootView?.onRequestBack(bsNetworkErrorMsg.invoke(httpCode), false)
                },
                { it: ResponseBean<Any> ->
                    (mRootView as BaseActivity<*>).hideLoading()
                    if (TextUtils.equals("001", it.code)) {
                        mRootView?.onRequestBack(it.info!!, true)
                    } else {
                        mRootView!!.setBtnLock(false)
                        mRootView?.onRequestBack(it.info!!, false)
                    }
                }
        ))
    }

    fun getPostBarChannelList() {
        (mRootView as BaseActivity<*>).showLoading()
        mModel?.getPostBarChannelList()?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                { httpCode: Int, _: String ->

                    (mRootView as BaseActivity<*>).hideLoading()
                    // Network failures turn the HTTP code into a message through
                    // bsNetworkErrorMsg.
                    mRootView?.onRequestBack(bsNetworkErrorMsg.invoke(httpCode), false)
                },
                { it: ResponseBean<ArrayList<PostBar>> ->
                    (mRootView as BaseActivity<*>).hideLoading()
                    // Success needs code 001 and a non-null list. An empty list reports the
                    // server's info as a failure, and a non-empty one goes to
                    // onRequestPostBarChannelListBack. Any other reply yields the generic network
                    // message rather than the server's info.
                    if (TextUtils.equals("001", it.code) && it.data != null) {
                        if ((it.data?.size ?: 0) <= 0) {
                            mRootView?.onRequestBack(it.info!!, false)
                        } else {
                            it.data?.let {
                                mRootView?.onRequestPostBarChannelListBack(it)
                            }
                        }

                    } else {
                        mRootView?.onRequestBack(normalNetErrorMsg.invoke(), false)
                    }
                }
        ))
    }
}

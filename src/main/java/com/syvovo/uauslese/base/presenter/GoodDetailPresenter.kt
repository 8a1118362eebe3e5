/*
 * Drives a product detail screen: each public method asks the model for one piece of data
 * (product, shop, recommendations, favorite toggle, share data or chat credentials) and hands the
 * result to the view. Every request runs on the IO scheduler and is tied to the view's lifecycle
 * through RxLifeCycleUtils. Results arrive on the Android main thread at an ErrorConsumerObserver,
 * which takes one lambda for network failure and one for a received response. In the response
 * lambdas, a code equal to "001" passes the data to the view; other codes show a message or are
 * dropped. The view, model and application set in the constructor are the state that all methods
 * read.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.content.Context
import android.widget.Toast

import com.syvovo.uauslese.base.contract.GoodDetailContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.base.ImLoginCallBack
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GoodDetailPresenter : BasePresenter<GoodDetailContract.IView, GoodDetailContract.IModel> {


    /**
     * The view goes to the base constructor and is also stored, with the model, application and
     * repository manager, in the inherited fields that every request method reads. The view must
     * also be a BaseView, because each request casts it to bind the lifecycle.
     */
    constructor(view: GoodDetailContract.IView,
                model: GoodDetailContract.IModel,
                application: Application,
                repositoryManager: RepositoryManager) : super(view) {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 获取商品详情
     */
    fun getGoodInfo(commodityId: String,
                    preview: Boolean,
                    receiveAddressId: String? = null) {
        // Loading is shown before the request, and both callbacks hide it again, so the indicator
        // clears on success, on a non-"001" code and on network failure.
        mRootView?.showLoading()
        mModel?.getGoodInfo(commodityId, preview, receiveAddressId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        { errCode, errMsg ->
                            mRootView?.hideLoading()
                            // The network error code is turned into a message by
                            // bsNetworkErrorMsg.
                            mRootView?.onError(bsNetworkErrorMsg(errCode))
                        },
                        {
                            mRootView?.hideLoading()
                            // Only code "001" binds the product; any other code reports the
                            // generic text from normalNetErrorMsg instead of the server's info.
                            if (it.code == "001") {
                                mRootView?.bandingGoodInfo(it.data!!)
                            } else {
                                mRootView?.onError(normalNetErrorMsg())
                            }
                        }))
    }

    /**
     * 获取店铺信息
     */
    fun getStoreInfo(enterpInfoId: String) {
        // No loading indicator is shown here, but both callbacks still call hideLoading; failures
        // and non-"001" codes reach the view only as that hide call.
        mModel?.getStoreInfo(enterpInfoId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        { errCode, errMsg ->
                            mRootView?.hideLoading()
                        },
                        {
                            mRootView?.hideLoading()
                            if (it.code == "001") {
                                // An exception thrown while the view binds the shop data is caught
                                // and printed, so it does not escape the subscriber.
                                try {
                                    mRootView?.bandingStoreInfo(it.data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }))
    }

    /**
     * 获取商品相关推荐
     */
    fun getRecommendedList(subclassid: String, goodsinfoid: String) {
        // The flow matches getStoreInfo: recommendations reach bandingRecommendedList only when
        // the code is "001", and every other outcome only hides loading.
        mModel?.getRecommendedList(subclassid, goodsinfoid)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        { errCode, errMsg ->
                            mRootView?.hideLoading()
                        },
                        {
                            mRootView?.hideLoading()
                            if (it.code == "001") {
                                mRootView?.bandingRecommendedList(it.data)
                            }
                        }))
    }

    /**
     * 收藏商品
     */
    fun collectGood(goodsInfoId: String) {
        mRootView?.showLoading()
        mModel?.collectGood(goodsInfoId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        { errCode, errMsg ->
                            mRootView?.hideLoading()
                            // Network failures show a fixed short message through MessageBox,
                            // using the application context rather than the view.
                            MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                        },
                        {
                            mRootView?.hideLoading()
                            if (it.code == "001") {
                                // The view is told which action completed: 1 here after
                                // collecting, 2 in unCollectGood after removing.
                                mRootView?.onRefreshCollectView(1)
                            } else {
                                // For non-"001" codes the server's info text is shown as the
                                // message.
                                MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                            }
                        }))
    }

    /**
     * 取消收藏
     */
    fun unCollectGood(goodsInfoId: String) {
        mRootView?.showLoading()
        mModel?.unCollectGood(goodsInfoId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        { errCode, errMsg ->
                            mRootView?.hideLoading()
                            MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                        },
                        {
                            mRootView?.hideLoading()
                            if (it.code == "001") {
                                mRootView?.onRefreshCollectView(2)
                            } else {
                                MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                            }
                        }))
    }

    /**
     * 获取分享链接
     */
    fun getShareInfo(shareId: String, shareType: Int) {
        // The flow follows the collect pattern: a fixed message on network failure, the server's
        // info on other codes, and the share data goes to the view only on "001".
        mRootView?.showLoading()
        mModel?.getShare(shareId, shareType)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver(
                        { errCode, errMsg ->
                            mRootView?.hideLoading()
                            MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                        },
                        {
                            mRootView?.hideLoading()
                            if (it.code == "001") {
                                mRootView?.share(it.data)
                            } else {
                                MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                            }
                        }))
    }

    /**
     * 判断聊天是否已经登录
     */
    fun isImLogin(callBack: ImLoginCallBack) {
        // When the chat client already reports a login, the callback fires with true at once and
        // no request is made.
        if (ChatFactory.isLogin()) {
            callBack.callBack(true)
            return
        }
        /**
         * 获取聊天用的accid token
         */
        mModel!!.perpareImAccount().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver(
                        { errCode, errMsg ->
                            MessageBox.failedMessage(AppUtils.getApp(), errMsg, Toast.LENGTH_SHORT).show()
                            // Each callback path calls callBack once: false on network failure,
                            // false on a non-"001" code, and true after login is started.
                            callBack.callBack(false)
                        },
                        {
                            // The early return leaves the stored chat credentials untouched when
                            // the server answers with another code.
                            if (it.code != "001") {
                                MessageBox.failedMessage(AppUtils.getApp(), it.info!!, Toast.LENGTH_SHORT).show()
                                callBack.callBack(false)
                                return@ErrorConsumerObserver
                            }
                            // The account and token are handed to ChatFactory and saved under
                            // IM_ACCOUNT and IM_TOKEN in ApplicationRuntime. Only after that is
                            // login() called and true reported to the callback.
                            ChatFactory.setLoginName(it.data!!.accid!!)
                            ChatFactory.setLoginToken(it.data!!.token!!)
                            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_TOKEN, it.data!!.token!!)
                            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_ACCOUNT, it.data!!.accid!!)
                            ChatFactory.login()
                            callBack.callBack(true)
                        }))
    }


}

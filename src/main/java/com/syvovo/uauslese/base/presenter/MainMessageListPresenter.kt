package com.syvovo.uauslese.base.presenter

import android.app.Application
import com.syvovo.uauslese.base.contract.MainMessageListContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 首页消息列表: the unread count of each message type and the IM login of a logged-in user.
 */
class MainMessageListPresenter(view: MainMessageListContract.IView, model: MainMessageListContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<MainMessageListContract.IView, MainMessageListContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    private val isLogin: Boolean
        get() = !ApplicationRuntime.loginToken.isNullOrEmpty()

    fun getUnreadMsg() {
        if (!isLogin) {
            for (type in MSG_TYPES) mRootView?.showNumber(0, type)
            return
        }
        mModel!!.getUnreadMsg().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver<ResponseBean<List<MessageCountBean>>>({ _, _ -> }, {
                    if (it.code == "001") it.data?.forEach { item -> mRootView?.showNumber(item.count, item.msgType) }
                }))
    }

    /** Logs the user into IM with the account the backend hands out, unless already logged in. */
    fun getIMAccount() {
        if (!isLogin || ChatFactory.isLogin()) return
        mModel!!.getIMAccount().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver<ResponseBean<IMAccountBean>>({ _, _ -> }, {
                    val account = it.data
                    if (it.code == "001" && account?.accid != null && account.token != null) {
                        ChatFactory.setLoginName(account.accid)
                        ChatFactory.setLoginToken(account.token)
                        ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_TOKEN, account.token!!)
                        ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_ACCOUNT, account.accid!!)
                        ChatFactory.login()
                    }
                }))
    }

    companion object {
        /** msgType of system, interactive and activity messages. */
        val MSG_TYPES = intArrayOf(1, 2, 3)
    }
}

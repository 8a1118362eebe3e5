package com.syvovo.uauslese.base.presenter

import android.app.Application
import com.syvovo.uauslese.base.contract.MainContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.DiscoverNewCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.MemuBottomBean
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 主页: the bottom menu from the server, and for a logged-in user the unread-message badge, the
 * discover red dot and the IM login.
 */
class MainPresenter
constructor(view: MainContract.IView, model: MainContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<MainContract.IView, MainContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    private val isLogin: Boolean
        get() = !ApplicationRuntime.loginToken.isNullOrEmpty()

    fun loadBottomIcon() {
        mModel!!.getBottomIcon().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver<ResponseBean<MemuBottomBean>>({ _, _ -> }, {
                    val icons = it.data?.icons
                    if (it.code == "001" && icons != null) mRootView?.updateBottomIcon(icons)
                }))
    }

    fun loadUnread() {
        if (!isLogin) {
            mRootView?.showNumber(0)
            mRootView?.showIndex(false)
            return
        }
        mModel!!.getUnreadMsg().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver<ResponseBean<List<MessageCountBean>>>({ _, _ -> }, {
                    if (it.code == "001") mRootView?.showNumber(it.data?.sumBy { item -> item.count } ?: 0)
                }))
        mModel!!.getUnreadDiscover().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver<ResponseBean<DiscoverNewCountBean>>({ _, _ -> }, {
                    if (it.code == "001") mRootView?.showIndex(it.data?.hasNew == "1")
                }))
    }

    /** Logs the user into IM with the account the backend hands out, unless already logged in. */
    fun loginIm() {
        if (!isLogin || ChatFactory.isLogin()) return
        mModel!!.getIMAccount().subscribeOn(Schedulers.io())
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
}

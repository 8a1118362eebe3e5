/*
 * Logs the user out through the model and, on a "001" response, ends the chat session, clears the
 * user id and login token, and closes the settings page. The request runs on the IO scheduler, is
 * bound to the view's lifecycle and reports on the main thread. Failures and non-"001" codes only
 * show a short toast, and no loading indicator is shown.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.SettingContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingPresenter (view: SettingContract.IView, model: SettingContract.IModel,application: Application, repositoryManager: RepositoryManager) : BasePresenter<SettingContract.IView, SettingContract.IModel>(view){
    init {
        this.mRootView =view
        this.mModel =model
        this.mApplication =application
        this.mRepositoryManager =repositoryManager
    }

    fun logout() {
        mModel!!
            .logout()
            .subscribeOn(Schedulers.io())
            .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ErrorConsumerObserver<ResponseBean<Boolean>>({code,info ->
                    MessageBox.failedMessage(AppUtils.getApp(),info, Toast.LENGTH_SHORT).show()
                },{

                    // Any code other than "001", such as "002", keeps the user logged in and only
                    // shows the server's info.
                    if (it.code != "001") {
                        MessageBox.failedMessage(AppUtils.getApp(),it.info!!, Toast.LENGTH_SHORT).show()
                    } else {

                        //logout
                        ChatFactory.logout()

                        //存储用户数据
                        ApplicationRuntime.userId = ""
                        // This flag is reset in memory only; no saveKey call follows for it.
                        ApplicationRuntime.umengTokenUploaded = false
                        ApplicationRuntime.loginToken = ""
                        // The runtime fields are cleared first because saveKey is given their new
                        // values, read back from ApplicationRuntime.
                        ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.USER_ID, ApplicationRuntime.userId!!)
                        ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.LOGING_TOKEN, ApplicationRuntime.loginToken!!)

                        // The page closes only after both saveKey calls have run.
                        mRootView!!.closePage()

                    }

                })
            )
    }
}

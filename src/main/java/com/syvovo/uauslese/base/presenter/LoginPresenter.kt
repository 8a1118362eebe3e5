/*
 * Runs the phone login screen: it requests an SMS code, sends the login, stores the returned
 * session data and then signs into the chat service. Each request runs on the IO scheduler, is
 * bound to the view's lifecycle and delivers results on the main thread. There the loading
 * indicator is hidden before any message is shown. A response counts as successful only when its
 * code equals "001". Chat login starts only after the app login has stored the token and the user
 * id.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.text.TextUtils
import android.widget.Toast

import com.syvovo.uauslese.base.contract.LoginContract
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.NetMd5Util
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The constructor's collaborators are copied into the base presenter's fields so that later calls
 * can reach them.
 */
class LoginPresenter(view: LoginContract.IView, model: LoginContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<LoginContract.IView, LoginContract.IModel>(view){

    /**
     * Both request methods dereference these fields with !!, so they must be non-null before
     * getSms or login is called.
     */
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    /**
     * The cast requires the view to be a BaseActivity; any other view type throws a
     * ClassCastException here.
     */
    fun getSms(phoneNumber:String){
        (mRootView!! as BaseActivity<*>).showLoading()
        mModel!!.getSms(phoneNumber).subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ErrorConsumerObserver<ResponseBean<Any>>({ code, info ->
                            (mRootView!! as BaseActivity<*>).hideLoading()
                            // The first lambda handles failures that come with a code and info
                            // text; only the info text is shown.
                            MessageBox.failedMessage(mApplication!!, info, Toast.LENGTH_SHORT).show()
                        },{
                            (mRootView!! as BaseActivity<*>).hideLoading()
                            // A reply that arrives with any code other than "001", null included,
                            // shows its info text and does not report success.
                            if(it.code != "001") {
                                MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                            } else{
                                mRootView?.onSMSendSuccess()
                            }
                        }))
    }

    /**
     * By default loginType is "0" and password is empty, so an SMS-code login can omit both.
     */
    fun login(loginType:String = "0",phoneNumber:String,verifyCode:String,password:String = ""){
        (mRootView!! as BaseActivity<*>).showLoading()
        // The password is run through NetMd5Util before it is sent; the model receives the
        // arguments in the order phone, code, encoded password, type.
        mModel!!.login(phoneNumber,verifyCode, NetMd5Util().encode(password),loginType).subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        ErrorConsumerObserver<ResponseBean<LoginResultBean>>({ code, info ->
                            (mRootView!! as BaseActivity<*>).hideLoading()
                            MessageBox.failedMessage(mApplication!!, info, Toast.LENGTH_SHORT).show()
                        },{
                            (mRootView!! as BaseActivity<*>).hideLoading()
                            if(it.code != "001") {
                                MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                            } else {
                                // The token is kept in memory and also saved under LOGING_TOKEN; a
                                // null data or token throws a NullPointerException.
                                ApplicationRuntime.loginToken = it.data?.token
                                ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.LOGING_TOKEN,it.data?.token!!)
                                // The user id is taken from appRegisterId when it is non-empty.
                                // For example, if appRegisterId is "", the lowercase appregisterid
                                // field is stored instead.
                                if(!TextUtils.isEmpty(it.data?.appRegisterId)){
                                    ApplicationRuntime.userId = it.data?.appRegisterId
                                    ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.USER_ID, it.data?.appRegisterId!!)
                                } else {
                                    ApplicationRuntime.userId = it.data?.appregisterid
                                    ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.USER_ID, it.data?.appregisterid!!)
                                }
                                // The view is told about the login before chat login starts, and
                                // it is never told the chat result.
                                mRootView?.onLogin(it.data!!)

                                ///IM账号登录
                                mModel!!.perpareImAccount().subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                                ErrorConsumerObserver<ResponseBean<IMAccountBean>>(
                                                        { code, msg ->

                                                        },
                                                        {
                                                            // Chat-account errors are dropped by the empty
                                                            // lambda above; on "001" the account name and token
                                                            // are given to ChatFactory and saved before
                                                            // ChatFactory.login runs.
                                                            if(it.code == "001") {
                                                                ChatFactory.setLoginName(it.data?.accid!!)
                                                                ChatFactory.setLoginToken(it.data?.token!!)
                                                                ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_TOKEN, it.data?.token!!)
                                                                ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_ACCOUNT, it.data?.accid!!)
                                                                ChatFactory.login()
                                                            }
                                                        }
                                                ))
                            }
                        }))
    }
}

/*
 * Fetches the app icon list and the personal header info through the model. Each request runs on
 * the IO scheduler, is bound to the view's lifecycle and delivers its result on the main thread.
 * Both methods reset the refresh layout state with 1 on every outcome, and then either pass the
 * data to the view or report an error. The two methods report errors differently: the icon request
 * goes through the view's onError, while the user info request shows a toast through the
 * application context. The init block must have set mRootView, mModel and mApplication before
 * either method is called.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.content.Context
import android.widget.Toast
import com.syvovo.uauslese.base.contract.PersonalCenterContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalHeaderInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述:个人中心数据请求Presenter
 */
class PersonalCenterPresenter(view: PersonalCenterContract.IView, model: PersonalCenterContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<PersonalCenterContract.IView, PersonalCenterContract.IModel>(view) {

    /**
     * Copies the constructor arguments into the base class fields that both request methods read.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    /**
     * 请求图标数据
     */
    fun getAppIconInfoList(iconId: String) {
        // The safe calls mean a null mModel sends no request and leaves the refresh layout
        // untouched. Casting mRootView to BaseView throws if the view does not implement it.
        mModel?.getAppIconInfoList(iconId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<ArrayList<AppIconInfoBean>>>({ code, _ ->
                    mRootView?.reSetRefreshLayoutState(1)
                    // On a network failure only the code is used, and bsNetworkErrorMsg maps it to
                    // the shown text. The observer's message is ignored.
                    mRootView?.onError(bsNetworkErrorMsg(code))
                }, {
                    mRootView?.reSetRefreshLayoutState(1)
                    // "001" is the only success code, and the response must then carry non-null
                    // data or the !! throws.
                    if (it.code == "001") {
                        mRootView?.bandingList(it.data!!)
                    } else {
                        mRootView?.onError(normalNetErrorMsg())
                    }
                }))
    }

    fun getUserInfo() {
        mModel?.getPersonHeaderInfo()?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<PersonalHeaderInfoBean>>({ _, msg ->
                    mRootView?.reSetRefreshLayoutState(1)
                    // This path toasts the observer's own message instead of going through the
                    // view's onError.
                    MessageBox.message(mApplication as Context, msg, Toast.LENGTH_SHORT).show()
                }, {
                    mRootView?.reSetRefreshLayoutState(1)
                    if (it.code == "001") {
                        mRootView?.bandingUserInfo(it.data!!)
                    } else {
                        // Any code other than "001" toasts the server's info text, which must be
                        // non-null.
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

}

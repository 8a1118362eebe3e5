/*
 * Loads a company's app icon list and company info for the company-center view. Each method takes
 * an Rx stream from the model, runs it on the IO scheduler, ties it to the view's activity
 * lifecycle, and handles it on the main thread. An ErrorConsumerObserver gives each stream a
 * failure lambda and a success lambda. Both lambdas first reset the refresh layout to state 1,
 * then turn the response code into a view call or a toast. This happens inside a try whose empty
 * catch drops any exception.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.FirmCenterContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.EnterpInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FirmCenterPresenter(view: FirmCenterContract.IView, model: FirmCenterContract.IModel, application: Application, repositoryManager: RepositoryManager) : BasePresenter<FirmCenterContract.IView, FirmCenterContract.IModel>(view) {

    /**
     * Sets the base presenter's fields that both fetch methods read.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager= repositoryManager
    }

    //根据企业ID查询所有APP图标列表
    fun getAppIconInfoList(iconId : String) {
        // If mModel is null, the safe calls skip the request. observeOn moves both callbacks to
        // the main thread so they can touch the view.
        mModel?.getAppIconInfoList(iconId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView!!.findActivity()))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<ArrayList<AppIconInfoBean>>>(
                        { failCode, msg ->
                            try {
                                mRootView?.reSetRefreshLayoutState(1)
                                MessageBox.message(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                            } catch (e : Exception) { }
                        },
                        {
                            try {
                                mRootView?.reSetRefreshLayoutState(1)
                                // Code "001" binds the icon list. A null data makes !! throw, the
                                // empty catch skips binding, and only the refresh reset remains.
                                if ("001" == it.code) {
                                    mRootView?.bandingList(it.data!!)
                                } else if ("096" == it.code) {
                                    // "096" shows info in a dialog instead of a toast.
                                    mRootView?.showDialog(it.info!!)
                                } else {
                                    MessageBox.message(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                                    // "097" still gets the toast above and then closes the screen.
                                    // For example, code "002" only shows the toast.
                                    if ("097" == it.code) {
                                        mRootView?.finish()
                                    }
                                }
                            } catch (e : Exception) {}
                        }
                ))
    }

    //获取企业信息
    fun getCompanyInfo() {
        mModel?.getCompanyInfo()
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView!!.findActivity()))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver<ResponseBean<EnterpInfoBean>>(
                        { failCode, msg ->
                            try {
                                mRootView?.reSetRefreshLayoutState(1)
                                MessageBox.message(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                            } catch (e : Exception) { }
                        },
                        {
                            try {
                                mRootView?.reSetRefreshLayoutState(1)
                                // Unlike the icon list, every code other than "001" only shows a
                                // toast, with no dialog or finish.
                                if ("001" == it.code) {
                                    mRootView?.bandingCompanyInfo(it.data!!)
                                } else {
                                    MessageBox.message(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                                }
                            } catch (e : Exception) {}
                        }
                ))
    }

}

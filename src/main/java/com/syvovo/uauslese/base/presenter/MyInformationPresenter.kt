/*
 * Presenter for the personal information screen that runs four network requests through the model:
 * loading the profile, loading the province/city/district list, updating the area and updating the
 * head portrait. Each request shows the loading circle, subscribes on the IO scheduler, binds to
 * the view's lifecycle and delivers results on the main thread. It then hides the loading circle
 * on both error and response. A response counts as success only when its code equals "001"; any
 * other code, and every error, is shown as a short failure toast through fail. The view must be a
 * BaseActivity for the loading calls and a BaseView for the lifecycle binding.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.MyInformationContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONException

/**
 * 个人信息
 */
open class MyInformationPresenter(view: MyInformationContract.IView,
                                  model: MyInformationContract.IModel,
                                  application: Application,
                                  repositoryManager: RepositoryManager)
    : BasePresenter<MyInformationContract.IView, MyInformationContract.IModel>(view) {

    /**
     * The constructor values are stored into the fields inherited from BasePresenter, which the
     * request methods read later.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 获取个人信息
     */
    fun getMyInformation() {
        // Shown before subscribing so the circle covers the whole request; both callbacks below
        // hide it again.
        showLoading()
        mModel?.getMyInformation()
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({ _, msg ->
                    hideLoading()
                    // The error code passed as the first argument is ignored; only the message is
                    // shown.
                    fail(msg)
                }, {
                    hideLoading()
                    if (it.code == "001") {
                        // data is passed on as is and may be null, unlike getAllRegion, which
                        // asserts it with !!.
                        mRootView?.onGetData(it.data)
                    } else {
                        // info must be non-null on a non-"001" response, otherwise !! throws
                        // NullPointerException on the main thread.
                        fail(it.info!!)
                    }
                }))
    }

    /**
     * 获取省市区
     */
    fun getAllRegion() {
        showLoading()
        mModel?.getAllRegion()
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        ErrorConsumerObserver({ _, s -> hideLoading()
                            fail(s)},
                                {
                                    hideLoading()
                                    if (it.code == "001") {
                                        // data is asserted non-null here, so a "001" response
                                        // without data throws.
                                        mRootView?.onGetRegion(it.data!!)
                                    } else {
                                        fail(it.info!!)
                                    }
                                }))
    }

    /**
     * @param cityId 市级id
     * @param cityName 市名称
     * @param countryId 区id
     * @param countryName 区名称
     * @param provinceName 省份名称
     * @param provinceId 省份id
     */
    fun updateArea(cityId: String?, cityName: String?, countryName: String?, countryId: String?, provinceName: String?, provinceId: String?) {
        showLoading()
        mModel?.updateArea(cityId, cityName, countryName, countryId, provinceName, provinceId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({ _, s ->
                    hideLoading()
                    fail(s)
                }, {
                    hideLoading()
                    if (it.code == "001") {
                        // A successful area update reports through the same view callback as
                        // updateHeadPortrait, so the view gets the same signal for both.
                        mRootView?.onUpdateHeadPortraitSuccess()
                    } else {
                        fail(it.info!!)
                    }
                }))
    }

    /**
     * @param url 图片路径
     */
    @Throws(JSONException::class)
    fun updateHeadPortrait(url: String?) {
        showLoading()
        mModel?.updateHeadportrait(url)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({ _, s ->
                    hideLoading()
                    fail(s)
                }, {
                    hideLoading()
                    if (it.code == "001") {
                        mRootView?.onUpdateHeadPortraitSuccess()
                    } else {
                        fail(it.info!!)
                    }
                }))
    }

    /**
     * 显示加载圈
     */
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    /**
     * 隐藏加载圈
     */
    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    fun fail(msg: String) {
        // Shows the message as a short failure toast using the application-wide context from
        // AppUtils.
        MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
    }
}

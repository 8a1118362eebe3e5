/*
 * Loads the city list and resolves a district and city name pair to a region, passing the results
 * to the location view. Each request runs on an IO thread, is bound to the view's lifecycle, and
 * is observed on the main thread through an ErrorConsumerObserver. A response counts as success
 * only with the code "001". Transport errors and other codes both show a short failure toast built
 * from the stored application context.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.LocationContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CityIdBean
import com.syvovo.uauslese.baselib.entity.businessbean.CitysBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LocationPresenter constructor(view: LocationContract.IView, model: LocationContract.IModel, application: Application, repositoryManager: RepositoryManager)
: BasePresenter<LocationContract.IView, LocationContract.IModel>(view) {
    init {
        this.mRootView = view
        this.mModel = model
        this.mApplication = application
        this.mRepositoryManager = repositoryManager
    }

    fun getCitys() {
        // The !! makes a missing model throw at once instead of quietly skipping the request.
        mModel!!.getCitys()
                .subscribeOn(Schedulers.io()) //在IO线程执行访问网络
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)) //感知activity的生命周期
                .observeOn(AndroidSchedulers.mainThread()) //回到主线程更新
                .subscribe(ErrorConsumerObserver(
                        { code: Int, msg: String -> MessageBox.failedMessage(mApplication!!, msg, Toast.LENGTH_SHORT).show() },
                        {
                            it: ResponseBean<List<CitysBean>> ->
                            if ("001" == it.code) {
                                // On success the whole list is given to the view in one call; data
                                // must be non-null here or the assertion throws.
                                mRootView!!.initCityList(it.data!!)
                            }
                            else {
                                MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                            }
                        }
                ))
    }

    fun getCityId(disName: String, cityName: String) {
        // The arguments are swapped on purpose: this method takes the district first, but the
        // model takes the city name first.
        mModel!!.getCityId(cityName, disName)
                .subscribeOn(Schedulers.io())
                .compose<ResponseBean<CityIdBean>>(RxLifeCycleUtils.bindToLifecycle<ResponseBean<CityIdBean>>(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver(
                        {
                            code: Int, msg: String -> MessageBox.failedMessage(mApplication!!, msg, Toast.LENGTH_SHORT).show()
                        },
                        {
                            it: ResponseBean<CityIdBean> ->
                            if ("001" == it.code) {
                                // A success with no data sends nothing to the view and shows no
                                // toast, so that selection is ignored without notice.
                                if (it.data != null)
                                    // regionId and regionName are both asserted non-null, so a
                                    // partial region object throws here.
                                    mRootView!!.onRegionSelected(it.data!!.regionId!!, it.data!!.regionName!!)
                            }
                            else {
                                // info is asserted non-null, so a failure code without an info
                                // text throws instead of showing a toast.
                                MessageBox.failedMessage(mApplication!!, it.info!!, Toast.LENGTH_SHORT).show()
                            }
                        }
                ))
    }
}

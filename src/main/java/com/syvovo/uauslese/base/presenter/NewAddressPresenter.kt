/*
 * Presents an address-editing screen by turning view requests into model calls for the region
 * list, "my" addresses, refund addresses and shop contact data. Each request shows loading, runs
 * the model observable on the io scheduler, binds it to the view's lifecycle, and delivers the
 * result on the main thread. The result is then handed to a view callback, or shown as a toast
 * through fail. pageType picks the my-address endpoints (0) or the refund endpoints (any other
 * value), and entity.isNew picks create versus update. All methods share mRootView and mModel,
 * which are set in init.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast

import com.syvovo.uauslese.base.contract.NewAddressContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopDefaultLocationNContactNoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewAddressPresenter(
    view: NewAddressContract.IView,
    model: NewAddressContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) : BasePresenter<NewAddressContract.IView, NewAddressContract.IModel>(
    view
) {

    /**
     * Fills the base-class fields that every request reads. With a null mModel, the ?. chains skip
     * the request and nothing is subscribed.
     */
    init {
        mRootView = view
        mModel = model

        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * 获取全国行政区域定义
     */
    fun getAllRegion() {
        showLoading()
        // This chain order is repeated by every request below. subscribeOn puts the model call on
        // the io scheduler. compose needs mRootView to be a BaseView, or the cast throws.
        // observeOn moves both callbacks to the main thread so they can touch the view.
        mModel?.getAllRegion()?.subscribeOn(Schedulers.io())?.compose<ResponseBean<ArrayList<RegionBean>>>(
            RxLifeCycleUtils.bindToLifecycle(
                mRootView as BaseView
            )
        )?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            ErrorConsumerObserver<ResponseBean<ArrayList<RegionBean>>>({ e, msg ->
                hideLoading()
                // The error callback ignores e and shows only the message that
                // ErrorConsumerObserver passes in.
                fail(msg)

            },
                { response ->
                    hideLoading()
                    // Only the code "001" is treated as success; any other code shows the server's
                    // info text instead.
                    if (response.code == "001") {
                        mRootView?.onGetRegion(response.data!!)
                    } else {
                        fail(response.info!!)
                    }
                })
        )
    }

    /**
     * view层读取指定的地址信息
     *
     * @param addressId ：获取指定地址ID的地址信息
     */
    fun loadMyAddress(addressId: String) {
        showLoading()
        mModel?.getMyAddress(addressId)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<MyAddressEntity>>(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            ErrorConsumerObserver<ResponseBean<MyAddressEntity>>({ e, msg ->
                hideLoading()
                fail(msg)
            },
                { response ->
                    hideLoading()
                    // Success also needs non-null data, so a "001" response with no data falls
                    // through to the else branch and toasts info.
                    if (response.code == "001" && response.data != null) {
                        mRootView?.loadAddress(response.data!!)
                    } else {
                        fail(response.info!!)
                    }
                })
        )
    }

    /**
     * view层读取指定的退货地址信息
     *
     * @param addressId ：获取指定id的退货地址
     */
    fun loadRefundAddress(addressId: String) {
        showLoading()
        mModel?.getReturnAddress(addressId)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<RefundAddressEntity>>(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            ErrorConsumerObserver<ResponseBean<RefundAddressEntity>>({ e, msg ->
                hideLoading()
                fail(msg)
            },
                { response ->
                    hideLoading()
                    if (response.code == "001" && response.data != null) {
                        // Refund addresses use the same loadAddress callback as my-address
                        // results, so the view handles both entity types through one method.
                        mRootView?.loadAddress(response.data!!)

                    } else {
                        fail(response.info!!)
                    }
                })
        )
    }

    /**
     * 删除地址
     *
     * @param addressId 要删除的addressID
     * @param pageType  Page的类型
     */
    fun deleteAddress(addressId: String, pageType: Int) {
        showLoading()
        // pageType 0 deletes through deleteMyAddress. Any other value, for example 1 or 2, deletes
        // through deleteRefundAddress.
        if (pageType == 0) {
            mModel?.deleteMyAddress(addressId)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<Any>>(
                RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)
            )?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                ErrorConsumerObserver<ResponseBean<Any>>({ e, msg ->
                    hideLoading()
                    fail(msg)

                },
                    { response ->
                        hideLoading()
                        if (response.code == "001") {
                            // On success, the server's info text is passed to toastAndFinish
                            // rather than to fail.
                            mRootView?.toastAndFinish(response.info!!)
                        } else {
                            fail(response.info!!)
                        }
                    })
            )

        } else {
            mModel?.deleteRefundAddress(addressId)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<Any>>(
                RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)
            )?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                ErrorConsumerObserver<ResponseBean<Any>>({ e, msg ->
                    hideLoading()
                    fail(msg)

                },
                    { response ->
                        hideLoading()
                        if (response.code == "001") {
                            mRootView?.toastAndFinish(response.info!!)
                        } else {
                            fail(response.info!!)
                        }
                    })
            )
        }
    }

    /**
     * 保存地址表单
     *
     * @param entity   AddressEntity中包含了待更新的Value，以及该地址的addressId，isNew为true则是新增地址
     * @param pageType 页面情景 0:我的地址；其他:退货地址，为2时新增成功后调用jump2Link
     */
    fun saveValues(entity: AddressEntityInterface, pageType: Int) {
        showLoading()
        // isNew picks create or update, and pageType then picks the endpoint. The entity is cast
        // to MyAddressEntity for pageType 0 and to RefundAddressEntity otherwise, so the caller
        // must pass the matching concrete type or the cast throws ClassCastException.
        if (entity.isNew) {
            if (pageType == 0) {
                mModel?.newMyAddress(entity as MyAddressEntity)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<Any>>(
                    RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)
                )?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    ErrorConsumerObserver<ResponseBean<Any>>({ e, msg ->
                        hideLoading()
                        fail(msg)


                    },
                        { response ->
                            hideLoading()
                            if (response.code == "001") {
                                mRootView?.toastAndFinish(response.info!!)
                            } else {
                                fail(response.info!!)
                            }
                        })
                )
            } else {
                mModel?.newRefundAddress(entity as RefundAddressEntity)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<Any>>(
                    RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)
                )?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                    ErrorConsumerObserver<ResponseBean<Any>>({ e, msg ->
                        hideLoading()
                        fail(msg)

                    },
                        { response ->
                            hideLoading()
                            if (response.code == "001") {
                                // Only the create-refund branch checks for 2. Example: a new
                                // refund address saved with pageType 2 calls jump2Link, while
                                // pageType 1 calls toastAndFinish. Updates with pageType 2 still
                                // call toastAndFinish.
                                if (pageType != 2) {
                                    mRootView?.toastAndFinish(response.info!!)
                                } else {
                                    mRootView?.jump2Link()
                                }
                            } else {
                                fail(response.info!!)
                            }
                        })
                )
            }
        } else {
            // The update path sends the edited entity, which carries its own addressId, to
            // saveMyAddress or saveRefundAddress.
            if (pageType == 0) {
                mModel?.saveMyAddress(entity as MyAddressEntity)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<Any>>(
                    RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)
                )?.observeOn(AndroidSchedulers.mainThread())?.subscribe (
                    ErrorConsumerObserver<ResponseBean<Any>>({ e, msg ->
                        hideLoading()
                        fail(msg)

                    },
                        { response ->
                            hideLoading()
                            if (response.code == "001") {
                                mRootView?.toastAndFinish(response.info!!)
                            } else {
                                fail(response.info!!)
                            }
                        })
                )
            } else {
                mModel?.saveRefundAddress(entity as RefundAddressEntity)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<Any>>(
                    RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)
                )?.observeOn(AndroidSchedulers.mainThread())?.subscribe (
                    ErrorConsumerObserver<ResponseBean<Any>>({ e, msg ->
                        hideLoading()
                        fail(msg)

                    },
                       { response ->
                           hideLoading()
                           if (response.code == "001") {
                               mRootView?.toastAndFinish(response.info!!)
                           } else {
                               fail(response.info!!)
                           }
                       })
                )
            }
        }
    }

    /**
     * Requires mRootView to be non-null and a BaseActivity; otherwise the !! or the cast throws
     * before any request starts.
     */
    fun showLoading() {
        (mRootView!! as BaseActivity<*>).showLoading()
    }

    fun hideLoading() {
        (mRootView!! as BaseActivity<*>).hideLoading()
    }

    /**
     * The toast uses the application context from AppUtils.getApp() rather than the view, and
     * always uses the short duration.
     */
    fun fail(msg: String) {
        MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }

    //用于获取商铺的定位和联系方式
    fun getShopDefaultLocationNMobile(shopInfoId: String, pageLocation: String = "") {

        // Unlike the other requests, this one does not call showLoading first, and it shows no
        // message on an error or on a non-success code. Both of its callbacks only call
        // hideLoading. pageLocation defaults to an empty string when omitted.
        mModel?.getShopDefaultLocationNMobile(shopInfoId, pageLocation)?.subscribeOn(Schedulers.io())?.compose<ResponseBean<ShopDefaultLocationNContactNoBean>>(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))?.observeOn(
            AndroidSchedulers.mainThread()
        )?.subscribe (
            ErrorConsumerObserver<ResponseBean<ShopDefaultLocationNContactNoBean>>({ e, msg ->
                hideLoading()
            },
                { response ->
                    hideLoading()
                    // Only a "001" response with non-null data reaches loadShopInfo; every other
                    // response is dropped without a message.
                    if (response.code == "001" && response.data != null) {
                        mRootView?.loadShopInfo(response.data!!)
                    }
                })
        )
    }
}

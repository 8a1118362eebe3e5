/*
 * Backs an info detail screen by turning view requests into model calls and pushing the results
 * back to the view. Every request method follows the same pipeline: it shows loading, runs the
 * model's observable on the io scheduler, binds it to the view's lifecycle, delivers on the main
 * thread, and hands the outcome to an ErrorConsumerObserver with an error lambda and a result
 * lambda. A reply counts as success only when its code is "001". The action methods report success
 * through onRefreshNumListener with a distinct number per action, so the view can tell which count
 * to refresh. isImLogin is separate: it reuses an existing chat login, or fetches an account,
 * stores it and logs in, and reports the outcome through a callback.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.content.Context
import android.widget.Toast

import com.syvovo.uauslese.base.contract.InfoDetailContract
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.base.ImLoginCallBack
import com.syvovo.uauslese.baselib.chat.ChatFactory
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InfoDetailPresenter(view: InfoDetailContract.IView,
                          model: InfoDetailContract.IModel,
                          application: Application,
                          repositoryManager: RepositoryManager) : BasePresenter<InfoDetailContract.IView, InfoDetailContract.IModel>(view) {

    /**
     * Stores the constructor arguments in the inherited fields that every method below reads,
     * mostly through safe calls, so a null view or model skips the call rather than throwing.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }


    /**
     * 查询信息详情
     */
    fun getGoodInfo(suppliesid: String ,preview:Boolean ) {
        // Every branch of the observer below calls hideLoading, which pairs with this showLoading
        // whether the request fails or succeeds.
        mRootView?.showLoading()
        // The request runs off the main thread. The compose step casts the view to BaseView, so
        // the view must implement it, and the lifecycle binding stops delivery once the view goes
        // away. observeOn puts both lambdas on the main thread, where they can touch the view.
        mModel?.getInfoDetail(suppliesid,preview)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    mRootView?.hideLoading()
                    // The first lambda handles transport failures, and bsNetworkErrorMsg turns the
                    // error object into the text the view shows. The second argument is not used
                    // here.
                    mRootView?.onError(bsNetworkErrorMsg(p0))
                },{
                    mRootView?.hideLoading()
                    // "001" is the only code treated as success. Any other code reaches the else
                    // branch.
                    if (it.code=="001"){
                        // The data must be non-null on success, because the !! throws inside the
                        // result lambda if it is missing.
                        mRootView?.bandingInfoDetail(it.data!!)
                    }else{
                        // On a non-success code the server's own info text is dropped and a
                        // generic message from normalNetErrorMsg is shown instead.
                        mRootView?.onError(normalNetErrorMsg())
                    }
                }))

    }

    /**
     * 查询店铺详情
     */
    fun getStoreInfo(enterpInfoId:String){
        // Unlike getGoodInfo, neither a failure nor a non-"001" code shows anything here. Loading
        // is hidden and the view is simply not updated.
        mRootView?.showLoading()
        mModel?.getStoreInfo(enterpInfoId)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        // The data is passed as is, so bandingStoreInfo must accept a null value.
                        mRootView?.bandingStoreInfo(it.data)
                    }
                }))
    }

    /**
     * 查询留言列表
     */
    fun getCommentList(suppliesid:String){
        // Same silent error handling as getStoreInfo: only a "001" reply reaches the view.
        mRootView?.showLoading()
        mModel?.getCommentsList(suppliesid)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        mRootView?.bandingCommentsList(it.data)
                    }
                }))

    }


    /**
     * 查询相关推荐
     */
    fun getRecommendedList(inforClassId:String,suppliesid:String){
        // Both ids go to the model. The view gets the list only on "001", and failures just hide
        // loading.
        mRootView?.showLoading()
        mModel?.getRecommendedList(inforClassId,suppliesid)?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        mRootView?.bandingRecommendedList(it.data)
                    }
                }))

    }

    /**
     * 点赞评论功能
     */
    fun clickInfoRecomment(commentId:String){
        // This is the first of the action methods. On a transport error each one shows a fixed
        // "网络异常" toast. On a non-success code it shows the server's info text. On success it
        // passes a number identifying the action to onRefreshNumListener.
        mRootView?.showLoading()
        mModel?.clickInfoRecomment(commentId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                    // In this error branch the toast is raised before loading is hidden.
                    // getShareInfo uses the opposite order.
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        // The number 4 marks a comment like. The other actions use 1 for an info
                        // like, 2 for a collect, 3 for a saved comment, 5 for a deleted comment
                        // and 6 for an uncollect, and the view must map them the same way.
                        mRootView?.onRefreshNumListener(4,it.data)
                    }else{
                        // The info text must be non-null on a failure code, because the !! throws
                        // otherwise.
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * 供求信息 收藏
     */
    fun collectInfo(suppliesId:String){
        mRootView?.showLoading()
        mModel?.collectInfo(suppliesId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        // The number 2 tells the view that a collect succeeded.
                        mRootView?.onRefreshNumListener(2,it.data)
                    }else{
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * 供求信息 取消收藏
     */
    fun unCollectInfo(suppliesId:String){
        mRootView?.showLoading()
        mModel?.unCollectInfo(suppliesId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        // The number 6 is reserved for an uncollect, which lets the view reverse
                        // what code 2 did.
                        mRootView?.onRefreshNumListener(6,it.data)
                    }else{
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }


    /**
     * 删除评论
     */
    fun delInfoRecomment(inforCommentId:String){
        mRootView?.showLoading()
        mModel?.delInfoRecomment(inforCommentId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        // The number 5 marks a deletion, and it.data is forwarded unchanged for
                        // the view to use.
                        mRootView?.onRefreshNumListener(5,it.data)
                    }else{
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * 保存评论
     */
    fun saveInfoRecomment(suppliesId:String,commentDesc:String,parentId:String){
        mRootView?.showLoading()
        // parentId is passed straight through to the model, and the reply is reported with the
        // number 3.
        mModel?.saveInfoRecomment(suppliesId,commentDesc,parentId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        mRootView?.onRefreshNumListener(3,it.data)
                    }else{
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }


    /**
     * 供求信息——点赞
     */
    fun clickInfo(commentId:String){
        mRootView?.showLoading()
        mModel?.clickInfo(commentId)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                    mRootView?.hideLoading()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        // The number 1 marks a like on the info itself, as distinct from 4 for a
                        // like on a comment.
                        mRootView?.onRefreshNumListener(1,it.data)
                    }else{
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * 获取分享信息
     */
    fun getShareInfo(shareId:String, shareType:Int){
        // The shareId and shareType pair selects what the model fetches. A successful reply is
        // handed to the view's share method instead of onRefreshNumListener.
        mRootView?.showLoading()
        mModel?.getShare(shareId,shareType)
                ?.subscribeOn(Schedulers.io())
                ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(ErrorConsumerObserver({p0, p1 ->
                    mRootView?.hideLoading()
                    // Loading is hidden first, then the network toast is shown.
                    MessageBox.message(mApplication as Context, "网络异常", Toast.LENGTH_SHORT).show()
                },{
                    mRootView?.hideLoading()
                    if (it.code=="001"){
                        // As in the other list calls, the data is forwarded without a null check.
                        mRootView?.share(it.data)
                    }else{
                        MessageBox.message(mApplication as Context, it.info!!, Toast.LENGTH_SHORT).show()
                    }
                }))
    }


    /**
     * 检查 IM 登录，未登录时获取账号并登录
     * @param callBack 回调登录是否成功
     */
    fun isImLogin(callBack: ImLoginCallBack) {
        // When chat is already logged in, the callback gets true at once, with no network call and
        // no loading indicator.
        if (ChatFactory.isLogin()){
            callBack.callBack(true)
            return
        }

        // A network error shows a message and reports false.
        mModel!!.perpareImAccount().subscribeOn(Schedulers.io())
                .compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorConsumerObserver({p0, msg ->
                    MessageBox.failedMessage(AppUtils.getApp(), msg, Toast.LENGTH_SHORT).show()
                    callBack.callBack(false)
                },{
                    if (it.code=="001") {
                        // The account and token are set on ChatFactory before login() is called,
                        // so that login has the credentials. Both accid and token must be non-null
                        // in a "001" reply.
                        ChatFactory.setLoginName(it.data!!.accid!!)
                        ChatFactory.setLoginToken(it.data!!.token!!)
                        // The same token and account are also saved under runtime keys, keeping a
                        // copy outside ChatFactory.
                        ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_TOKEN, it.data!!.token!!)
                        ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.IM_ACCOUNT, it.data!!.accid!!)
                        // The callback receives true right after login() is called, without
                        // waiting on any result from login itself.
                        ChatFactory.login()
                        callBack.callBack(true)
                    }else{
                        MessageBox.failedMessage(AppUtils.getApp(), it.info!!, Toast.LENGTH_SHORT).show()
                        // Each failure path calls the callback with false, so the caller always
                        // gets exactly one answer per request that completes.
                        callBack.callBack(false)
                    }
                }))

    }


}

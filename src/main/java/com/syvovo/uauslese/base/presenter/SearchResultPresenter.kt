/*
 * Presenter for a search results screen. It fetches per-category hit counts, picks a starting tab,
 * then loads paged result lists and recommended goods or info. The flow is initHeaders, then
 * getCatasNums, then the view's refreshHead and switchTab, then loadList, a model list call,
 * refresh, and finally the view's typed refresh. Each request subscribes on the IO scheduler,
 * passes through RxLifeCycleUtils.bindToLifecycle on the view, and is observed on the Android main
 * thread, so callbacks touch the view on the UI thread. An ErrorConsumerObserver takes a failure
 * lambda and then a success lambda, and only a response code equal to "001" is treated as usable
 * data.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application
import android.widget.Toast
import com.syvovo.uauslese.base.contract.SearchResultContract
import com.syvovo.uauslese.base.view.activity.SearchResultActivity
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.base.BaseActivity
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.ContentItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchHeaderBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopListItemBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.bsNetworkErrorMsg
import com.syvovo.uauslese.baselib.utils.normalNetErrorMsg
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils
import com.syvovo.uauslese.baselib.widget.dialog.MessageBox
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The view goes to the BasePresenter constructor, and all four arguments are also stored in the
 * base-class fields by the init block.
 */
class SearchResultPresenter constructor(view:SearchResultContract.IView,model:SearchResultContract.IModel
                                                ,application:Application,repositoryManager: RepositoryManager):
        BasePresenter<SearchResultContract.IView,SearchResultContract.IModel>(view){

    /**
     * Every method below dereferences mModel and mRootView with !!, so these assignments are what
     * make those calls work.
     */
    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * Loads the category counts, selects and switches to the first non-empty category, and then
     * loads its list. pageNum, shopId, isShowLoading and sortId are passed through unchanged to
     * loadList; an empty shopId is sent as shopinfoid as it stands.
     */
    fun initHeaders( keyword:String,shopId:String="",pageNum: Int,isShowLoading:Boolean=true,sortId:Int=0){
        if (isShowLoading)
            showLoading()
        mModel!!.getCatasNums(keywords = keyword, shopinfoid = shopId).subscribeOn(Schedulers.io()).
                compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(ErrorConsumerObserver({ code, msg ->
                    if (isShowLoading)
                        // The transport-level failure toasts the message it was given, and the
                        // view gets an error text built from the numeric code.
                        hideLoading()
                    MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
                    mRootView!!.showError(bsNetworkErrorMsg(code))
                }, {
                    if (isShowLoading)
                        // On success the indicator is hidden here, and loadList may show it again
                        // for the list request when isShowLoading is true.
                        hideLoading()
                    if (it.code=="001"){
                        // The four counts go to the header in the order content, good, info, shop.
                        with(it.data!!){
                            mRootView!!.refreshHead(SearchHeaderBean(contentCount, goodCount, infoCount, shopCount))
                        }
                        // Priority is goods (0), then info (1), then shop (2), then content (3),
                        // and it falls back to 0 when all are zero. For example, counts good=0,
                        // info=0, shop=5, content=2 give 2. The index is used both for switchTab
                        // and as pType in loadList, so it must line up with the
                        // SearchResultActivity TYPE_* constants.
                        val initPosition=
                                if (it.data!!.goodCount!=0){
                                    //优先选择商品
                                    0
                                }else{
                                    if (it.data!!.infoCount!=0){
                                        //其次选择资讯
                                        1
                                    }else{
                                        if (it.data!!.shopCount!=0){
                                            //再次选择商家
                                            2
                                        }else{
                                            //最后选择圈子
                                            if (it.data!!.contentCount!=0){
                                                3
                                            }else {
                                                //如果都没有默认商品
                                                0
                                            }

                                        }
                                    }
                                }
                        // 切初始化的list
                        mRootView!!.switchTab(initPosition)
                        // The same isShowLoading flag governs the list request, so a silent header
                        // refresh also loads the list silently.
                        loadList(initPosition, keyword, pageNum, shopId, isShowLoading, sortId)

                    }else{
                        // A non-"001" counts response shows the empty state without a toast, and
                        // no list is loaded.
                        if (isShowLoading)
                            hideLoading()
                        mRootView!!.showEmpty()
                    }
                }))
    }

    /**
     * The loading indicator only appears when the view is a BaseActivity; for any other view type
     * this does nothing.
     */
    fun showLoading(){
        if (mRootView is BaseActivity<*>){
            (mRootView as BaseActivity<*>).showLoading()
        }
    }
    /**
     * Mirrors showLoading and is likewise a no-op unless the view is a BaseActivity.
     */
    fun hideLoading(){
        if (mRootView is BaseActivity<*>){
            (mRootView as BaseActivity<*>).hideLoading()
        }
    }




    /**
     * Requests one page of results for the category pType. Each branch differs only in the model
     * call and the item type that refresh later casts to. A pType that matches no TYPE_* constant
     * starts no request, while the view is still marked loaded and the indicator may stay shown.
     */
    fun loadList(pType:Int,keyword:String,pageNum:Int, shopId:String="", isShowLoading: Boolean=true,sortId:Int=0){
        // The view is marked as loaded before the request starts, whatever its outcome.
        mRootView!!.setDataLoaded()
            if (isShowLoading)
                showLoading()
            when(pType){
                SearchResultActivity.TYPE_GOOD ->{
                    // sortId is sent as its decimal string, so the default 0 becomes "0".
                    mModel!!.loadGoodList(pageNum,keyword, shopinfoid = shopId, sortid = sortId.toString()).subscribeOn(Schedulers.io()).
                            compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(ErrorConsumerObserver({ code, msg ->
                                if (isShowLoading)
                                    hideLoading()
                                MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
                                mRootView!!.showError(bsNetworkErrorMsg(code))
                            }, {
                                if (isShowLoading)
                                    hideLoading()
                                // 处理返回数据
                                if (it.code=="001"){
                                    // A success response with no returnData is shown as empty
                                    // rather than as an error.
                                    if (it.data?.returnData!=null){
                                        // loadMore is true whenever pageNum differs from
                                        // totalPage. For example, page 1 of 3 gives true, and page
                                        // 3 of 3 gives false, which ends paging.
                                        refresh(pType,pageNum,it.data!!.returnData!!,pageNum!=it.data!!.totalPage)
                                    }else{
                                        mRootView!!.showEmpty()
                                    }
                                }else{
                                    // For a server-side failure, the server's info text is
                                    // toasted, and the view gets the generic network message
                                    // instead of a code-based one.
                                    MessageBox.failedMessage(AppUtils.app,it.info!!, Toast.LENGTH_SHORT).show()
                                    mRootView!!.showError(normalNetErrorMsg())
                                }
                            }))

                }
                // Info results follow the same success, empty and error handling as goods, with
                // the error shown before the toast.
                SearchResultActivity.TYPE_INFO ->{
                    mModel!!.loadInfoList(pageNum,keyword, shopinfoid = shopId, sortid = sortId.toString()).
                            subscribeOn(Schedulers.io()).
                            compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(ErrorConsumerObserver({ code, msg ->
                                if (isShowLoading)
                                    hideLoading()
                                MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
                                mRootView!!.showError(bsNetworkErrorMsg(code))
                            }, {
                                if (isShowLoading)
                                    hideLoading()
                                if (it.code=="001"){
                                    if (it.data?.returnData!=null){
                                        refresh(pType,pageNum,it.data!!.returnData!!,pageNum!=it.data!!.totalPage)
                                    }else{
                                        mRootView!!.showEmpty()
                                    }
                                }else{
                                    mRootView!!.showError(normalNetErrorMsg())
                                    MessageBox.failedMessage(AppUtils.app,it.info!!, Toast.LENGTH_SHORT).show()
                                }
                            }))
                }
                // Shop results are handled identically to the info branch.
                SearchResultActivity.TYPE_SHOP ->{
                    mModel!!.loadShopList(pageNum,keyword, shopinfoid = shopId, sortid = sortId.toString()).
                            subscribeOn(Schedulers.io()).
                            compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(ErrorConsumerObserver({ code, msg ->
                                if (isShowLoading)
                                    hideLoading()
                                MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
                                mRootView!!.showError(bsNetworkErrorMsg(code))
                            }, {
                                if (isShowLoading)
                                    hideLoading()
                                if (it.code=="001"){
                                    if (it.data?.returnData!=null){
                                        refresh(pType,pageNum,it.data!!.returnData!!,pageNum!=it.data!!.totalPage)

                                    }else{
                                        mRootView!!.showEmpty()
                                    }
                                }else{
                                    mRootView!!.showError(normalNetErrorMsg())
                                    MessageBox.failedMessage(AppUtils.app,it.info!!, Toast.LENGTH_SHORT).show()
                                }
                            }))
                }

                // The TYPE_FIND category is backed by loadContentList, and its items are cast to
                // ContentItemBean in refresh.
                SearchResultActivity.TYPE_FIND ->{
                    mModel!!.loadContentList(pageNum,keyword, shopinfoid = shopId, sortid = sortId.toString()).
                            subscribeOn(Schedulers.io()).
                            compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(ErrorConsumerObserver({ code, msg ->
                                if (isShowLoading)
                                    hideLoading()
                                MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
                                mRootView!!.showError(bsNetworkErrorMsg(code))
                            }, {
                                if (isShowLoading)
                                    hideLoading()
                                if (it.code=="001"){
                                    if (it.data?.returnData!=null){
                                        refresh(pType,pageNum,it.data!!.returnData!!,pageNum!=it.data!!.totalPage)

                                    }else{
                                        mRootView!!.showEmpty()
                                    }
                                }else{
                                    mRootView!!.showError(normalNetErrorMsg())
                                    MessageBox.failedMessage(AppUtils.app,it.info!!, Toast.LENGTH_SHORT).show()
                                }
                            }))
                }
            }
    }

    /**
     * Casts the untyped returnData to the list type that belongs to pType and hands it to the
     * view. Because of generic erasure, only the MutableList part of the cast is checked at
     * runtime. A mismatched element type would surface later, when the view reads an item. An
     * unknown pType leaves the view untouched.
     */
    fun refresh(pType: Int,pageNum: Int,data:Any,loadMore:Boolean=false){
        when(pType){
            SearchResultActivity.TYPE_GOOD ->mRootView!!.refresh(pageNum,data as MutableList<GoodSearchResultBean>,loadMore)
            SearchResultActivity.TYPE_INFO ->mRootView!!.refresh(pageNum,data as MutableList<InfoListItemBean>,loadMore)
            SearchResultActivity.TYPE_SHOP ->mRootView!!.refresh(pageNum,data as MutableList<ShopListItemBean>,loadMore)
            SearchResultActivity.TYPE_FIND ->mRootView!!.refresh(pageNum,data as MutableList<ContentItemBean>,loadMore)
        }
    }

    /**
     * Loads a page of recommended goods for the keyword; shop and sort filters do not apply here.
     */
    fun loadRecommandGoods(page:Int,keyword:String,isShowLoading: Boolean=true){
        if (isShowLoading)
        showLoading()
        // This chain uses the same scheduler and lifecycle binding as the list requests.
        mModel!!.loadRecommandGoodList(page,keyword).
                subscribeOn(Schedulers.io()).
                compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(ErrorConsumerObserver({ _, msg ->
                    if (isShowLoading)
                        hideLoading()
                    // The failure code is ignored; the view only learns through errorRecommond
                    // that the recommendation load failed.
                    MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
                    mRootView!!.errorRecommond()
                }, {
                    if (isShowLoading)
                        hideLoading()
                    if (it.code=="001"){
                        // More pages exist only while currentPage is below totalPage. For example,
                        // currentPage 2 with totalPage 3 gives true, and 3 with 3 gives false.
                        // This test uses the server's currentPage rather than the requested page.
                        mRootView!!.refreshRecommond(
                                page, it.data!!.returnData!!, it.data!!.currentPage < it.data!!.totalPage)
                    }
                    else{
                        // A non-"001" response toasts the server info and routes to the same
                        // errorRecommond path as a transport failure.
                        MessageBox.failedMessage(AppUtils.app,it.info!!, Toast.LENGTH_SHORT).show()
                        mRootView!!.errorRecommond()
                    }
                }))

    }

    /**
     * Same flow as loadRecommandGoods, but backed by loadRecommandInfoList. Both methods feed the
     * same refreshRecommond and errorRecommond view methods.
     */
    fun loadRecommandInfo(page:Int,keyword:String,isShowLoading: Boolean=true){
        if (isShowLoading)
        showLoading()
        mModel!!.loadRecommandInfoList(page,keyword).
                subscribeOn(Schedulers.io()).
                compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(ErrorConsumerObserver({ _, msg ->
                    if (isShowLoading)
                        hideLoading()
                    MessageBox.failedMessage(AppUtils.app, msg, Toast.LENGTH_SHORT).show()
                    mRootView!!.errorRecommond()
                }, {
                    if (isShowLoading)
                        hideLoading()
                    // Success delivers the page, its returnData, and the
                    // currentPage-below-totalPage flag, exactly as the goods variant does.
                    if (it.code=="001"){
                        mRootView!!.refreshRecommond(
                                page, it.data!!.returnData!!, it.data!!.currentPage < it.data!!.totalPage)
                    }
                    else{
                        MessageBox.failedMessage(AppUtils.app,it.info!!, Toast.LENGTH_SHORT).show()
                        mRootView!!.errorRecommond()
                    }
                }))

    }


}

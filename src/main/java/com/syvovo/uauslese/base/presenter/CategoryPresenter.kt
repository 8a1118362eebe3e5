/*
 * Loads the category tree and flattens it into one list of grid items, plus an index of title
 * positions for the view. Each category becomes a title item followed by one item per subclass,
 * and the title list records where each title sits in the item list. Transport errors and any
 * response code other than "001" both show the empty state.
 */
package com.syvovo.uauslese.base.presenter

import android.app.Application

import com.syvovo.uauslese.base.contract.CategoryContract
import com.syvovo.uauslese.baselib.base.BasePresenter
import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryListBean
import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.RealCategoryTitleBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.net.ErrorConsumerObserver
import com.syvovo.uauslese.baselib.net.RepositoryManager
import com.syvovo.uauslese.baselib.utils.RxLifeCycleUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class CategoryPresenter(
    view: CategoryContract.IView,
    model: CategoryContract.IModel,
    application: Application,
    repositoryManager: RepositoryManager
) :
    BasePresenter<CategoryContract.IView, CategoryContract.IModel>(view) {

    init {
        mRootView = view
        mModel = model
        mApplication = application
        mRepositoryManager = repositoryManager
    }

    /**
     * Shows loading, fetches the categories on the io scheduler and builds both lists on the main
     * thread before calling onGetCategory.
     */
    fun getCategory() {
        mRootView?.showLoading()
        mModel?.getCategory()
            ?.subscribeOn(Schedulers.io())
            ?.compose(RxLifeCycleUtils.bindToLifecycle(mRootView as BaseView))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                ErrorConsumerObserver<ResponseBean<ArrayList<CategoryListBean>>>(
                    { t, msg ->
                        mRootView?.showEmpty()
                        mRootView?.hideLoading()
                    },
                    {
                        mRootView?.hideLoading()
                        if (it.code == "001") {
                            // Null data still reaches onGetCategory, as two empty lists.
                            var data = it.data
                            var list = ArrayList<RealCategoryItemBean>()
                            var list2 = ArrayList<RealCategoryTitleBean>()
                            if(data!=null){
                                for (item in data){
                                    // For a title item, a missing classType becomes -1 and
                                    // spanSize is 3. Its second argument is 1, where subclass
                                    // items use 0.
                                    list.add(RealCategoryItemBean(
                                        (item.classType?:"-1").toInt(),
                                        1,
                                        item.classetName?:"",
                                        spanSize = 3
                                    ))
                                    // list.lastIndex is read right after the title is added, so it
                                    // is that title's position in list. With two earlier
                                    // categories of 2 and 4 subclasses, the third title gets index
                                    // 8.
                                    list2.add(RealCategoryTitleBean(
                                        item.classetName,list.lastIndex
                                    ))
                                    var subList = item.subClassList
                                    for (child in item.subClassList.orEmpty()){
                                        if(child==subList?.last()){
                                            // the last subclass stretches over the rest of its row
                                            list.add(RealCategoryItemBean(
                                                child.categoryType,
                                                0,
                                                child.categoryName?:"",
                                                child.categoryId.toString(),
                                                child.categoryImage?:"",
                                                if(((subList?.size?:0)%3)==0){
                                                    // When the subclass count is divisible by 3, the
                                                    // last item keeps span 1; for example, 6 subclasses
                                                    // give 1.
                                                    1
                                                }else{
                                                    // Otherwise the span is 4 minus the remainder: 4
                                                    // subclasses leave remainder 1 and span 3, and 5
                                                    // subclasses leave remainder 2 and span 2.
                                                    4-((subList?.size?:0)%3)
                                                }
                                            ))
                                        }else{
                                            // Every other subclass is built without a span
                                            // argument, so it takes whatever default the
                                            // constructor declares.
                                            list.add(RealCategoryItemBean(
                                                child.categoryType,
                                                0,
                                                child.categoryName?:"",
                                                child.categoryId.toString(),
                                                child.categoryImage?:""
                                            ))
                                        }
                                    }
                                }
                            }
                            mRootView!!.onGetCategory(list,list2)
                        } else {
                            mRootView?.showEmpty()
                        }
                    }
                )
            )
    }
}

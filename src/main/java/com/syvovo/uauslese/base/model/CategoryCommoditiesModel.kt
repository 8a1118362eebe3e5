/*
 * Loads the data behind a category's commodity screen: its sub classes, the filter options for a
 * sub class, and a page of commodities narrowed by chosen filters. The first two methods build
 * their bodies with JSONObject. The commodity list is built as a Kotlin map and serialized with
 * the inherited gson, so nested filter lists become JSON arrays of ScreenItem objects. Every
 * method posts through CategoryService from the repository manager.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.CategoryCommoditiesContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryCommodityListBean
import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.FilterListBean
import com.syvovo.uauslese.baselib.entity.businessbean.ScreenItem
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.CategoryService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class CategoryCommoditiesModel @Inject constructor() : BaseModel(), CategoryCommoditiesContract.IModel{
    override fun getGetSubClass(subClassId: String): Observable<ResponseBean<ArrayList<CategoryItemBean>>> {
        val obj = JSONObject()
        obj.put("appreleaseid", "")
                .put("parentId", subClassId)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CategoryService::class.java)
                .getGetSubClass(body)
    }

    /**
     * 筛选列表
     */
    override fun getFilters(subclassid: String):
            Observable<ResponseBean<ArrayList<FilterListBean>>> {
        val obj = JSONObject()
        // toInt() throws NumberFormatException for a non-numeric id and sends the id as a JSON
        // number, whereas getCommodities sends subclassid as a string.
        obj.put("subclassid", subclassid.toInt())
                .put("checkAll", 0)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CategoryService::class.java)
                .getScreen(body)
    }

    /**
     * 商品列表
     */
    override fun getCommodities(pageNum: Int, pageSize: Int, subclassid: String,
                                type: Int, sortid: String, filters: Map<String, List<ScreenItem>>):
            Observable<ResponseBean<CategoryCommodityListBean>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        map["subclassid"] = subclassid
        map["type"] = type
        map["sortid"] = sortid
        // Filters are copied into fresh mutable lists under the same keys, and since Map keys are
        // unique, each key gets one list. For example, {"brand": [a, b]} stays {"brand": [a, b]},
        // an empty list still sends its key with [], and an empty map sends "filters": {}.
        val tempmap = mutableMapOf<String, MutableList<ScreenItem>>()
        for (entry in filters) {
            if (!tempmap.containsKey(entry.key)) {
                tempmap[entry.key] = mutableListOf<ScreenItem>()
            }
            entry.value.forEach {
                tempmap[entry.key]!!.add(it)
            }
        }
        map["filters"] = tempmap

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , gson!!.toJson(map))
        return mRepositoryManager!!.getService(CategoryService::class.java)
                .getGoodsListBySubclassId(body)
    }

}

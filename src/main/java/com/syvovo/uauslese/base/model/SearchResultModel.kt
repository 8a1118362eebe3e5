/*
 * Builds JSON request bodies for the search result screen and hands each one to SearchService,
 * returning the service's Observable unchanged. Every method follows the same path: put the
 * arguments into an insertion-ordered map, serialise it with the inherited gson, wrap it as a
 * UTF-8 JSON RequestBody, and call one SearchService method through the inherited
 * mRepositoryManager. Both inherited fields must be set before any call, because each use goes
 * through !! and throws NullPointerException when either is null. The two recommendation loaders
 * send only page and keyword, while the five filtered searches send the same seven fields.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.SearchResultContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.ContentItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.GoodSearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoListItemBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchHeaderBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultRecommandGoodBean
import com.syvovo.uauslese.baselib.entity.businessbean.SearchResultRecommandListBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShopListItemBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.SearchService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class SearchResultModel @Inject constructor() : BaseModel(), SearchResultContract.IModel {
    /**
     * The keyword key here is keyWord with a capital W, unlike the keywords key the filtered
     * searches use, so the two groups cannot share one map builder without changing what the
     * server receives. For example, pageNum 2 and keywords "tea" serialise to
     * {"pageNum":2,"keyWord":"tea"}, with pageNum as a JSON number.
     */
    override fun loadRecommandInfoList(pageNum: Int, keywords: String)
            : Observable<ResponseBean<SearchResultRecommandListBean<InfoListItemBean>>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["keyWord"] = keywords
        val parse = MediaType.parse("application/json; charset=utf-8")
        // Gson writes the entries in insertion order, since mutableMapOf returns a LinkedHashMap;
        // Int values become JSON numbers and String values are sent as given, empty strings
        // included.
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return mRepositoryManager!!.getService(SearchService::class.java).getRecommandInfoList(body)
    }

    /**
     * Sends the same body as loadRecommandInfoList, keyWord key included; only the SearchService
     * endpoint and the item type of the result differ.
     */
    override fun loadRecommandGoodList(pageNum: Int, keywords: String)
            : Observable<ResponseBean<SearchResultRecommandListBean<SearchResultRecommandGoodBean>>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["keyWord"] = keywords
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return mRepositoryManager!!.getService(SearchService::class.java).getRecommandGoodList(body)
    }

    /**
     * Sends all seven filter fields to getHeaders; here the parent key is parentId in camel case,
     * whereas loadShopList, loadContentList, loadGoodList and loadInfoList send parentid in lower
     * case.
     */
    override fun getCatasNums(
        pageNum: Int, keywords: String, pageSize: Int, parentId: String, regionid: String,
        shopinfoid: String, sortid: String
    ): Observable<ResponseBean<SearchHeaderBean>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["keywords"] = keywords
        map["pageSize"] = pageSize
        map["parentId"] = parentId
        map["regionid"] = regionid
        map["shopinfoid"] = shopinfoid
        map["sortid"] = sortid
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return mRepositoryManager!!.getService(SearchService::class.java).getHeaders(body)
    }

    /**
     * The keys match loadContentList, loadGoodList and loadInfoList exactly, so these four differ
     * only in the endpoint called and the item type wrapped in SearchResultBean.
     */
    override fun loadShopList(
        pageNum: Int, keywords: String, pageSize: Int, parentId: String, regionid: String,
        shopinfoid: String, sortid: String
    ): Observable<ResponseBean<SearchResultBean<ShopListItemBean>>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["keywords"] = keywords
        map["pageSize"] = pageSize
        map["parentid"] = parentId
        map["regionid"] = regionid
        map["shopinfoid"] = shopinfoid
        map["sortid"] = sortid
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return mRepositoryManager!!.getService(SearchService::class.java).getShopList(body)
    }

    override fun loadContentList(
        pageNum: Int, keywords: String, pageSize: Int, parentId: String, regionid: String,
        shopinfoid: String, sortid: String
    ): Observable<ResponseBean<SearchResultBean<ContentItemBean>>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["keywords"] = keywords
        map["pageSize"] = pageSize
        map["parentid"] = parentId
        map["regionid"] = regionid
        map["shopinfoid"] = shopinfoid
        map["sortid"] = sortid
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return mRepositoryManager!!.getService(SearchService::class.java).getContentList(body)
    }

    override fun loadGoodList(
        pageNum: Int,
        keywords: String,
        pageSize: Int,
        parentId: String,
        regionid: String,
        shopinfoid: String,
        sortid: String
    ): Observable<ResponseBean<SearchResultBean<GoodSearchResultBean>>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["keywords"] = keywords
        map["pageSize"] = pageSize
        map["parentid"] = parentId
        map["regionid"] = regionid
        map["shopinfoid"] = shopinfoid
        map["sortid"] = sortid
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return mRepositoryManager!!.getService(SearchService::class.java).getGoodList(body)
    }

    override fun loadInfoList(
        pageNum: Int,
        keywords: String,
        pageSize: Int,
        parentId: String,
        regionid: String,
        shopinfoid: String,
        sortid: String
    ): Observable<ResponseBean<SearchResultBean<InfoListItemBean>>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageNum
        map["keywords"] = keywords
        map["pageSize"] = pageSize
        map["parentid"] = parentId
        map["regionid"] = regionid
        map["shopinfoid"] = shopinfoid
        map["sortid"] = sortid
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return mRepositoryManager!!.getService(SearchService::class.java).getInfoList(body)
    }
}

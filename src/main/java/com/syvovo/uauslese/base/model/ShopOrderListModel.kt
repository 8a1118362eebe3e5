/*
 * Loads paged order lists for one shop through OrderServices: ordinary orders filtered by status,
 * and after-sale orders. Both methods build a JSON body with the page size fixed at 20 and post it
 * using the inherited gson and mRepositoryManager, which must be non-null.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.ShopOrderListContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.AfterSaleOrderPageBean
import com.syvovo.uauslese.baselib.entity.businessbean.OrderShopListResultBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.OrderServices
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

class ShopOrderListModel @Inject constructor() : BaseModel(), ShopOrderListContract.IModel {
    /**
     * pageIndex is sent under the key pageNum, and orderStatus goes out as a JSON number. For
     * example, pageIndex 2 and status 1 give
     * {"orderStatus":1,"shopInfoId":"S9","pageNum":2,"pageSize":20}.
     */
    override fun getShopOrders(
        pageIndex: Int,
        orderStatus: Int, shopInfoId: String
    ): Observable<ResponseBean<OrderShopListResultBean>> {
        val map = mutableMapOf<String, Any>()
        map["orderStatus"] = orderStatus
        map["shopInfoId"] = shopInfoId
        map["pageNum"] = pageIndex
        // The page size is hard-coded, so callers cannot ask for a different number of rows per
        // page.
        map["pageSize"] = 20
        val service = mRepositoryManager!!.getService(OrderServices::class.java)
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return service.getShopOrders(body)
    }

    /**
     * Uses the same paging scheme as getShopOrders, with no status filter.
     */
    override fun getAfterSaleCommerce(
        pageIndex: Int,
        shopInfoId: String
    ): Observable<ResponseBean<AfterSaleOrderPageBean>> {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = pageIndex
        map["pageSize"] = 20
        map["shopInfoId"] = shopInfoId
        val service = mRepositoryManager!!.getService(OrderServices::class.java)
        val parse = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parse, gson!!.toJson(map))
        return service.getAfterSaleCommerce(body)
    }
}

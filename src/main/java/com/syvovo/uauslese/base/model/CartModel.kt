/*
 * Wraps the shopping cart requests: adding, checking everything or one item, loading the cart,
 * removing items and changing an item's count. Each method builds a fresh JSONObject from its
 * arguments and turns it into a UTF-8 JSON RequestBody. It then returns the matching CartService
 * call obtained from the inherited repository manager. The class holds no state of its own, and
 * each method throws NullPointerException if that manager is null.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.CartContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CartCheckAllBean
import com.syvovo.uauslese.baselib.entity.businessbean.CartUpdateCommodityCountBean
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.CartService
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class CartModel @Inject constructor() : BaseModel(), CartContract.IModel{
    /**
     * Builds the same body as Add2CartModel.addCommodity, so both models post an identical payload
     * to CartService.addCommodity.
     */
    override fun addCommodity(commodityAmount: Int, commodityId: String, commoditySpecId: String):
            Observable<ResponseBean<ResultSuccessBean>> {
        val obj = JSONObject()
        obj.put("commodityAmount", commodityAmount)
                .put("commodityId", commodityId)
                .put("commoditySpecId", commoditySpecId)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CartService::class.java).addCommodity(body)
    }

    /**
     * Sends only the checked flag and shoppingCartId. The reply type is CartCheckAllBean, the same
     * type checkOne returns.
     */
    override fun checkAll(checked: Boolean, shoppingCartId: String):
            Observable<ResponseBean<CartCheckAllBean>> {
        val obj = JSONObject()
        obj.put("checked", checked)
                .put("shoppingCartId", shoppingCartId)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CartService::class.java).checkAll(body)
    }

    /**
     * Unlike checkAll, this sends checkType, shopInfoId and the integer shoppingCartCommodityId
     * alongside the flag, and it returns the same CartCheckAllBean type.
     */
    override fun checkOne(checkType: Int, checked: Boolean, shopInfoId: String,
                          shoppingCartCommodityId: Int): Observable<ResponseBean<CartCheckAllBean>> {
        val obj = JSONObject()
        obj.put("checkType", checkType)
                .put("checked", checked)
                .put("shopInfoId", shopInfoId)
                .put("shoppingCartCommodityId", shoppingCartCommodityId)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CartService::class.java).checkOne(body)
    }

    override fun getShoppingCart(): Observable<ResponseBean<ShoppingCartDetail>> {
        // No arguments are needed, so an empty object is posted and the body is just {}.
        val obj = JSONObject()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CartService::class.java).getShoppingCart(body)
    }

    override fun removeCommodity(shoppingCartCommodityIds: ArrayList<Int>):
            Observable<ResponseBean<ResultSuccessBean>> {
        val obj = JSONObject()
        // JSONArray turns the id list into a JSON array. For example, [3, 7] becomes
        // {"shoppingCartCommodityIds":[3,7]}, and an empty list still sends an empty array.
        obj.put("shoppingCartCommodityIds", JSONArray(shoppingCartCommodityIds))
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , obj.toString())
        return mRepositoryManager!!.getService(CartService::class.java).removeCommodity(body)
    }

    override fun updateCommodityCount(commodityAmount: Int, commodityId: String,
                                      commoditySpecId: String, shoppingCartCommodityId: Int):
            Observable<ResponseBean<CartUpdateCommodityCountBean>> {
        // Unlike addCommodity, this body also carries shoppingCartCommodityId and the reply is a
        // CartUpdateCommodityCountBean. The separate put calls build the same object a chain
        // would.
        val obj = JSONObject()
        obj.put("commodityAmount", commodityAmount)
        obj.put("commodityId", commodityId)
        obj.put("commoditySpecId", commoditySpecId)
        obj.put("shoppingCartCommodityId", shoppingCartCommodityId)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString())
        return mRepositoryManager!!.getService(CartService::class.java).updateCommodityCount(body)
    }
}

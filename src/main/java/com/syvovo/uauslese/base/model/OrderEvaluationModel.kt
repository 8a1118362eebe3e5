/*
 * Builds the JSON request bodies for submitting and fetching an order's evaluation and passes them
 * to OrderServices obtained from the inherited repository manager, returning the service's
 * Observable. saveComment assembles a JSONObject from the two scores, the order id and the
 * serialized comment list, while getOrderComment sends only the order id through the inherited
 * gson.
 */
package com.syvovo.uauslese.base.model

import com.google.gson.Gson
import com.syvovo.uauslese.base.contract.OrderEvaluationContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityComment
import com.syvovo.uauslese.baselib.entity.businessbean.OrderEvaluationBean
import com.syvovo.uauslese.baselib.entity.businessbean.ResultSuccessBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.OrderServices
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 订单评论
 */
class OrderEvaluationModel@Inject constructor():BaseModel(), OrderEvaluationContract.IModel{
    override fun saveComment(shopScore :Int,expressScore:Int,orderId:String,commentList:ArrayList<CommodityComment>):Observable<ResponseBean<ResultSuccessBean>> {
        val jsonObject= JSONObject()
        jsonObject.put("shopScore", shopScore)
        jsonObject.put("expressScore",expressScore)
        jsonObject.put("orderId",orderId)
        val commentListJson=Gson().toJson(commentList)
        // The Gson output is parsed back into a JSONArray so the list is nested as a real array;
        // putting the string itself would send it as one quoted JSON string. An empty list becomes
        // "commentList":[].
        jsonObject.put("commentList",JSONArray(commentListJson))
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(jsonMediaType, jsonObject.toString())
        return mRepositoryManager!!.getService(OrderServices::class.java).saveComment(body)
    }

    override fun getOrderComment(orderId: String):Observable<ResponseBean<OrderEvaluationBean>>{
        val params = mutableMapOf<String, Any>()
        params["orderId"] = orderId
        val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
        // Produces a one-key body such as {"orderId":"A1"}.
        val body = RequestBody.create(jsonMediaType, gson?.toJson(params))
        return mRepositoryManager!!.getService(OrderServices::class.java).getOrderComment(body)
    }
}

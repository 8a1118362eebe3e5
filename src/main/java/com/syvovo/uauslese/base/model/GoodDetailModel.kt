/*
 * Gathers the network calls for a product detail view: IM account, share info, collect and
 * uncollect, store info, product info and recommendations. Each method writes its JSON body by
 * hand with string templates, wraps it as a UTF-8 RequestBody, and returns the matching service
 * Observable without subscribing. Every call reaches the repository manager inherited from
 * BaseModel, so a null manager ends in a NullPointerException at the !!.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.GoodDetailContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.GoodInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendedBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShareBean
import com.syvovo.uauslese.baselib.entity.businessbean.StoreInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.GoodDetailService
import com.syvovo.uauslese.baselib.services.IMServices
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

class GoodDetailModel @Inject constructor() : BaseModel(), GoodDetailContract.IModel {
    override fun perpareImAccount(): Observable<ResponseBean<IMAccountBean>> {
        // This call goes to IMServices rather than GoodDetailService and takes no parameters, so
        // the body is just {}.
        return mRepositoryManager!!.getService(IMServices::class.java).getIMUserInfo(
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), "{}"
            )
        )
    }

    override fun getShare(
        shareId: String,
        shareType: Int
    ): Observable<ResponseBean<ShareBean>> {
        // shareType is written unquoted as a number while shareId is quoted, so id "s1" with type
        // 2 gives {"shareId":"s1","shareType":2}.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            "{\"shareId\":\"${shareId}\",\"shareType\":$shareType}"
        )
        return mRepositoryManager?.getService(GoodDetailService::class.java)?.getShareInfo(body)!!
    }

    override fun collectGood(goodsInfoId: String): Observable<ResponseBean<Any>> {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            "{\"goodsInfoId\":\"${goodsInfoId}\"}"
        )
        return mRepositoryManager?.getService(GoodDetailService::class.java)?.collectGood(body)!!
    }

    /**
     * Sends exactly the same body as collectGood and differs only in the service method it calls.
     */
    override fun unCollectGood(goodsInfoId: String): Observable<ResponseBean<Any>> {
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            "{\"goodsInfoId\":\"${goodsInfoId}\"}"
        )
        return mRepositoryManager?.getService(GoodDetailService::class.java)?.unCollectGood(body)!!
    }

    override fun getStoreInfo(storeId: String): Observable<ResponseBean<StoreInfoBean>> {
        // The store id goes out under the key enterpInfoId.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            "{\"enterpInfoId\":\"${storeId}\"}"
        )
        return mRepositoryManager?.getService(GoodDetailService::class.java)?.getStoreInfo(body)!!
    }

    override fun getGoodInfo(
        commodityId: String,
        preview: Boolean,
        receiveAddressId: String?
    ): Observable<ResponseBean<GoodInfoBean>> {
        val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
        // receiveAddressId is appended only when it is neither null nor blank. For example, id
        // "g1" with preview false and no address gives {"preview":false,"goodInfoId":"g1"}, while
        // address "r9" adds ,"receiveAddressId":"r9" before the closing brace. Whitespace-only
        // addresses are dropped as well, unlike the isNullOrEmpty check in confirmOrder.
        val body = RequestBody.create(
            mediaType,
            "{\"preview\":${preview},\"goodInfoId\":\"${commodityId}\"${if (receiveAddressId.isNullOrBlank()) "" else ",\"receiveAddressId\":\"${receiveAddressId}\""}}"
        )
        return mRepositoryManager?.getService(GoodDetailService::class.java)?.getGoodInfo(body)!!
    }

    override fun getRecommendedList(
        subclassid: String,
        goodsinfoid: String
    ): Observable<ResponseBean<RecommendedBean>> {
        // The type field is fixed to the string "1" rather than a number, and both ids are sent
        // under lower-case keys that match the parameter names.
        return mRepositoryManager?.getService(GoodDetailService::class.java)
            ?.getRecommendedList(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    "{\"goodsinfoid\":\"${goodsinfoid}\",\"type\":\"1\",\"subclassid\":\"${subclassid}\"}"
                )
            )!!
    }
}

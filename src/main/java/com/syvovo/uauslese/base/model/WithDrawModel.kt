/*
 * Wraps three cashier calls for a shop. Each method fills a LinkedHashMap, turns it into JSON with
 * the inherited gson, wraps that with the shared GENERAL_MEDIATYPE and returns the CashierService
 * Observable without subscribing.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.WithDrawContract
import com.syvovo.uauslese.baselib.base.BaseModel
import com.syvovo.uauslese.baselib.base.GENERAL_MEDIATYPE
import com.syvovo.uauslese.baselib.entity.businessbean.CashAccountInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.CashCalculatedFee
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.baselib.services.CashierService
import io.reactivex.Observable
import java.util.LinkedHashMap
import javax.inject.Inject
import okhttp3.RequestBody

/**
 * 在其中调用 serverApi
 */
class WithDrawModel @Inject constructor() : BaseModel(), WithDrawContract.IModel {
    override fun getAccountInfo(shopInfoId: String): Observable<ResponseBean<CashAccountInfoBean>> {
        // LinkedHashMap keeps insertion order, so the keys appear in the JSON in the order they
        // are put. The `!!` on gson throws if the base model has no Gson instance.
        val params = LinkedHashMap<String, Any>()
        params["shopInfoId"] = shopInfoId
        return mRepositoryManager!!.getService(CashierService::class.java).getAccountInfo(
                RequestBody.create(GENERAL_MEDIATYPE, gson!!.toJson(params))
        )
    }

    override fun caclulateServiceFee(shopInfoId: String, withdrawalFee: Double): Observable<ResponseBean<CashCalculatedFee>> {
        val params = LinkedHashMap<String, Any>()
        params["shopInfoId"] = shopInfoId
        // Gson writes the Double as a JSON number, so 50.0 is sent as 50.0, not 50.
        params["withdrawalFee"] = withdrawalFee
        return mRepositoryManager!!.getService(CashierService::class.java).caclulateServiceFee(
                RequestBody.create(GENERAL_MEDIATYPE, gson!!.toJson(params))
        )
    }

    /**
     * This takes the same arguments and builds the same body as caclulateServiceFee. Only the
     * CashierService method it calls is different.
     */
    override fun withdraw(shopInfoId: String, withdrawalFee: Double): Observable<ResponseBean<Any>> {
        val params = LinkedHashMap<String, Any>()
        params["shopInfoId"] = shopInfoId
        params["withdrawalFee"] = withdrawalFee
        return mRepositoryManager!!.getService(CashierService::class.java).withdraw(
                RequestBody.create(GENERAL_MEDIATYPE, gson!!.toJson(params))
        )
    }
}

/*
 * Binds one address entry into a list row and wires its two click handlers. The edit icon routes
 * to an edit page and passes the address id. Tapping the row may do three things, in this order,
 * each controlled by one flag: send a set-default request (shouldSetDefault), hand the address
 * back through setResult (bsType), and finish the activity (close). bindData must run before any
 * click, since mData is lateinit.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.net.ExternalNetUtils
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.baselib.services.PersonalService
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

class AddressItemHolder(var activity: Activity, var pageType: Int/*0：领货地址 1：退货地址*/, view: View, var shouldSetDefault: Int/*1:要设置默认地址*/,var close:Int/*1:选完地址 finish */,var bsType:Int/*1: 返回所选地址*/,var shopId:String?) : RecyclerView.ViewHolder(view) {
    /**
     * Replaced on every bindData; the click lambdas read this field when tapped, so they act on
     * the item most recently bound to the row.
     */
    lateinit var mData: AddressEntityInterface

    fun bindData(data: AddressEntityInterface) {
        mData = data

        setOnClick(itemView.findViewById<View>(R.id.address_editicon)) {

            // pageType 0 selects the receiving-address editor; any other value selects the
            // return-address editor.
            var s = if (pageType == 0) "editmyaddress" else "editreturnaddress"
            var put = RouterUtils().activity(activity).scheme("yplpjingpin").host(s)
                    .put("addressId",mData.id)
            // shopId is added only when it is neither null nor empty.
            shopId?.run {
                if (!isNullOrEmpty()){
                    put.put("shopId", this)
                }
            }
            put.exec()
        }

        itemView.findViewById<TextView>(R.id.addressitem_address).text = mData.longAddress
        itemView.findViewById<TextView>(R.id.addressitem_name).text = mData.name
        itemView.findViewById<TextView>(R.id.addressitem_phone).text = mData.phone
        itemView.findViewById<TextView>(R.id.addressitem_default).text = if (pageType == 0) activity.getString(R.string.address_default_recieve) else activity.getString(R.string.address_default_refund)

        // When both shouldSetDefault and bsType are 1, setResult runs twice with the same address,
        // and the second call replaces the first.
        setOnClick(itemView){
            if (shouldSetDefault==1){
                val paramsMap= mutableMapOf<String,Any>()
                if (pageType==0){
                    paramsMap.put("receiveAddressId",mData.id)
                    val reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AppUtils.component.gson().toJson(paramsMap))
                    // The request is subscribed on an io thread, and the empty callbacks drop both
                    // success and error, so the tap never waits for the server.
                    ExternalNetUtils.mRetrofitManager.getService(PersonalService::class.java).setDefaultMyAddress(reqBody)!!.
                            subscribeOn(Schedulers.io()).
                            subscribe({

                            }, {

                            })
                }else{

                    // The return-address endpoint expects its own key, refundAddressId, in place
                    // of receiveAddressId.
                    paramsMap.put("refundAddressId",mData.id)
                    val reqBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AppUtils.component.gson().toJson(paramsMap))
                    ExternalNetUtils.mRetrofitManager.getService(PersonalService::class.java).setDefaultReturnAddress(reqBody)!!.
                            subscribeOn(Schedulers.io()).
                            subscribe({

                            }, {

                            })
                }
                var intent = Intent()
                intent.putExtra("address",mData)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            if (bsType==1){
                var intent = Intent()
                intent.putExtra("address",mData)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            // finish comes after setResult so that the caller receives the chosen address.
            if (close==1) activity.finish()
        }

        // Set on every bind because recycled rows would otherwise keep the previous item's tag
        // state.
        itemView.findViewById<View>(R.id.addressitem_default).visibility = if (mData.isDefault) View.VISIBLE else View.GONE
    }
}

/*
 * Adapter for an address list that builds each AddressItemHolder with the same page type, default
 * flag, close flag, bsType and optional shopId. Rendering of each AddressEntityInterface is left
 * to the holder's bindData. The list passed in is used and modified directly.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.modulelinker.bean.AddressEntityInterface

class AddressItemAdapter(
    var activity: Activity,
    var pageType: Int,
    var datas: MutableList<AddressEntityInterface>,
    var shouldSetDefault: Int,
    var close: Int,
    var bsType: Int, var shopId: String?= null) : RecyclerView.Adapter<AddressItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): AddressItemHolder {
        // With a null root, the attachToRoot value true has no effect: the inflated view itself is
        // returned, without parent layout params.
        var itemView = AddressItemHolder(activity, pageType, LayoutInflater.from(parent.context).inflate(R.layout.view_addressitem,null,true),shouldSetDefault, close, bsType, shopId)
        return itemView

    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: AddressItemHolder, position: Int) {
        holder.bindData(datas.get(position))
    }


    /**
     * 清空数据
     */
    fun clearData() {
        // datas is the caller's list, so this empties it for the caller too, and no notify call is
        // made here.
        this.datas.clear()
    }

    /**
     * 添加数据
     * @param newDatas List<T>
     */
    fun addDatas(newDatas: List<AddressEntityInterface>) {
        // Like clearData, this does not notify the adapter, so callers must do that for new rows
        // to show.
        this.datas.addAll(newDatas)
    }
}

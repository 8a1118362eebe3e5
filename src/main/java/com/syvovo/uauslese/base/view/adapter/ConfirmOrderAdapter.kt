/*
 * Shows one card for each commodity group on an order confirmation list. Each card has shop info,
 * cost, freight and total text, a formatted item count, a nested vertical list of the group's
 * commodities, and a remark field capped at 40 characters. Remark edits are written straight back
 * into the group in the list, so the list holds the user's remarks afterwards. The map of watchers
 * per holder lets a recycled holder detach its old watcher before a new one is added.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.CommodityGroup
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface

class ConfirmOrderAdapter(val context:Context?,val list : ArrayList<CommodityGroup>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each holder has at most one active remark watcher, and it is replaced on every bind.
     */
    private val remarkWatchers = HashMap<RecyclerView.ViewHolder, TextWatcher>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = View.inflate(this.context, R.layout.item_confirm_order,null)
        return ConfirmOrderViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ConfirmOrderViewHolder ->{
                list!!.apply {
                    if (this.size > 0){

                        holder.txt_shop_name.text = this[position].shopInfoName
                        holder.img_shop_icon.setImageURI(this[position].shopLogo)
                        holder.submitorder_itemscost.text = this[position].costSum
                        holder.submitorder_freightscost.text = this[position].freightSum
                        holder.submitorder_totalcost.text = "¥ "+this[position].totalFeeSum
                        // The string resource is used as a format pattern and filled with
                        // amountSum. A null context fails at the !! on the next line.
                        val f =this@ConfirmOrderAdapter.context?.getString(R.string.submitorder_totalnum)
                        val format = String.format(f!!,this[position].amountSum)
                        holder.ordersum_itemsum.text = format
                        // A new nested adapter is built on every bind, and init() runs before it
                        // is attached to the inner list.
                        val commoditiesAdapter = OrderCommodityBaseAdapter(this[position].commodityList,OrderCommodityInterface.TYPE_ORDERINFOITEM)
                        commoditiesAdapter.init()
                        holder.confirm_order_commodities_list.adapter = commoditiesAdapter
                        holder.confirm_order_commodities_list.layoutManager = LinearLayoutManager(this@ConfirmOrderAdapter.context,LinearLayoutManager.VERTICAL,false)
                        commoditiesAdapter.notifyDataSetChanged()

                        holder.submitorder_userremark.filters = arrayOf (InputFilter.LengthFilter(40))
                        // The old watcher must be removed before setText. Otherwise it would copy
                        // this group's remark into the group the holder showed before.
                        remarkWatchers[holder]?.let { holder.submitorder_userremark.removeTextChangedListener(it) }
                        holder.submitorder_userremark.setText(this[position].customerRemark)
                        val remarkWatcher = object :TextWatcher{
                            override fun afterTextChanged(s: Editable?) {
                                // The captured position decides which group gets the remark, so
                                // each keystroke updates the group bound at the time of this bind.
                                this@ConfirmOrderAdapter.list!![position].customerRemark = s.toString()
                            }

                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                            }

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            }
                        }
                        // The watcher is kept so that the next bind of this same holder can remove
                        // it.
                        remarkWatchers[holder] = remarkWatcher
                        holder.submitorder_userremark.addTextChangedListener(remarkWatcher)
                    }
                }
            }
        }
    }


}

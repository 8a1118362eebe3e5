/*
 * Shows a list of order commodity items, inflating every row from one layout and handing each
 * holder the item, the shared state map, the edit-state map and the adapter's type. A flag in
 * stateMap switches where the selection lives: outside edit mode it comes from each item's
 * isItemChecked, in edit mode from editStateMap. init must run before any method reading the flag
 * or editStateMap, since the flag is only set there and editStateMap is lateinit.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.OrderCommodityInterface

/**
 * 优化之后的各种用到该recyclerview的adapter
 *
 */
class OrderCommodityBaseAdapter(var data: List<OrderCommodityInterface>, var type: Int) : RecyclerView.Adapter<OrderCommodityBaseHolder>() {
    companion object {
        /**
         * Key of the edit-mode flag in stateMap; the same map object is passed to every holder on
         * bind.
         */
        const val VALUEKEY_SHOWNEDIT = "isEditShow"
    }

    private var listener: ItemInteractListener? = null
    private val stateMap: MutableMap<String, Any> = mutableMapOf()
    /**
     * Edit-mode checked state per item, keyed by the item itself, so items that are equal share
     * one entry.
     */
    lateinit var editStateMap: MutableMap<OrderCommodityInterface, Boolean>

    /**
     * 初始化
     * @except 在Holder里回调的状态，由Map容器保存并传递
     */
    fun init(editStateMap: MutableMap<OrderCommodityInterface, Boolean> = mutableMapOf()):OrderCommodityBaseAdapter {
        // Starts outside edit mode; without this the casts of the flag to Boolean would throw on a
        // missing value.
        stateMap[VALUEKEY_SHOWNEDIT] = false
        this.editStateMap = editStateMap
        return this
    }

    /**
     * 设置Holder里的View中事件接口
     */
    fun setViewListener(listener: ItemInteractListener):OrderCommodityBaseAdapter {
        this.listener = listener
        return this
    }

    /**
     * 重置数据
     */
    fun resetData(data: List<OrderCommodityInterface>) {
        this.data = data
        // Old keys no longer match the new list; in edit mode the map then stays empty until
        // setEdit(true).
        editStateMap.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取已选中的item
     * @param except 其中已根据当前状态切换选择容器来源
     * @return 返回选中项目的OrderCommodityInterface
     */
    fun getCheckedItems(): MutableList<OrderCommodityInterface> = mutableListOf<OrderCommodityInterface>().apply {
        if (!(stateMap[VALUEKEY_SHOWNEDIT] as Boolean))
            data.forEach {
                if (it.isItemChecked)
                    add(it)
            }
        else
            editStateMap.forEach {
                if (it.value)
                    add(it.key)
            }
    }

    /**
     * 检验列表中的选中项是否全选
     */
    fun isAllChecked(): Boolean = mutableListOf<OrderCommodityInterface>().apply {
        if (!(stateMap[VALUEKEY_SHOWNEDIT] as Boolean))
            data.forEach {
                if (it.isItemChecked)
                    add(it)
            }
        else
            editStateMap.forEach {
                if (it.value)
                    add(it.key)
            }
    }.size == data.size


    /**
     * 切换是否显示编辑部分，显示时重置编辑状态容器
     */
    fun setEdit(isEditShow: Boolean) {
        stateMap[VALUEKEY_SHOWNEDIT] = isEditShow
        if (isEditShow) {
            // Every current item is reset to false, so entering edit mode starts with nothing
            // selected; leaving edit mode keeps the map as it was.
            editStateMap.clear()
            data.forEach {
                editStateMap[it] = false//初始化全部为false
            }
        }
        // All rows rebind so holders see the new flag.
        notifyItemRangeChanged(0, data.size)
    }


    override fun onCreateViewHolder(parent: ViewGroup, type: Int): OrderCommodityBaseHolder {
        // The listener is taken at creation, so holders created before setViewListener keep null.
        return OrderCommodityBaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_occommodity, parent, false), listener)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: OrderCommodityBaseHolder, position: Int) {
        val item = data[position]
        holder.bindData(item, stateMap, editStateMap, type)
    }

}

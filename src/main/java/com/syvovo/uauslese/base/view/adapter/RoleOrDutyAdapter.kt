/*
 * Binds a nullable list of BaseRoleOrDuty items, each a RoleBean or DutyBean, into fixed-height
 * item_role rows held in RoleOrDutyHolder. Binding sets the row's name, a click handler that
 * passes the item's id and position to ItemClickListener, and the selected mark from isSelected.
 * It also hides the divider on the last row.
 */
package com.syvovo.uauslese.base.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.BaseRoleOrDuty
import com.syvovo.uauslese.baselib.entity.businessbean.DutyBean
import com.syvovo.uauslese.baselib.entity.businessbean.RoleBean
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick

import java.util.ArrayList

class RoleOrDutyAdapter(val context: Context?, val list: ArrayList<BaseRoleOrDuty>?, val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflated without a parent, the root gets no layout params from the XML, so the next
        // lines assign full width and a height of getRealPix(135).
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_role, null, true)
        var deviceUtil =  DeviceUtils()
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, deviceUtil.getRealPix(135))
        var holder = RoleOrDutyHolder(view)
        return holder

    }

    /**
     * A null list counts as empty, so no rows are bound and the list!! in onBindViewHolder is not
     * reached.
     */
    override fun getItemCount(): Int {
        list?.let {
            return it.size
        }
        return 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is RoleOrDutyHolder) {


            list!!.let {

                if (it[position] is RoleBean) {
                    val bean: RoleBean = it[position] as RoleBean
                    val roleOrDutyHolder = holder as RoleOrDutyHolder
                    roleOrDutyHolder.role_name.text = bean.roleName

                    // The handler is replaced on each bind because holders are recycled; the
                    // captured position is the one at bind time, and roleId must be non-null when
                    // the row is clicked.
                    roleOrDutyHolder.view.setOnClick {

                        itemClickListener.onItemClicked(bean.roleId!!, position)

                    }
                }
                if (it[position] is DutyBean) {
                    val bean: DutyBean = it[position] as DutyBean
                    val dutyOrDutyHolder = holder as RoleOrDutyHolder
                    dutyOrDutyHolder.role_name.text = bean.dutyName
                    dutyOrDutyHolder.view.setOnClick {
                        itemClickListener.onItemClicked(bean.dutyId!!, position)
                    }
                }

                if (it[position].isSelected) {
                    holder.isSelected.visibility = View.VISIBLE
                } else {
                    holder.isSelected.visibility = View.GONE
                }


                // With three items, positions 0 and 1 show the divider and position 2 hides it.
                if (position == it.size - 1) {
                    holder.divide_line.visibility = View.GONE
                } else {
                    holder.divide_line.visibility = View.VISIBLE
                }


            }


        }


    }

}

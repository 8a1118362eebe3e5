/*
 * Binds a city entry into a list row and makes the row choose that city. On each bind it looks up
 * the row's views, shows the letter header only for header-type entries, and fills in the short
 * name and city name. When the click bar is tapped, the city's region id and name are stored in
 * ApplicationRuntime, saved through saveKey, and then passed to the listener.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.view.fragment.OnLocationItemClickListener
import com.syvovo.uauslese.baselib.core.ApplicationRuntime
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class CityItemHolder : RecyclerView.ViewHolder {

    constructor(contentView: View) : super(contentView)
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_NORMAL = 1
    }

    var header : View?   = null
    var shorterText : TextView? = null
    var cityNameText : TextView? = null
    var bean : CityItemBean? = null

    fun bindHolder(bean: CityItemBean,clickListener: OnLocationItemClickListener) {
        header        = itemView.findViewById<View>(R.id.alpha_head)
        shorterText    = itemView.findViewById<TextView>(R.id.alpha_name)
        cityNameText    = itemView.findViewById<TextView>(R.id.alpha_cityname)
        this.bean = bean
        // Only a type equal to VIEW_TYPE_HEADER (0) shows the header. Any other value hides it
        // with GONE, so the header takes up no space.
        if (bean.type == VIEW_TYPE_HEADER) {
            header!!.visibility = View.VISIBLE
        } else {
            header!!.visibility = View.GONE
        }

        shorterText!! .setText (bean.city.shortName)
        cityNameText!! .setText ( bean . city . name)
        itemView.findViewById<View>(R.id.city_clickbar).tag = bean
        itemView.findViewById<View>(R.id.city_clickbar).setOnClick {
            // Remember the chosen region before notifying the listener
            ApplicationRuntime.regionId = bean.city.regionId!!.toString()
            ApplicationRuntime.regionName = bean.city.name
            // The values are persisted only after the runtime fields are set. The listener then
            // gets those same stored values. A null regionId on the city throws at the toString
            // call above.
            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_ID, ApplicationRuntime.regionId!!)
            ApplicationRuntime.saveKey(ApplicationRuntime.RuntimeKey.REGION_NAME, ApplicationRuntime.regionName!!)
            clickListener.onItemClicked(ApplicationRuntime.regionId!!,ApplicationRuntime.regionName!!)
        }
    }

}

/*
 * Keeps a full flat list of cities and a filtered list that the RecyclerView actually shows, with
 * every city as a normal row and no headers. Both lists start with the same cities. A search key
 * passed to reload rebuilds the shown list from the full one and redraws.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.view.fragment.OnLocationItemClickListener
import com.syvovo.uauslese.baselib.entity.businessbean.CitysBean

class CityItemAdapterEx(
        val cityList: List<CitysBean?>,
        val clickListener: OnLocationItemClickListener
) : RecyclerView.Adapter<CityItemHolder>() {

    val consumedCitys = mutableListOf<CityItemBean>()

    val displayConsumedCitys = mutableListOf<CityItemBean>()

    init {
        for (bean in cityList){
            for(i in 0 until bean!!.citys!!.size){
                consumedCitys.add(CityItemBean(CityItemHolder.VIEW_TYPE_NORMAL,bean.citys!![i]!!))
                displayConsumedCitys.add(CityItemBean(CityItemHolder.VIEW_TYPE_NORMAL,bean.citys!![i]!!))
            }
        }
    }

    /**
     * The filter always starts again from the full list, so a shorter key can bring back cities
     * that an earlier key hid.
     */
    fun reload(key:String){
        displayConsumedCitys.clear()
        for(item in consumedCitys){
            // A city passes if its shortName contains the lower-case or upper-case key, or its
            // name contains the key as given; for example, key "bj" matches shortName "BJ" through
            // the upper-case test.
            if(item.city.shortName!!.contains(key.toLowerCase())||item.city.shortName!!.contains(key.toUpperCase())||item.city.name!!.contains(key)){
                displayConsumedCitys.add(item)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cityitem,null,true)
        val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        return CityItemHolder(view)
    }

    override fun getItemCount(): Int {
        return displayConsumedCitys.size
    }

    override fun onBindViewHolder(holder: CityItemHolder, position: Int) {
        holder.bindHolder(displayConsumedCitys[position],clickListener)
    }
}

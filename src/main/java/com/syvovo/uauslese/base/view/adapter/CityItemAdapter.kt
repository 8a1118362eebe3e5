/*
 * Flattens groups of cities into one list for a RecyclerView, marking the first city of each group
 * as a header row and the rest as normal rows. The flat list is built once in the constructor and
 * then read by position for binding. Each bound row forwards its clicks to the shared listener.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.view.fragment.OnLocationItemClickListener
import com.syvovo.uauslese.baselib.entity.businessbean.CitysBean

class CityItemAdapter(
        val cityList: List<CitysBean?>,
        val clickListener: OnLocationItemClickListener
) : RecyclerView.Adapter<CityItemHolder>() {

    val consumedCitys = mutableListOf<CityItemBean>()

    init {
        for (bean in cityList){
            // A null group, null city list or null city throws NullPointerException here.
            for(i in 0 until bean!!.citys!!.size){
                // Example: a group of three cities yields header, normal, normal.
                if(i != 0){
                    consumedCitys.add(CityItemBean(CityItemHolder.VIEW_TYPE_NORMAL,bean.citys!![i]!!))
                }else{
                    consumedCitys.add(CityItemBean(CityItemHolder.VIEW_TYPE_HEADER,bean.citys!![i]!!))
                }
            }
        }
    }

    /**
     * Returns the position of the first city whose shortName equals the key. With no match it
     * returns the list size, one past the last row.
     */
    fun getExpectedPosition(index:String):Int{
        var currentIndex = 0
        consumedCitys.forEach {
            if(it.city.shortName == index){
                return currentIndex
            }else{
                currentIndex+=1
            }
        }
        return currentIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cityitem,null,true)
        val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT)
        view.layoutParams = params
        return CityItemHolder(view)
    }

    override fun getItemCount(): Int {
        return consumedCitys.size
    }

    override fun onBindViewHolder(holder: CityItemHolder, position: Int) {
        holder.bindHolder(consumedCitys[position],clickListener)
    }
}

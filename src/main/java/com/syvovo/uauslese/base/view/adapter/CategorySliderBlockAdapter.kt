/*
 * Drives a list of filter blocks, one row per FilterListBean, each drawn by a
 * CategorySliderBlockHolder. A parallel list of CategoryState records the fold state of each
 * block. Holders change these shared objects, so the fold state outlives row recycling. reset
 * clears every label's selection and redraws, and flush hands every block's labels to the
 * listener.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean
import com.syvovo.uauslese.baselib.entity.businessbean.FilterListBean

class CategorySliderBlockAdapter(
    filterList: ArrayList<FilterListBean>,
    listener: FastCateFilterFlushBackListener? = null
) :
    RecyclerView.Adapter<CategorySliderBlockHolder>() {
    lateinit var filterList: List<FilterListBean>
    /**
     * Same size and order as filterList, so entry i belongs to block i.
     */
    lateinit var stateList: MutableList<CategoryState>
    var listener: FastCateFilterFlushBackListener? = null


    init {
        this.filterList = filterList
        this.stateList = mutableListOf()
        for (index in filterList.indices) {

            // blocks with more than 15 labels can be folded
            val labelCount = filterList[index].dicFilterLabels!!.size
            // Long blocks start as STATE_UNFOLDABLE, which the holder draws collapsed to the first
            // SLIDE_LIMIT_SIZE labels. Short blocks start as STATE_NORMAL.
            if (labelCount > SLIDE_LIMIT_SIZE) {
                stateList.add(CategoryState(CategorySliderBlockHolder.STATE_UNFOLDABLE))
            } else {
                stateList.add(CategoryState(CategorySliderBlockHolder.STATE_NORMAL))
            }
        }
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): CategorySliderBlockHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_filterblock, null, true)
        return CategorySliderBlockHolder(view)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: CategorySliderBlockHolder, position: Int) {

        val state = stateList[position]
        // The stored state object itself is passed, so the holder's fold toggle writes back into
        // stateList.
        holder.setState(state, filterList[position])
    }


    fun reset() {
        for (filterListBean in filterList) {
            filterListBean.dicFilterLabels?.forEach {
                it.isSelected = false
            }
        }
        notifyDataSetChanged()
    }

    fun flush() {
        // Keyed by filterItemId in block order. A repeated id overwrites the earlier list but
        // keeps its first position. Each list holds every label of the block, selected or not, so
        // the listener must read isSelected.
        val linkedHashMap = LinkedHashMap<String, ArrayList<DicFilterlabelsBean>>()
        for (filterListBean in filterList) {
            val selectedList = ArrayList<DicFilterlabelsBean>()
            if (filterListBean.dicFilterLabels != null) {
                selectedList.addAll(filterListBean.dicFilterLabels!!)
            }
            linkedHashMap[filterListBean.filterItemId!!] = selectedList
        }
        listener?.onAllFlushBack(linkedHashMap)
    }

}

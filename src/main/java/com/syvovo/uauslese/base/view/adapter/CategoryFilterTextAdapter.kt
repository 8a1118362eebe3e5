/*
 * Lists filter labels for one filter id and tracks which are selected. The adapter keeps its own
 * cloned beans, and each CategoryFilterTextHolder flips isSelected on those clones. Because of
 * this, the caller's list stays unchanged until flush hands the clones to the listener. reset
 * clears every selection and redraws.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean

class CategoryFilterTextAdapter(filterId: String, items: ArrayList<DicFilterlabelsBean>, listener: FastCateFilterFlushBackListener? = null) : RecyclerView.Adapter<CategoryFilterTextHolder>() {
    private val mItems = mutableListOf<DicFilterlabelsBean>()
    private var mFilterId: String
    private var mListener: FastCateFilterFlushBackListener? = null

    /**
     * mItems is already initialized by its declaration, so refreshItem can run before the other
     * fields are set.
     */
    init {
        refreshItem(items)
        mFilterId = filterId
        mListener = listener
    }

    /**
     * Appends clones without clearing or notifying. A second call duplicates entries unless the
     * caller resets and refreshes the view.
     */
    fun refreshItem(items: List<DicFilterlabelsBean>) {
        items.forEach {
            mItems.add(it.clone() as DicFilterlabelsBean)
        }
    }

    fun reset() {
        mItems.forEach { it.isSelected = false }
        CategoryFilterTextAdapter@ notifyDataSetChanged()
    }

    /**
     * Does nothing without a listener. Otherwise it passes the adapter's own list, with its
     * current selection flags.
     */
    fun flush() {
        mListener?.onFlushBack(mFilterId, mItems)
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): CategoryFilterTextHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_filtertextitem, null, true)

        return CategoryFilterTextHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: CategoryFilterTextHolder, position: Int) {
        val model = mItems[position]
        holder.setData(model, this)
    }
}

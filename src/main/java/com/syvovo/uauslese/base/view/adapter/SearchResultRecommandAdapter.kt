/*
 * Feeds a RecyclerView with a header row followed by one row per list element, all drawn by
 * SearchResultRecommandHolder. Position 0 always gets view type -1 and the empty-result layout,
 * bound with the listener and the list size. Every later position uses the shared type and is
 * bound with its list element. Each row's inflated content is wrapped in a vertical white
 * AutoLinearLayout with a thin line view added under it.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.base.view.activity.SearchResultActivity
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout

class SearchResultRecommandAdapter(
    val activity: Activity,
    val list: List<*>,
    val emptyClickedListener: OnEmptyClickedListener
) : RecyclerView.Adapter<SearchResultRecommandHolder>() {
    /**
     * Applies to every row after the header at once; it picks both the layout inflated in
     * onCreateViewHolder and the bind path the holder takes.
     */
    var type: Int = SearchResultActivity.TYPE_GOOD
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultRecommandHolder {
        // Any view type other than the three known ones falls back to the info layout.
        val contentview = when (viewType) {
            SearchResultActivity.TYPE_GOOD -> LayoutInflater.from(parent.context).inflate(R.layout.layout_searchresult_good_guess, null, true)
            SearchResultActivity.TYPE_INFO -> LayoutInflater.from(parent.context).inflate(R.layout.layout_search_result_info, null, true)
            -1 -> LayoutInflater.from(parent.context).inflate(R.layout.layout_searchresultempty, null, true)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.layout_search_result_info, null, true)
        }
        val autoLayout = AutoLinearLayout(parent.context).apply {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = RecyclerView.LayoutParams(-1, -2)
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val line = LayoutInflater.from(parent.context).inflate(R.layout.layout_line, null, true).apply {
            // The divider spans the full width, with its height taken from the size_1px dimension.
            var lp = AutoLinearLayout.LayoutParams(-1, parent.context.resources.getDimensionPixelSize(R.dimen.size_1px))
            layoutParams = lp
        }
        contentview.layoutParams = AutoLinearLayout.LayoutParams(-1, -2)
        autoLayout.addView(contentview)
        autoLayout.addView(line)
        return SearchResultRecommandHolder(activity, autoLayout)
    }

    // One extra item for the header at position 0
    override fun getItemCount(): Int = list.size + 1
    override fun onBindViewHolder(holder: SearchResultRecommandHolder, position: Int) {
        if (position != 0) {
            // Positions are shifted by one for the header, so position 3 shows list[2].
            holder.bindData(type, list[position - 1])
        } else {
            // The header receives the listener as its data and the list size, so it can hide its
            // recommendation title when the list is empty.
            holder.bindData(-1, emptyClickedListener, list.size)
        }
    }

    override fun getItemViewType(position: Int): Int = if (position != 0) type else -1
    interface OnEmptyClickedListener {
        fun onEmptyClicked()
        fun onGotoPublish()
    }
}

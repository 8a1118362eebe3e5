/*
 * Draws one filter block: a title head, an optional fold arrow and a three-column grid of labels.
 * setState must run before any other use, because it assigns the lateinit views and lists. For a
 * block longer than SLIDE_LIMIT_SIZE, an adapter-owned CategoryState decides whether the grid
 * shows the first SLIDE_LIMIT_SIZE labels or all of them. Tapping the head flips that state and
 * swaps in a new item adapter.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.AppUtils
import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean
import com.syvovo.uauslese.baselib.entity.businessbean.FilterListBean
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class CategorySliderBlockHolder(var view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * Only STATE_UNFOLD means expanded. STATE_NORMAL and STATE_UNFOLDABLE both draw the
         * shortened list when a block is long.
         */
        val STATE_UNFOLD = 0
        val STATE_NORMAL = 1
        val STATE_UNFOLDABLE = 2
    }

    private lateinit var total: List<DicFilterlabelsBean>
    private lateinit var subList: List<DicFilterlabelsBean>
    lateinit var icon: ImageView
    lateinit var recyclerList: RecyclerView
    private var mState = CategoryState(STATE_NORMAL)

    fun setState(state: CategoryState, base: FilterListBean) {
        this.mState = state
        val title = view.findViewById<TextView>(R.id.block_title)
        title.text = base.filterItemDisplay
        val beanFilterList = base.dicFilterLabels
        if (beanFilterList == null || beanFilterList.size == 0) {
            total = mutableListOf()
        } else {
            // total holds the bean's own label objects, so taps in the grid change the same beans
            // that the block adapter's reset and flush read.
            total = beanFilterList.subList(0, beanFilterList.size)
        }
        icon = view.findViewById(R.id.block_arrow)
        recyclerList = view.findViewById(R.id.block_data)
        val mLayoutManager = GridLayoutManager(AppUtils.app, 3)
        recyclerList.layoutManager = mLayoutManager
        // Example: with SLIDE_LIMIT_SIZE + 5 labels, collapsed shows the first SLIDE_LIMIT_SIZE
        // and expanded shows all of them. With exactly SLIDE_LIMIT_SIZE labels this branch is
        // skipped and no arrow appears.
        if (total.size > SLIDE_LIMIT_SIZE) {
            subList = total.subList(0, SLIDE_LIMIT_SIZE)
            val title = view.findViewById<TextView>(R.id.block_title)
            title.text = base.filterItemDisplay
            icon.visibility = View.VISIBLE
            if (mState.state == STATE_UNFOLD) {
                icon.setImageResource(R.mipmap.ic_arrows_black)
            } else {
                icon.setImageResource(R.mipmap.ic_arrow_pull_black)
            }
            val adapter = if (mState.state == STATE_UNFOLD) {
                CategorySlideItemAdapter(total)
            } else {
                CategorySlideItemAdapter(subList)
            }
            recyclerList.adapter= adapter
            adapter.notifyDataSetChanged()
            val head = view.findViewById<View>(R.id.block_head)
            head.setOnClick {
                // Any state other than STATE_UNFOLD expands, so a first tap on a block that starts
                // as STATE_UNFOLDABLE opens it. The change lands in the adapter's shared state
                // object.
                if (mState.state == STATE_UNFOLD) {
                    mState.state = STATE_UNFOLDABLE
                    icon.setImageResource(R.mipmap.ic_arrow_pull_black)
                } else {
                    mState.state = STATE_UNFOLD
                    icon.setImageResource(R.mipmap.ic_arrows_black)
                }
                val adapter = if (mState.state == STATE_UNFOLD) {
                    CategorySlideItemAdapter(total)
                } else {
                    CategorySlideItemAdapter(subList)
                }
                recyclerList.adapter= adapter
                adapter.notifyDataSetChanged()
            }
        } else {
            icon.visibility = View.GONE
            subList = total
            val adapter = CategorySlideItemAdapter(subList)
            recyclerList.adapter= adapter
            adapter.notifyDataSetChanged()
            val head = view.findViewById<View>(R.id.block_head)
            // Short blocks get a head click that does nothing, since they have nothing to fold.
            head.setOnClick {
            }
        }

    }

}

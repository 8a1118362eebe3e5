/*
 * Shows a two-column picker in a bottom popup. The left list holds the adapter's first-level
 * items, and the right list holds the second-level items of whichever left item comes to rest.
 * getShowListData adds three filler entries at each end of both levels, and the row binders show
 * these as blank rows, so every real entry can sit three rows below the top. A scroll listener on
 * the left list stores firstPosition and replaces the right list's adapter when scrolling stops.
 * The OK button reads the right list's position and passes both indices, minus the padding, to
 * onResult.
 */
package com.syvovo.uauslese.baselib.widget.picker

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.CommonAdapter
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.widget.CommonPopupWindow
import com.syvovo.uauslese.baselib.widget.ViewInterface
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * Uses the activity only to build and anchor the popup; show does nothing while it is null.
 */
class DataPicker<T>(var activity: Activity?) {

    fun show(adapter: DataPickerAdapter<T>) {
        // Returns quietly on missing or empty data, since the padding step copies data[0] and
        // needs at least one entry.
        if (activity == null || adapter.data == null || adapter.data!!.isEmpty()) {
            return
        }
        // Built once per show and shared by all the row bindings below; padding also changes the
        // adapter's own second lists in place.
        val showData = getShowListData(adapter)
        val pop = CommonPopupWindow.Builder(activity!!)
            .setView(R.layout.picker_layout)
            .setBackGroundLevel(0.5f)
            .setOutsideTouchable(false)
            .setViewOnClickListener(object : ViewInterface {
                override fun getChildView(view: View?, layoutResId: Int, popupWindow: CommonPopupWindow) {
                    val list_of_1: RecyclerView? = view?.findViewById(R.id.list_of_1)
                    val list_of_2: RecyclerView? = view?.findViewById(R.id.list_of_2)
                    // Caps fling speed through reflection (see setMaxFlingVelocity), so a fling
                    // travels fewer rows.
                    setMaxFlingVelocity(list_of_1, 2500)
                    setMaxFlingVelocity(list_of_2, 2500)
                    // Snapping keeps the rows aligned, so the first visible row plus 3 lands on a
                    // whole entry.
                    LinearSnapHelper().attachToRecyclerView(list_of_1)
                    LinearSnapHelper().attachToRecyclerView(list_of_2)


                    view?.findViewById<View>(R.id.picker_cancel_btn)?.setOnClick {
                        popupWindow.dismiss()
                    }
                    view?.findViewById<View>(R.id.picker_ok_btn)?.setOnClick {
                        val layoutManager = list_of_2?.getLayoutManager() as LinearLayoutManager
                        // Only the right column is read when OK is clicked. firstPosition keeps
                        // whatever the left column's last idle scroll stored, or 3 if it never
                        // scrolled; for example, top row 0 gives 3, which is reported as 0.
                        adapter.secondPosition = layoutManager.findFirstVisibleItemPosition() + 3
                        adapter.onResult(
                            showData[adapter.firstPosition],
                            adapter.firstPosition - 3,
                            adapter.secondPosition - 3
                        )
                        popupWindow.dismiss()
                    }

                    list_of_1?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                val layoutManager = list_of_1?.getLayoutManager() as LinearLayoutManager
                                // With three padded rows above each real row, the row three below
                                // the top is the selected one: top row 2 gives index 5, which is
                                // data[2].
                                val index = layoutManager.findFirstVisibleItemPosition() + 3
                                adapter.firstPosition = index
                                list_of_2?.adapter =
                                        object : CommonAdapter<Any>(
                                            activity,
                                            R.layout.picker_item,
                                            adapter.getSecondList(showData[index])
                                        ) {
                                            override fun convert(holder: ViewHolder, t: Any, position: Int) {
                                                // The three padded rows at each end of the list show
                                                // empty text.
                                                val needShowTxt = if (position > 2 && position < adapter.getSecondList(showData[index])!!.size - 3) {
                                                    adapter.getSecondName(t)
                                                } else {
                                                    ""
                                                }
                                                holder.setText(R.id.picker_text, needShowTxt)
                                            }
                                        }
                            }
                        }
                    })
                    list_of_1?.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                    list_of_1?.adapter = object : CommonAdapter<T>(activity, R.layout.picker_item, showData) {
                        override fun convert(holder: ViewHolder, t: T, position: Int) {
                            val needShowTxt = if (position > 2 && position < showData.size - 3) {
                                adapter.getFirstName(t)
                            } else {
                                ""
                            }
                            holder.setText(R.id.picker_text, needShowTxt)
                        }
                    }
                    list_of_2?.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                    // Starts on showData[3], the copy of data[0] that matches the default
                    // firstPosition of 3.
                    list_of_2?.adapter = object : CommonAdapter<Any>(activity, R.layout.picker_item, adapter.getSecondList(showData.get(3))) {
                        override fun convert(holder: ViewHolder, t: Any, position: Int) {
                            val needShowTxt = if (position > 2 && position < adapter.getSecondList(showData[0])!!.size - 3) {
                                adapter.getSecondName(t)
                            } else {
                                ""
                            }
                            holder.setText(R.id.picker_text, needShowTxt)
                        }
                    }
                }
            })
            .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setAnimationStyle(R.style.bottom_pop)
            .create()
        // Anchored at the bottom of the activity's content view.
        pop.showAtLocation(activity!!.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
    }

    /**
     *  给三个固定空白留位置
     */
    private fun getShowListData(adapter: DataPickerAdapter<T>): ArrayList<T> {
        // data[0] occurs seven times in list; each second list is padded once, however often it
        // occurs.
        val padded = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())
        val list = ArrayList<T>()
        for (i in 1..3) {
            list.add(adapter.data!![0])
        }
        list.addAll(adapter.data!!)
        for (i in 1..3) {
            list.add(adapter.data!![0])
        }
        for (obj in list) {
            if (adapter.getSecondList(obj) != null && adapter.getSecondList(obj)!!.isNotEmpty()) {
                // The cast lets padding insert directly into the adapter's own list.
                val secondList = adapter.getSecondList(obj) as ArrayList<Any>
                if (padded.add(secondList)) {
                    for (i in 1..3) {
                        // Each pass inserts the current head, so all three fillers at the front
                        // equal the original first entry; the three at the end copy it too.
                        secondList.add(0, secondList[0])
                    }
                    for (i in 1..3) {
                        secondList.add(secondList[0])
                    }
                }
            }
        }
        return list
    }

    /**
     *  修改 MaxFlingVelocity
     */
    fun setMaxFlingVelocity(recyclerView: RecyclerView?, velocity: Int) {
        try {
            // getDeclaredField looks only in the runtime class itself; any failure is printed and
            // the velocity stays unchanged.
            val field = recyclerView?.javaClass?.getDeclaredField("mMaxFlingVelocity")
            field?.setAccessible(true)
            field?.set(recyclerView, velocity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

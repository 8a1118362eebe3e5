/*
 * Builds a one-column picker sheet and shows it as a dimmed popup at the bottom of the activity's
 * content. showListSheet pads the caller's list with blank rows, sets the texts and scrolls to the
 * start item. It then wires cancel and ok; ok maps the first fully visible row back to an index
 * into the unpadded list.
 */
package com.syvovo.uauslese.baselib.widget

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.widget.autolayout.AutoLinearLayout
import com.syvovo.uauslese.modulelinker.bean.SingerPickerArrayEntity
import com.syvovo.uauslese.modulelinker.interfaces.BottomSheetConfirmedListener
import com.yiguo.orderscramble.kotlinplugin.setOnClick

/**
 * Bottom sheet with a title, cancel / ok and a one-column picker showing five rows; the middle row
 * is the selection. Two blank rows at each end let the first and last items reach the middle.
 */
class BottomSheetView(activity: Activity) : AutoLinearLayout(activity) {

    /**
     * Inflates into this view itself, so the title, buttons and list are found by id on the sheet.
     */
    init {
        LayoutInflater.from(activity).inflate(R.layout.view_bottomsheet, this, true)
    }

    companion object {
        /**
         * Rows added before and after the items. With five rows showing, two blanks let item 0 and
         * the last item reach the middle row.
         */
        private const val BLANK_ROWS = 2

        fun showListSheet(
            activity: Activity,
            list: List<SingerPickerArrayEntity>,
            firstIndex: Int,
            title: String,
            cancelText: String,
            okText: String,
            listener: BottomSheetConfirmedListener
        ) {
            val rows = ArrayList<SingerPickerArrayEntity>()
            for (i in 1..BLANK_ROWS) rows.add(SingerPickerArrayEntity("", null))
            rows.addAll(list)
            for (i in 1..BLANK_ROWS) rows.add(SingerPickerArrayEntity("", null))

            val sheet = BottomSheetView(activity)
            sheet.findViewById<TextView>(R.id.bottomsheet_title).text = title
            sheet.findViewById<TextView>(R.id.bottomsheet_cancel).text = cancelText
            sheet.findViewById<TextView>(R.id.bottomsheet_ok).text = okText
            val picker = sheet.findViewById<PickerRecyclerView>(R.id.bottomsheet_list)
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            picker.layoutManager = layoutManager
            // The adapter gets the padded rows, so adapter row k holds list[k - 2].
            picker.adapter = BottomSheetAdapter(rows)
            // Item firstIndex sits BLANK_ROWS below the top, in the middle row.
            layoutManager.scrollToPositionWithOffset(firstIndex, 0)

            // Half-dimmed background, dismissed by touches outside, as wide as its parent and as
            // tall as the sheet.
            CommonPopupWindow.Builder(activity)
                .setView(sheet)
                .setBackGroundLevel(0.5f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.bottom_pop)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener(object : ViewInterface {
                    override fun getChildView(view: View?, layoutResId: Int, popupWindow: CommonPopupWindow) {
                        view!!.findViewById<View>(R.id.bottomsheet_cancel).setOnClick {
                            popupWindow.dismiss()
                        }
                        view.findViewById<View>(R.id.bottomsheet_ok).setOnClick {
                            // The middle row holds the item whose index is the first fully shown row.
                            val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                            // Rejects -1, returned when no row is fully visible, and any index
                            // past the list. E.g. with 3 items and first visible row 1, the middle
                            // is padded row 3, which is list item 1.
                            if (pos >= 0 && pos < list.size) {
                                listener.onDataSelected(list[pos].value ?: "", pos)
                            }
                            // The sheet closes whether or not an item was chosen.
                            popupWindow.dismiss()
                        }
                    }
                })
                .create()
                .showAtLocation(activity.findViewById<View>(android.R.id.content), Gravity.BOTTOM, 0, 0)
        }
    }
}

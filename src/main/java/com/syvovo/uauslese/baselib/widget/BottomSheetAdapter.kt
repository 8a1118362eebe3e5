/*
 * Shows a fixed list of SingerPickerArrayEntity in a RecyclerView. Each row is inflated from
 * view_pickeritem, given full width and a height of getRealPix(120), and bound through
 * BottomSheetHolder with its position.
 */
package com.syvovo.uauslese.baselib.widget

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvovo.uauslese.baselib.R
import com.syvovo.uauslese.baselib.utils.DeviceUtils
import com.syvovo.uauslese.modulelinker.bean.SingerPickerArrayEntity

class BottomSheetAdapter(val dataSource: List<SingerPickerArrayEntity>) : RecyclerView.Adapter<BottomSheetHolder>() {
    var deviceUtils = DeviceUtils()
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BottomSheetHolder {
        // With a null root the XML's root layout params are dropped, so the RecyclerView params
        // are set explicitly next.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_pickeritem, null, true)
        val lp = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, deviceUtils.getRealPix(120))
        view.layoutParams = lp
        return BottomSheetHolder(view)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: BottomSheetHolder, position: Int) {
        holder.bindData(dataSource[position], position)
    }
}

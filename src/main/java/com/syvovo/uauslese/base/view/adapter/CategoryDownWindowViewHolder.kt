/*
 * RecyclerView holder that only exposes its item view as mView.
 */
package com.syvovo.uauslese.base.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class CategoryDownWindowViewHolder(val mView : View):RecyclerView.ViewHolder(mView) {

}

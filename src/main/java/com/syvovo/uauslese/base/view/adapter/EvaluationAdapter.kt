/*
 * Shows one review row per ordered commodity and writes the user's input straight back into the
 * shared list's OrderEvaluationCommodity objects. Each row holds the commodity image, name and
 * spec, a remark field, a star rating and a horizontal photo strip. The remark field's TextWatcher
 * is stored in the view's tag, so a recycled row drops the watcher left from its earlier position
 * before it is bound again. The photo strip gets its own EvaluationPhotoAdapter over the item's
 * picture list, together with the click listener and the row position.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import com.netease.nim.uikit.common.ui.widget.RattingBar
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.OrderEvaluationCommodity

class EvaluationAdapter(val context: Activity?, val list: ArrayList<OrderEvaluationCommodity>?,val listener: PhotoItemOnClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_evaluation_commodity,parent,false)
        return EvaluationViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows.
        return  list?.size ?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         var recyclerViewholder = holder
         if(recyclerViewholder is EvaluationViewHolder){

             if(list!!.size>0){
                 // 商品图片
                 recyclerViewholder.commodity_itemimg.setImageURI(list!![position].commodityMainUrl)
                 // 商品名称
                 recyclerViewholder.commodity_title.text =list!![position].commodityName
                 // 商品规格
                 recyclerViewholder.commodity_spec.text = list!![position].commoditySpecName

                 // 评论内容
                 if(list!![position].remark==null){
                     // A null remark is replaced in the data itself before setText and the watcher
                     // read it.
                     list!![position].remark=""
                 }

                 // The old watcher still writes to its earlier position; removing it before
                 // setText stops this row's text from overwriting another item's remark.
                 if(recyclerViewholder.remark.tag is TextWatcher){
                     recyclerViewholder.remark.removeTextChangedListener(recyclerViewholder.remark.tag as TextWatcher)

                 }
                 recyclerViewholder.remark.setText(list!![position].remark)
                 val watcher=object : TextWatcher {
                     override fun afterTextChanged(s: Editable?) {
                         // Every edit is saved into the item at the position captured at bind
                         // time, so the list always holds the current text.
                         list!![position].remark= s.toString()
                     }

                     override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                     }

                     override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                     }

                 }
                 recyclerViewholder.remark.addTextChangedListener(watcher)

                 // Kept in the tag so the next bind of this recycled view can find and remove this
                 // exact watcher.
                 recyclerViewholder.remark.tag=watcher
                 // 评论星星
                 recyclerViewholder.rattingBar_Commodity.setRattingListener(object : RattingBar.OnRatingChangedListener{
                     override fun onRatingChanged(score: Int, text: String?) {
                         // Rating changes go straight into the item's score.
                         list!![position].score=score
                     }
                 })

                 recyclerViewholder.rattingBar_Commodity.setScoreStar(list!![position].score)

                 // 图片列表
                 var picList =list!![position].commentPictureList
                 // A null or empty picture list becomes a one-entry list holding "empty", so the
                 // photo adapter never gets a null or empty list.
                 if(picList==null || picList!!.isEmpty()){
                     list!![position].commentPictureList = ArrayList<String>()
                     list!![position].commentPictureList!!.add("empty")
                 }

                 val recyclerViewAdapter = EvaluationPhotoAdapter(context, list!![position].commentPictureList!!,listener)
                 // The photo adapter gets the commodity's row position, so its items can be tied
                 // back to the right commodity.
                 recyclerViewAdapter.shopPos=position
                 recyclerViewholder.recyclerView_Photo.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
                 recyclerViewholder.recyclerView_Photo.adapter = recyclerViewAdapter
                 // A new adapter is created on each bind, and this refresh redraws the strip from
                 // the item's current picture list.
                 recyclerViewholder.recyclerView_Photo.adapter!!.notifyDataSetChanged()


             }


         }



    }


}

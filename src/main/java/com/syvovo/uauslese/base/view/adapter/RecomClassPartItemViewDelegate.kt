/*
 * Renders a home-page component as a category block of picture tiles, or hides the block. When the
 * component has at least two items, convert inflates a fresh block, fills in its title and
 * subtitle, and binds either five tiles or two. It then appends the block to the holder's
 * container. Each tile's click goes through jump, which routes to the item's link and uploads a
 * log entry carrying the item's dataId. isForViewType routes components to this delegate by
 * componentType, and getItemViewLayoutId supplies the outer row layout that holds the container.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder
import com.syvovo.uauslese.baselib.entity.businessbean.HomeInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.HomePageComponentVMS
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.syvovo.uauslese.modulelinker.logger.BackLogger
import com.syvovo.uauslese.modulelinker.logger.LogBeanBuilder

class RecomClassPartItemViewDelegate(private var activity: Activity) : ItemViewDelegate<HomePageComponentVMS> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_home_recom_class_and_entrerise
    }

    /**
     * The holder may be recycled from another position, so the container is cleared and rebuilt on
     * each bind rather than updated in place.
     */
    override fun convert(holder: ViewHolder?, t: HomePageComponentVMS?, position: Int) {

        if (t != null && t!!.items != null && t!!.items!!.size > 1) {
            holder?.setVisible(R.id.fragment_home_add_layout_all ,  true)
            // Without this, a recycled holder would stack a new block under the one left from an
            // earlier bind.
            holder?.getView<LinearLayout>(R.id.fragment_home_add_layout)?.removeAllViews()
            // The block is inflated with no parent and is attached by hand below; the cast on the
            // next line needs the layout's root to be a LinearLayout.
            val  itemView = LayoutInflater.from(activity).inflate(R.layout.layout_fragment_home_recom6  , null ,false)

            val layout = itemView as LinearLayout
            layout.findViewById<TextView>(R.id.fragment_home_category_title).text = t!!.title
            layout.findViewById<TextView>(R.id.fragment_home_category_sub_title).text = t!!.subTitle

            // Five or more items show the second row and use only indices 0 to 4. With 7 items,
            // for example, items 5 and 6 are never shown.
            if (t!!.items!!.size >= 5) {
                layout.findViewById<LinearLayout>(R.id.fragment_home_category_layout_2).visibility = View.VISIBLE
                val simpleDraweeView1 =  layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img1)
                simpleDraweeView1.setImageURI(t!!.items!![0].imageUrl)
                val simpleDraweeView2 =  layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img2)
                simpleDraweeView2.setImageURI(t!!.items!![1].imageUrl)
                val simpleDraweeView3 =  layout!!.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img3)
                simpleDraweeView3.setImageURI(t!!.items!![2].imageUrl)
                val simpleDraweeView4 =  layout!!.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img4)
                simpleDraweeView4.setImageURI(t!!.items!![3].imageUrl)
                val simpleDraweeView5 =  layout!!.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img5)
                simpleDraweeView5.setImageURI(t!!.items!![4].imageUrl)

                // Each listener reads t.items again when clicked, at a fixed index, so it follows
                // whatever list the component holds at that moment.
                layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img1).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        jump(t!!.items!![0].itemLinkUrl ,t!!.items!![0].dataId)
                    }
                })
                layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img2).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        jump(t!!.items!![1].itemLinkUrl ,t!!.items!![1].dataId)
                    }
                })
                layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img3).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        jump(t!!.items!![2].itemLinkUrl ,t!!.items!![2].dataId)

                    }
                })
                layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img4).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        jump(t!!.items!![3].itemLinkUrl ,t!!.items!![3].dataId)
                    }
                })
                layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img5).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        jump(t!!.items!![4].itemLinkUrl ,t!!.items!![4].dataId)
                    }
                })
            } else if(t!!.items!!.size in 2..4) {
                // Reached with 2, 3 or 4 items. The second row is hidden and only indices 0 and 1
                // are bound, so with 4 items, items 2 and 3 go unshown.
                layout.findViewById<LinearLayout>(R.id.fragment_home_category_layout_2).visibility = View.GONE
                val simpleDraweeView1 =  layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img1)
                simpleDraweeView1.setImageURI(t!!.items!![0].imageUrl)
                val simpleDraweeView2 =  layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img2)
                simpleDraweeView2.setImageURI(t!!.items!![1].imageUrl)

                layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img1).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        jump(t!!.items!![0].itemLinkUrl ,t!!.items!![0].dataId)
                     }
                })
                layout.findViewById<SimpleDraweeView>(R.id.fragment_home_category_img2).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        jump(t!!.items!![1].itemLinkUrl ,t!!.items!![1].dataId)
                    }
                })
            }
            // The finished block becomes the container's only child, because the container was
            // emptied above.
            holder?.getView<LinearLayout>(R.id.fragment_home_add_layout)?.addView(layout)
        }else{
            // Covers a null component, null items, and lists of 0 or 1 item. The whole section is
            // hidden instead of showing a partial block.
            holder?.setVisible(R.id.fragment_home_add_layout_all,false)
        }



    }

    /**
     * A null item gives a null componentType, which is then compared with the recomClassPart
     * constant.
     */
    override fun isForViewType(item: HomePageComponentVMS?, position: Int): Boolean {
        return HomeInfoBean.recomClassPart == item?.componentType
    }
    /**
     * Routing happens first, then the log is uploaded asynchronously with the fixed page tag and
     * the clicked item's id.
     */
    fun jump(url : String?, id : String ){
        RouterUtils.execUrl(activity, url )
        BackLogger.asyncUploadLog(LogBeanBuilder.onEnterHomeView("P1SY-FLTJW",id,activity))

    }

}

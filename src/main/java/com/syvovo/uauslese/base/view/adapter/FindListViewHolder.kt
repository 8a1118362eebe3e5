/*
 * Fills one discovery-list row from a ContentListItemBean. bindData maps the row type to bindFind,
 * and the boolean it passes picks one of two layouts: up to three image slots, or a single cover
 * image shown in the videoplayer view. bindFind then fills the label, logo, verification mark,
 * counters and date, and makes a tap on the row route the item's contentUrl through RouterUtils
 * using the held activity.
 */
package com.syvovo.uauslese.base.view.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.syvovo.uauslese.base.R
import com.syvovo.uauslese.baselib.entity.businessbean.ContentListItemBean
import com.syvovo.uauslese.baselib.router.RouterUtils
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class FindListViewHolder : RecyclerView.ViewHolder {

    val view: View
    val activity: Activity
    /**
     * Looks the child up under itemView and casts it without a check, so an id whose view is not
     * of the requested type fails where the result is used.
     */
    private fun <T : View> findViewById(resId: Int): T {
        return itemView.findViewById(resId) as T
    }

    constructor(view: View, activity: Activity) : super(view) {
        this.view = view
        this.activity = activity
    }

    /**
     * Any data that is not a ContentListItemBean throws ClassCastException here. A type outside
     * the three constants leaves the row unbound. Only TYPE_FIND_VIDEO selects the cover-only
     * layout.
     */
    fun bindData(data: Any?, type: Int) {
        when (type) {
            FindListViewAdapter.TYPE_FIND_VIDEO -> bindFind(data as ContentListItemBean, false)
            FindListViewAdapter.TYPE_FIND_IMG3 -> bindFind(data as ContentListItemBean, true)
            FindListViewAdapter.TYPE_FIND_IMG1 -> bindFind(data as ContentListItemBean, true)
        }
    }

    /**
     * When boo is true, up to three image slots are filled; when false, only the cover goes into
     * the videoplayer view. Views are looked up again on every bind.
     */
    private fun bindFind(find: ContentListItemBean, boo: Boolean) {

        val titleView = findViewById<TextView>(R.id.findtitle)
        val videoView = findViewById<SimpleDraweeView>(R.id.videoplayer)
        val tagView = findViewById<TextView>(R.id.findtag)
        val iconView = findViewById<SimpleDraweeView>(R.id.findicon)
        val authView = findViewById<ImageView>(R.id.findv)
        val companyView = findViewById<TextView>(R.id.findcompanyname)
        val img1View = findViewById<SimpleDraweeView>(R.id.findimg1)
        val img2View = findViewById<SimpleDraweeView>(R.id.findimg2)
        val img3View = findViewById<SimpleDraweeView>(R.id.findimg3)
        val browseView = findViewById<TextView>(R.id.findview)
        val likeView = findViewById<TextView>(R.id.findlike)
        val commentView = findViewById<TextView>(R.id.findcommnet)
        val timeView = findViewById<TextView>(R.id.findtime)

        if (boo) {
            val mImages = ArrayList<String?>()
            // The cover is always the first image, and coverImage must be non-null or this throws.
            mImages!!.add(0, find.coverImage!!)
            // Content images are added only when there are at least two. With a cover and two
            // content images, all three slots fill. With a cover and one content image, only slot
            // 1 fills and slots 2 and 3 are made transparent.
            if (find.contentImageList != null && find.contentImageList!!.size >= 2) {
                mImages!!.addAll(find.contentImageList!!)
            }
            img1View!!.setImageURI(mImages!!.get(0))
            img1View!!.setTag(mImages!!.get(0))
            if (mImages!!.size > 1) {
                img2View!!.setImageURI(mImages!!.get(1))
                img2View!!.setTag(mImages!!.get(1))
            } else {
                try {
                    // Alpha 0 hides the slot but keeps its layout space, unlike GONE.
                    img2View!!.setAlpha(0f)
                } catch (ex: Exception) {
                }
            }
            if (mImages!!.size > 2) {
                img3View!!.setImageURI(mImages!!.get(2))
                img3View!!.setTag(mImages!!.get(2))
            } else {
                try {
                    img3View!!.setAlpha(0f)
                } catch (ex: Exception) {
                }
            }
        } else {
            videoView!!.setImageURI(find.coverImage)
        }

        // The label is hidden when it is null or empty.
        if (TextUtils.isEmpty(find.contentLabelName)) {
            tagView.setVisibility(View.GONE)
        } else {
            tagView.setVisibility(View.VISIBLE)
            tagView!!.setText(find.contentLabelName)
        }
        if (!TextUtils.isEmpty(find.enterpLogo)) {
            iconView.setImageURI(find.enterpLogo)
        } else {
            // When no logo URL is present, the local user_icon is shown instead.
            iconView.setActualImageResource(R.mipmap.user_icon)
        }

        if (find.enterpAuth) {
            authView.setVisibility(View.VISIBLE)
        } else {
            authView.setVisibility(View.GONE)
        }

        companyView.setText(find.companyName)
        titleView.setText(find.contentTitle)
        browseView.setText(find.browseNum)
        likeView.setText(find.clickNum)
        commentView.setText(find.commentNum)
        timeView.setText(find.date.toString())

        // Each bind replaces the click handler, so a tap routes the URL of the item bound most
        // recently.
        itemView.setOnClick {
            RouterUtils.execUrl(activity, find.contentUrl)
        }
    }
}

/*
 * Adds a back-to-top image, inflated from a shared layout, on top of an activity's content view or
 * a given ViewGroup, and shows or hides it by scroll distance. The image is visible only while the
 * scroll offset is greater than the screen height from DeviceUtils; clicking it scrolls back to
 * the start and then calls the optional listener. For NestedScrollView the caller must pass scroll
 * positions to the returned OnScroll, while for RecyclerView a scroll listener is registered here.
 */
package com.syvovo.uauslese.baselib.utils

import android.app.Activity
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syvovo.uauslese.baselib.R
import com.yiguo.orderscramble.kotlinplugin.setOnClick

class MoveTopUtils {
    /**
     * Returns null and adds nothing when activity is null; each call adds one more button to the
     * content view.
     */
    fun initTopForNestedScrollView(activity: Activity?, nestedScrollView: NestedScrollView?, onMoveTopListener: OnMoveTopListener? = null): OnScroll? {
        activity?.let {
            val viewGroup=it.findViewById<ViewGroup>(android.R.id.content)
            val view=LayoutInflater.from(it).inflate(R.layout.layout_top_content,null,false)
            val imgTop=view.findViewById<ImageView>(R.id.layout_top)
            imgTop.setOnClick {
                nestedScrollView?.scrollTo(0,0)
                onMoveTopListener?.onTopClick()
            }
            val height=DeviceUtils().getScreenHeight()
            viewGroup.addView(view)
            return object :OnScroll{
                override fun onScroll(scrollY: Int) {
                    // The comparison is strict, so with a height of 1920 a scrollY of exactly 1920
                    // still hides the button.
                    if(scrollY>height){
                        imgTop.visibility=View.VISIBLE
                    }else{
                        imgTop.visibility=View.GONE
                    }
                }
            }
        }
        return null
    }
    fun initTopForRecyclerView(activity: Activity?, recyclerView: RecyclerView?, onMoveTopListener: OnMoveTopListener? = null){
        activity?.let {
            val viewGroup=it.findViewById<ViewGroup>(android.R.id.content)
            val view=LayoutInflater.from(it).inflate(R.layout.layout_top_content,null,false)
            val imgTop=view.findViewById<ImageView>(R.id.layout_top)
            // Offset summed from onScrolled deltas; the click sets it back to zero so the button
            // can hide after the jump to the top.
            var y=0
            imgTop.setOnClick {
                recyclerView?.scrollToPosition(0)
                onMoveTopListener?.onTopClick()
                y=0
            }
            val height=DeviceUtils().getScreenHeight()
            viewGroup.addView(view)
            recyclerView?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // For example, deltas of 800 and then 1200 give 2000, which is above a 1920
                    // height and shows the button; negative deltas from scrolling up lower the sum
                    // again.
                    y+=dy
                    if(y>height){
                        imgTop.visibility=View.VISIBLE
                    }else{
                        imgTop.visibility=View.GONE
                    }
                }
            })
        }
    }
    /**
     * Same as the activity version, but the button goes into the given ViewGroup, and it is always
     * added.
     */
    fun initTopForRecyclerView(viewGroup:ViewGroup, recyclerView: RecyclerView?, onMoveTopListener: OnMoveTopListener? = null){
            val view=LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_top_content,null,false)
            val imgTop=view.findViewById<ImageView>(R.id.layout_top)
            var y=0
            imgTop.setOnClick {
                recyclerView?.scrollToPosition(0)
                onMoveTopListener?.onTopClick()
                y=0
            }
            val height=DeviceUtils().getScreenHeight()
            viewGroup.addView(view)
            recyclerView?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    y+=dy
                    if(y>height){
                        imgTop.visibility=View.VISIBLE
                    }else{
                        imgTop.visibility=View.GONE
                    }
                }
            })
    }
}

/*
 * Declares the contract for publishing a post. The model saves a PostingBean and loads the
 * channels to post into. The view locks the submit button, gets the channel list, and receives a
 * result message with a flag saying whether to finish.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.businessbean.PostingBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class PostingActivityContract {
    interface IView : BaseView{
        /**
         * The button can be locked while a save is pending and unlocked afterwards.
         */
        fun setBtnLock(lock: Boolean)
        fun onRequestBack(message: String, isFinish: Boolean)
        fun onRequestPostBarChannelListBack(postBars: ArrayList<PostBar>)
    }

    interface IModel{
        fun saveContent(postingBean: PostingBean): Observable<ResponseBean<Any>>
        fun getPostBarChannelList(): Observable<ResponseBean<ArrayList<PostBar>>>
    }
}

/*
 * Declares the contract for listing post bar channels. The model returns the channels, and the
 * view either binds them or shows an error.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class PostBarListContract {

    interface IView : BaseView{
        fun bandingPostBarChannelList(postBarList: ArrayList<PostBar>)
        /**
         * isEmpty lets the view tell a failure with no content apart from other errors.
         */
        fun onError(msg: String, isEmpty: Boolean)
    }

    interface IModel{
        fun getPostBarChannelList(): Observable<ResponseBean<ArrayList<PostBar>>>
    }
}

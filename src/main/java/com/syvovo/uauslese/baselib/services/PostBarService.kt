/*
 * Declares the Retrofit endpoints for post-bar content: the channel list, saving a post, and two
 * content lists that share the FocusBean payload. Each method POSTs a caller-built RequestBody and
 * returns a cold RxJava Observable of ResponseBean.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.FocusBean
import com.syvovo.uauslese.baselib.entity.businessbean.PostBar
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

const val POST_POST_BAR_CHANNEL_LIST_API = "/content/app/channel/getPostBarChannelList"
const val POST_SAVE_CONTENT_API = "/content/app/content/saveContentInfo"
const val POST_FOCUS_LIST_API = "/content/app/contentList/getFollowContentList"
/**
 * Parsed into FocusBean like the follow list, so a change to FocusBean affects both getFocusList
 * and getPostBarContentList.
 */
const val GET_POST_BAR_CONTENT_LIST_API = "/content/app/contentList/getPostBarContentList"

/**
 * saveContent returns ResponseBean<Any>, so callers get no typed result from a save.
 */
interface PostBarService {
    //获取 帖子父类信息
    @Headers("Accept:application/json;")
    @POST(POST_POST_BAR_CHANNEL_LIST_API)
    fun getPostBarChannelList(@Body body: RequestBody): Observable<ResponseBean<ArrayList<PostBar>>>


    //提交帖子消息
    @Headers("Accept:application/json;")
    @POST(POST_SAVE_CONTENT_API)
    fun saveContent(@Body body: RequestBody): Observable<ResponseBean<Any>>


    //获取关注列表
    @Headers("Accept:application/json;")
    @POST(POST_FOCUS_LIST_API)
    fun getFocusList(@Body body: RequestBody): Observable<ResponseBean<FocusBean>>


    //获取热门或者最新帖子列表
    @Headers("Accept:application/json;")
    @POST(GET_POST_BAR_CONTENT_LIST_API)
    fun getPostBarContentList(@Body body: RequestBody): Observable<ResponseBean<FocusBean>>


}

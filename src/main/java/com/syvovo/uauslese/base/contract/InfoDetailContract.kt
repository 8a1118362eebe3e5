/*
 * The model loads an info detail, its comments, recommendations, store info and share data. It
 * also clicks, collects and uncollects the info, and clicks, deletes and saves comments. Each of
 * these actions returns ResponseBean<InfoNumResponsBean>, so their results can all reach the view
 * through onRefreshNumListener, told apart by an Int type.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.base.IBaseModel
import com.syvovo.uauslese.baselib.entity.businessbean.CommentBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoDetailBean
import com.syvovo.uauslese.baselib.entity.businessbean.InfoNumResponsBean
import com.syvovo.uauslese.baselib.entity.businessbean.RecommendBean
import com.syvovo.uauslese.baselib.entity.businessbean.ShareBean
import com.syvovo.uauslese.baselib.entity.businessbean.StoreInfoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class InfoDetailContract {
	interface IView : BaseView {
		fun bandingInfoDetail(bean: InfoDetailBean)
		fun bandingCommentsList(list: ArrayList<CommentBean>?)
		fun bandingRecommendedList(recommendList: ArrayList<RecommendBean>?)
		fun bandingStoreInfo(storeInfoBean: StoreInfoBean?)
		fun share(shareBean: ShareBean?)
		/**
		 * type is a bare Int that callers and the view must agree on; the counts bean may be null.
		 */
		fun onRefreshNumListener(type: Int,infoNumResponsBean:InfoNumResponsBean?)
		fun showLoading()
		fun hideLoading()
		fun onError(msg: String)
	}

	interface IModel : IBaseModel {
		/**
		 * preview is passed as a plain flag, as in GoodDetailContract.getGoodInfo.
		 */
		fun getInfoDetail(suppliesid: String, preview: Boolean): Observable<ResponseBean<InfoDetailBean>>
		fun getCommentsList(suppliesid: String): Observable<ResponseBean<ArrayList<CommentBean>>>
		/**
		 * Recommendations are keyed by both an info class id and the current suppliesid.
		 */
		fun getRecommendedList(inforClassId: String, suppliesid: String): Observable<ResponseBean<ArrayList<RecommendBean>>>
		fun getStoreInfo(storeId: String): Observable<ResponseBean<StoreInfoBean>>
		fun getShare(shareId: String, shareType: Int): Observable<ResponseBean<ShareBean>>
		fun clickInfo(commentId: String): Observable<ResponseBean<InfoNumResponsBean>>
		fun collectInfo(suppliesId: String): Observable<ResponseBean<InfoNumResponsBean>>
		fun unCollectInfo(suppliesId: String): Observable<ResponseBean<InfoNumResponsBean>>

		/**
		 * Clicking a comment takes a comment id, while deleting takes an inforCommentId; saving
		 * sends the supplies id, the comment text and a parentId, all non-null Strings.
		 */
		fun clickInfoRecomment(commentId: String): Observable<ResponseBean<InfoNumResponsBean>>
		fun delInfoRecomment(inforCommentId: String): Observable<ResponseBean<InfoNumResponsBean>>
		fun saveInfoRecomment(suppliesId: String,commentDesc:String,parentId:String): Observable<ResponseBean<InfoNumResponsBean>>
	}
}

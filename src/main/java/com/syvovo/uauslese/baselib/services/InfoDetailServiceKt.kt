package com.syvovo.uauslese.baselib.services

const val GET_INFO_SETAIL_API = "/api/information/getAccessInformation"
const val CLICK_INFOR_API = "/api/information/clickInfor"
/**
 * The collect pair lives under /api/goodCollect, unlike the /api/information paths that the same
 * service also uses.
 */
const val COLLECT_INFO_API = "/api/goodCollect/collectSuppliesInfo"
const val UN_COLLECT_INFO_API = "/api/goodCollect/unCollectSuppliesInfo"
const val GET_RECOMMEND_API = "/api/information/getRecommend"
const val GET_COMMENT_LIST_API = "/api/inforComments/getInForComments"
const val SAVE_INFO_RCOMMENT_API = "/api/inforComments/saveInforComment"
const val DEL_INFO_RCOMMENT_API = "/api/inforComments/delInforComment"
const val CLICK_INFO_RCOMMENT_API = "/api/inforComments/clickInforComment"

package com.syvovo.uauslese.baselib.services

/**
 *@description IMSDK接口api
 **/
const val IM_GETUSERINFO = "/api/imuserinfo/getImUserInfo"
const val IM_EVALUATION = "/api/imuserinfo/imEvaluation"

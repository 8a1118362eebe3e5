package com.syvovo.uauslese.baselib.entity.businessbean

//通用基本数据请求结果
data class ResultSuccessBean(
    var isSuccess: Boolean
)

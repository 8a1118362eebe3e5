package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 物流信息
 */
data class OrderLogisticsInfoBean(
    //物流公司名称
    var logisticsCompany: String,
    //物流运单号
    var logisticsId: Int,
    //物流状态对应描述
    var logisticsStatus: String,
    //物流信息更新时间
    var logisticsUpdateTime: String,
    //物流提示信息
    var logisticsPrompt: String,
    //物流查询类型
    var logisticsPostType: Int,
    var jumpLink: String
)

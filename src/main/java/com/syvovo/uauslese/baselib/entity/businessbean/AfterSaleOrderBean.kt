package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 售后订单
 */
data class AfterSaleOrderBean(
    //售后id
    var aftersaleId: String,
    //售后单号
    var aftersaleNum: String,
    //售后状态
    var aftersaleStatus: Int,
    //售后状态名称
    var aftersaleStatusStr: String,
    //售后类型
    var aftersaleType: Int,
    //售后类型名称
    var aftersaleTypeStr: String,
    //商品列表
    var commodityList: ArrayList<AfterSaleCommodity>,
    //客户名称
    var customer: String,
    //客户联系方式
    var customerContact: String,
    //详情按钮
    var detailButton: LinkedButtonBean,
    //订单id
    var orderId: String,
    //订单编号
    var orderNum: String
)

package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

/**
 * Description:商品的基本信息
 */

data class GoodBaseInfoVM(
    var baseImage: String?,//封面图片
    var browseNum: Int?,//浏览量
    var categoryId: String,//分类id
    var categoryName: String?,//分类名字
    var customLabelList: ArrayList<String>?,//商品标签数组
    var commodityDesc: String?,// 描述
    var goodInfoId: String?,// id
    var goodIsCollect: Boolean?, // 是否收藏
    var goodName: String?,// 商品名字
    var phoneNumber: String?, //电话号码
    var deliveryPlace: String?, //寄货地址
    var shopInfoId: String?,//商店id
    var status: String?, //状态
    var shopUrl: String?, //店铺地址
    var talkUrl: String?, //聊天地址
    var freight: String?, //运费
    var mainGoodsMediaList: List<MediaBean>?, //主图媒体
    var detailGoodsMediaList: List<MediaBean>?, //详情媒体
    var receiveAddress: String, //收货地址
    var areaSupported: Boolean//是否在可支持的范围
)

package com.syvovo.uauslese.baselib.entity.businessbean

//自定义推荐模型
data class RecommendBean (
    var browseNumber: String, //浏览量
    var companyName: String, //公司名字
    var enterpLogo: String, //公司logo
    var enterpinfoId: String, //公司信息ID
    var informationClassName: String, //类别名字
    var informationContent: String, //信息内容
    var informationFigureUrl: String, //信息展示图
    var informationTitle: String, //信息标题
    var labels: MutableList<Label>, //标签
    var customLabelList: MutableList<String>?,
    var price: String, //价格
    var suppliesId: String //供求ID
)

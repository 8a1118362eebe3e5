/*
 * One filter label value selected under a filter item, with its user and sort order.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * flag defaults to false and isdelete to "0"; only memo may be null.
 */
data class SearchInputFilterBean(
        var createtime: String,// 创建时间
        var filteritemid: String,// 筛选项标识
        var filterlabelid: String,// 筛选项值标识
        var filterlabelname: String, // 筛选项值名称
        var flag: Boolean = false,
        var isdelete: String = "0", // 是否删除 0
        var memo: String?,// 备注
        var ordernum: String,// 排序号
        var userid: String // 用户id

)

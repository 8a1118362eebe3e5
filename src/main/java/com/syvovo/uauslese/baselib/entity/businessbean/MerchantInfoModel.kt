/*
 * Holds a merchant's contact, linkmanId and talkUrl, each of them nullable.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class MerchantInfoModel(
    var merchantContact: String?,
    var linkmanId: String?,
    var talkUrl: String?
)

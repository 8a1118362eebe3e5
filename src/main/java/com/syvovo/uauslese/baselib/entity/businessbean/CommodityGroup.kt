/*
 * Bundles one shop's commodities with their summed amount, cost, freight and fee.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * The remark's backing field is JVM-transient, so serializers honoring that skip it.
 */
data class CommodityGroup(var amountSum: Int, var commodityList: ArrayList<Commodity>, var costSum: String, var freightSum: String, var shopInfoId: String, var shopInfoName: String, var shopLogo: String, var totalFeeSum: String, @Transient var customerRemark: String?)

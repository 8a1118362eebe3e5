/*
 * Carries a price and a cart total cost, both held as strings.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CartUpdateCommodityCountBean(var price: String, var totalCost: String)

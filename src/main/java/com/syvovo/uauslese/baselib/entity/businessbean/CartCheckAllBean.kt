/*
 * Carries a cart's total cost, kept as a string.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CartCheckAllBean(var totalCost: String)

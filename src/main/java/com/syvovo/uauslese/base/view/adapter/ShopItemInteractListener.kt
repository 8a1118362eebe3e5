/*
 * Callback reporting that the cart commodity at a list position was checked or unchecked.
 */
package com.syvovo.uauslese.base.view.adapter

import android.view.View
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartCommodity

interface ShopItemInteractListener {
    fun onShopItemChecked(view: View, position: Int, shopBean: ShoppingCartCommodity, checkState: Boolean)
}

package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.ShopOrderListPageContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

/**
 * description : 商户订单页Model层实现
 */
class ShopOrderListPageModel @Inject constructor() : BaseModel(), ShopOrderListPageContract.IModel {

}

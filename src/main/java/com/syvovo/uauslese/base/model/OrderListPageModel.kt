/*
 * Declares an order list page model that adds no calls beyond those of BaseModel.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.OrderListPageContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

class OrderListPageModel @Inject constructor() : BaseModel(), OrderListPageContract.IModel {
}

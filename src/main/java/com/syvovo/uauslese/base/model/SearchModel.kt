/*
 * Declares a search model with no members beyond those inherited from BaseModel.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.SearchContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

class SearchModel @Inject constructor() : BaseModel(), SearchContract.IModel

/*
 * Declares no members and only joins BaseModel with the firm home page model interface.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.FirmHomePageContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

class FirmHomePageModel @Inject constructor() : BaseModel(), FirmHomePageContract.IModel {

}

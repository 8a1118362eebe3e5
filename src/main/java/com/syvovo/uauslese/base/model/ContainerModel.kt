/*
 * Declares no members and only joins BaseModel with the container contract's model interface.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.ContainerContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

class ContainerModel @Inject constructor() : BaseModel(), ContainerContract.IModel {

}

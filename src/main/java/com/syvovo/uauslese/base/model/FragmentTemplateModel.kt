/*
 * Declares no members and only joins BaseModel with the fragment template model interface.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.FragmentTemplateContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

class FragmentTemplateModel @Inject constructor() : BaseModel(), FragmentTemplateContract.IModel {

}

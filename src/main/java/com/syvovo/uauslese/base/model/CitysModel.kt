/*
 * Satisfies CitysContract.IModel with only what BaseModel provides and adds no members of its own.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.CitysContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

class CitysModel @Inject constructor() : BaseModel(), CitysContract.IModel

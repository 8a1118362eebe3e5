/*
 * Adds nothing to BaseModel. Dagger builds it through @Inject as the fragment contract's IModel.
 */
package com.syvovo.uauslese.base.model

import com.syvovo.uauslese.base.contract.X5WebViewFragmentContract
import com.syvovo.uauslese.baselib.base.BaseModel
import javax.inject.Inject

class X5WebViewFragmentModel @Inject constructor() : BaseModel(), X5WebViewFragmentContract.IModel

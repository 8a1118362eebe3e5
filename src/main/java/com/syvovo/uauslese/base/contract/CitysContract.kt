/*
 * Declares empty view and model interfaces; the view gets only what BaseView defines.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView

class CitysContract {
	interface IView : BaseView {

	}

	interface IModel {

	}
}

/*
 * Declares an empty contract: the view only inherits BaseView, and the model declares nothing.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView

class X5WebViewContract {
    interface IView : BaseView

    interface IModel
}

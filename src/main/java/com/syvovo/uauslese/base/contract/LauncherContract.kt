/*
 * getStartPage fetches the start-up data in one request. The view can be told to upgrade,
 * optionally forced, with a download URL, description and version, or to open an ad image or go to
 * the main screen.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.StartUpBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import io.reactivex.Observable

class LauncherContract {
    interface IView : BaseView {
        fun upgrade(
            force: Boolean,
            downloadUrl: String,
            description: String,
            version: String
        )

        fun jump2AD(imgUrl: String)
        fun jump2Main()
    }

    interface IModel {
        fun getStartPage(): Observable<ResponseBean<StartUpBean>>
    }
}

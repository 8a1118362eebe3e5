/*
 * Fallback ImplSocial that SocialFactory returns for unknown types; share only emits one value to
 * an empty subscriber and login does nothing.
 */
package com.syvovo.uauslese.share.platforms

import android.app.Activity

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EmptySocial:ImplSocial{
    override fun share(context: Activity,title : String, abstract : String, url : String, imgUrl : String, appName: String, shareCallback: ImplShareCallback) {
        Observable.just(0).subscribeOn(Schedulers.computation()).subscribe {
        }
    }

    override fun login() {

    }
}

/*
 * Contract for a model that fetches IM account data as an Observable of ResponseBean wrapping
 * IMAccountBean.
 */
package com.syvovo.uauslese.baselib.base

import com.syvovo.uauslese.baselib.entity.businessbean.IMAccountBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

interface IBaseModel {

    fun perpareImAccount():Observable<ResponseBean<IMAccountBean>>
}

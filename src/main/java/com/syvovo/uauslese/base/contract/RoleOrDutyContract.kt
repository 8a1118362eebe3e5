/*
 * Declares the contract for choosing a role or duty. The model lists all roles and duties and sets
 * one of each by string id. The view shows the lists and can close the page.
 */
package com.syvovo.uauslese.base.contract

import com.syvovo.uauslese.baselib.base.BaseView
import com.syvovo.uauslese.baselib.entity.businessbean.DutyBean
import com.syvovo.uauslese.baselib.entity.businessbean.RoleBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

class RoleOrDutyContract {

    interface IView : BaseView{
        fun onGetAllRole(list: ArrayList<RoleBean>)
        fun onGetAllDuty(list: ArrayList<DutyBean>)
        fun closePage()
    }

    interface IModel{
        /**
         * Sets the role identified by id. The response body is untyped.
         */
        fun setRole(id: String): Observable<ResponseBean<Any>>
        fun getAllRole(): Observable<ResponseBean<ArrayList<RoleBean>>>
        fun getAllDuty(): Observable<ResponseBean<ArrayList<DutyBean>>>
        fun setDuty(id: String): Observable<ResponseBean<Any>>
    }
}

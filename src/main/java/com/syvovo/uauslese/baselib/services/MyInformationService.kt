package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.DutyBean
import com.syvovo.uauslese.baselib.entity.businessbean.MyInformationBean
import com.syvovo.uauslese.baselib.entity.businessbean.RegionBean
import com.syvovo.uauslese.baselib.entity.businessbean.RoleBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 *@description MyInformation接口
 **/
//获取我的信息
const val APICODE_MYINFORMATION = "/usercenter/app/individual/user/detail/query"
//更新角色信息
const val APICODE_UPDATEAPPREGISTERROLE = "/api/user/updateAppRegisterRole"
//获取所有角色信息
const val APICODE_GETALLROLE        ="/api/user/getDicRole"
//更新职务信息
const val APICODE_UPDATEAPPREGISTERDUTY        ="/api/user/updateAppRegisterDuty"
//获取所有职务信息
const val APICODE_GETALLDUTY        ="/api/user/getDicDuty"
//修改地址
const val APICODE_UPDATEAREA        ="/api/user/updateArea"
//新增修改昵称
const val APICODE_UPDATEAPPREGISTERNICKNAME = "/api/user/updateAppRegisterNickname"
//新增修改签名
const val APICODE_UPDATESIGNATURE = "/app/api/user/saveUserSignature"
//获取所有地区信息
const val APICODE_GETDICREGION = "/api/commonDict/getAllDistrictInfo"
//修改登录号
const val APICODE_UPDATEAPPREGISTERLOGINCODE = "/api/user/updateAppRegisterLoginCode"
//修改头像
const val APICODE_UPDATEAPPREGISTERIMAGE = "/api/user/updateAppRegisterImage"

/**
 *@description MyInformation接口
 **/
interface MyInformationService {

    /**
     * 获取我的信息
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_MYINFORMATION)
    fun getMyInformation(@Body requestBody: RequestBody):Observable<ResponseBean<MyInformationBean>>

    /**
     * 更新角色信息
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATEAPPREGISTERROLE)
    fun updateRole(@Body requestBody: RequestBody):Observable<ResponseBean<Any>>

    /**
     * 获取所有角色信息
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_GETALLROLE)
    fun getAllRole(@Body requestBody: RequestBody):Observable<ResponseBean<ArrayList<RoleBean>>>

    /**
     * 更新职务信息
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATEAPPREGISTERDUTY)
    fun updateDuty(@Body requestBody: RequestBody):Observable<ResponseBean<Any>>

    /**
     * 获取所有职务信息
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_GETALLDUTY)
    fun getAllDuty(@Body requestBody: RequestBody):Observable<ResponseBean<ArrayList<DutyBean>>>

    /**
     * 修改地址
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATEAREA)
    fun updateArea(@Body requestBody: RequestBody):Observable<ResponseBean<Any>>

    /**
     * 新增修改昵称
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATEAPPREGISTERNICKNAME)
    fun updateNickname(@Body requestBody: RequestBody):Observable<ResponseBean<Any>>

    /**
     * 新增修改签名
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATESIGNATURE)
    fun updateSignature(@Body requestBody: RequestBody):Observable<ResponseBean<Any>>

    /**
     * 获取所有地区信息
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_GETDICREGION)
    fun getAllRegion(@Body requestBody: RequestBody):Observable<ResponseBean<ArrayList<RegionBean>>>

    /**
     * 新增修改登录号
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATEAPPREGISTERLOGINCODE)
    fun updateLoginCode(@Body requestBody: RequestBody):Observable<ResponseBean<Any>>

    /**
     * 新增修改头像
     */
    @Headers("Accept:application/json;")
    @POST(APICODE_UPDATEAPPREGISTERIMAGE)
    fun updateHeadPortrait(@Body requestBody: RequestBody):Observable<ResponseBean<Any>>

}

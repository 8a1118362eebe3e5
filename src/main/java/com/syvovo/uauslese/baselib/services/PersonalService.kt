/*
 * Declares the Retrofit endpoint paths and service interface for login, logout, login checks,
 * profile and company data, business cards, and receive and refund addresses. Each path is a const
 * val because annotation arguments must be compile-time constants, and each one is used by one
 * @POST method of PersonalService. These are top-level constants, so their names must stay unique
 * across all files in this package. Every method POSTs a caller-built OkHttp RequestBody, asks for
 * JSON through the Accept header, and returns a cold RxJava Observable, so no request goes out
 * until something subscribes.
 */
package com.syvovo.uauslese.baselib.services

import com.syvovo.uauslese.baselib.entity.businessbean.AppIconInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.EnterpInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.LoginResultBean
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalHeaderInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.PersonalInfoBean
import com.syvovo.uauslese.baselib.entity.businessbean.RefundAddressEntity
import com.syvovo.uauslese.baselib.entity.businessbean.ShopDefaultLocationNContactNoBean
import com.syvovo.uauslese.baselib.entity.networkbean.ResponseBean
import com.syvovo.uauslese.modulelinker.bean.BusinessCardResponse

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Starts with a slash, so Retrofit resolves it against the host root and ignores any path segment
 * in the base URL.
 */
const val USER_LOGIN = "/api/appRegister/login"
const val GET_PERSONCENTERHEADER_API = "/usercenter/app/individual/user/head/query"
const val GET_SHOWDEFAULTLOCATION = "/usercenter/app/shop/query/areaAndContact"
const val GET_APP_ICON_INFO_LIST_API = "/app/api/getNewAppIconInfoList"
/**
 * The trailing slash is kept in the path Retrofit sends, so the request targets
 * .../PersonCenterInfo/ exactly as written.
 */
const val GET_USER_INFO_API = "/api/user/PersonCenterInfo/"
/**
 * Has no leading slash, so Retrofit appends it to the base URL's own path instead of the host
 * root; if the base URL ends in a path segment, the request lands under that segment.
 */
const val GET_BUSINESSCARD_API = "usercenter/app/individual/user/card/query"
/**
 * The receive-address paths share the /order/app/receiveAddress prefix, and list, detail, add,
 * update, delete and setDefault each map to their own method.
 */
const val GET_MYADDRESSESLIST = "/order/app/receiveAddress/query/list"
/**
 * Also has no leading slash and is resolved the same way as the business card path.
 */
const val GET_COMPANY_INFO_API = "api/enterpriseQuery/getEnterpriseHeaderInfo"
const val DEL_MYADDRESS = "/order/app/receiveAddress/delete"
const val SET_MYADDRESSDEFAULT = "/order/app/receiveAddress/setDefault"
const val GET_MYADDRESSDETAIL = "/order/app/receiveAddress/query"
const val CREATE_MYADDRESS = "/order/app/receiveAddress/add"
const val SAVE_MYADDRESS = "/order/app/receiveAddress/update"
/**
 * Logout and the login check both return ResponseBean<Boolean>, so their payloads are parsed as a
 * JSON boolean.
 */
const val USER_LOGOUT = "/api/appRegister/logout"
const val USER_CHECKLOGIN = "/usercenter/app/individual/user/login/check"
/**
 * The refund-address group mirrors the receive-address group under /order/app/refundAddress, using
 * RefundAddressEntity for list and detail results.
 */
const val GET_RETURNADDRESSLIST = "/order/app/refundAddress/query/list"
const val DEL_REFUNDADDRESS = "/order/app/refundAddress/delete"
const val SET_RETURNADDRESSDEFAULT = "/order/app/refundAddress/setDefault"
const val GET_RETURNADDRESSDETAIL = "/order/app/refundAddress/query"
const val CREATE_REFUNDADDRESS = "/order/app/refundAddress/add"
const val SAVE_REFUNDADDRESS = "/order/app/refundAddress/update"
/**
 * Used by afterSaleSendAddress, which returns ResponseBean<Any>, so its payload is not mapped to a
 * typed bean.
 */
const val SET_AFTERSALE_SENDADDRESS = "/order/app/so/afterSale/flow/sendAddress"

/**
 * Retrofit builds the implementation of this interface at runtime. Several methods declare a
 * nullable Observable, so Kotlin callers must use safe calls or !! on them, while the rest return
 * a non-null type. Methods typed ResponseBean<Any> leave the payload to whatever the JSON
 * converter produces for Any.
 */
interface PersonalService {
    //    用户登录
    @Headers("Accept:application/json;")
    @POST(USER_LOGIN)
    fun login(@Body body: RequestBody): Observable<ResponseBean<LoginResultBean>>

    //获取个人信息头部
    @Headers("Accept:application/json;")
    @POST(GET_PERSONCENTERHEADER_API)
    fun getPersonHeader(@Body body: RequestBody): Observable<ResponseBean<PersonalHeaderInfoBean>>

    //获取我的钱包的店铺默认 地址 以及门店联系电话
    @Headers("Accept:application/json;")
    @POST(GET_SHOWDEFAULTLOCATION)
    fun getShopDefaultLocationNMobile(@Body body: RequestBody): Observable<ResponseBean<ShopDefaultLocationNContactNoBean>>?

    //获取应用图标信息列表
    @Headers("Accept:application/json;")
    @POST(GET_APP_ICON_INFO_LIST_API)
    fun getAppIconInfoList(@Body body: RequestBody): Observable<ResponseBean<ArrayList<AppIconInfoBean>>>

    //获取用户信息
    @Headers("Accept:application/json;")
    @POST(GET_USER_INFO_API)
    fun getUserInfo(@Body body: RequestBody): Observable<ResponseBean<PersonalInfoBean>>

    //获取名片
    @Headers("Accept:application/json;")
    @POST(GET_BUSINESSCARD_API)
    fun getBusinessCard(@Body body: RequestBody): Observable<ResponseBean<BusinessCardResponse>>


    //获取收货地址详情
    @Headers("Accept:application/json;")
    @POST(GET_MYADDRESSDETAIL)
    fun loadMyAddress(@Body body: RequestBody): Observable<ResponseBean<MyAddressEntity>>?

    //获取收货地址详情列表
    @Headers("Accept:application/json;")
    @POST(GET_MYADDRESSESLIST)
    fun loadMyAddressList(@Body body: RequestBody): Observable<ResponseBean<ArrayList<MyAddressEntity>>>?


    //获取公司信息
    @Headers("Accept:application/json;")
    @POST(GET_COMPANY_INFO_API)
    fun getCompanyUserInfo(@Body body: RequestBody): Observable<ResponseBean<EnterpInfoBean>>

    //删除我的地址
    @Headers("Accept:application/json;")
    @POST(DEL_MYADDRESS)
    fun delMyAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?

    //置为我的默认地址
    @Headers("Accept:application/json;")
    @POST(SET_MYADDRESSDEFAULT)
    fun setDefaultMyAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?

    //创建我的地址
    @Headers("Accept:application/json;")
    @POST(CREATE_MYADDRESS)
    fun createMyAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?

    //保存我的地址信息
    @Headers("Accept:application/json;")
    @POST(SAVE_MYADDRESS)
    fun saveMyAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?


    @Headers("Accept:application/json;")
    @POST(USER_LOGOUT)
    fun logout(@Body body: RequestBody): Observable<ResponseBean<Boolean>>

    /**
     * 用户登录验证检查
     */
    @Headers("Accept:application/json;")
    @POST(USER_CHECKLOGIN)
    fun checkLog(@Body body: RequestBody): Observable<ResponseBean<Boolean>>

    //获取退货地址列表
    @Headers("Accept:application/json;")
    @POST(GET_RETURNADDRESSLIST)
    fun loadReturnAddressList(@Body body: RequestBody): Observable<ResponseBean<ArrayList<RefundAddressEntity>>>?

    //删除退货地址
    @Headers("Accept:application/json;")
    @POST(DEL_REFUNDADDRESS)
    fun delRefundAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?

    //设置默认退货地址
    @Headers("Accept:application/json;")
    @POST(SET_RETURNADDRESSDEFAULT)
    fun setDefaultReturnAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?

    //获取退货地址详情
    @Headers("Accept:application/json;")
    @POST(GET_RETURNADDRESSDETAIL)
    fun loadReturnAddress(@Body body: RequestBody): Observable<ResponseBean<RefundAddressEntity>>?

    //新建退货地址
    @Headers("Accept:application/json;")
    @POST(CREATE_REFUNDADDRESS)
    fun createRefundAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?

    //修改退货地址
    @Headers("Accept:application/json;")
    @POST(SAVE_REFUNDADDRESS)
    fun saveRefundAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?

    //售后发货
    @Headers("Accept:application/json;")
    @POST(SET_AFTERSALE_SENDADDRESS)
    fun afterSaleSendAddress(@Body body: RequestBody): Observable<ResponseBean<Any>>?


}

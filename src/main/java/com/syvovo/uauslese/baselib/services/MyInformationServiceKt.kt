package com.syvovo.uauslese.baselib.services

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

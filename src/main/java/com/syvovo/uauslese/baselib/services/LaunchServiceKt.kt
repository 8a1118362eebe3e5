package com.syvovo.uauslese.baselib.services

/**
 *@description 启动页接口
 **/
//查询启动页信息
const val LAUNCH_GETSTARTPAGE = "/api/getAppStart"

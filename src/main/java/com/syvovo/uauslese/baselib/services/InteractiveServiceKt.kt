package com.syvovo.uauslese.baselib.services

/**
 * @description 互动消息接口
 **/
//获取互动消息列表
const val APICODE_INTERACTIVEMSG_LIST = "/api/imusermsg/getInteractiveMsgList"
//删除单条互动消息
const val APICODE_DELETEINTERACTIVEMSG = "/api/imusermsg/deleteInteractiveMsg"

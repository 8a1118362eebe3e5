package com.syvovo.uauslese.baselib.security.permissions

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 动态权限配置列表，可随时配置，具体可到 KotlinPermission.priorityMsgMap 和 KotlinPermission.priorityUsgMap 中配置描述
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PermissionTag(val permissionArray: Array<String>)

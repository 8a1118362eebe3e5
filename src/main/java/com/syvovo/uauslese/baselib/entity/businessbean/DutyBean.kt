package com.syvovo.uauslese.baselib.entity.businessbean

/**
 *用户职务
 */
data class DutyBean(var dutyId: String?,var dutyName: String?):BaseRoleOrDuty()

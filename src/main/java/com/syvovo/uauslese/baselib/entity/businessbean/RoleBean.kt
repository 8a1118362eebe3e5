package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * role
 */
data class RoleBean(var roleId: String?, var roleName: String?) : BaseRoleOrDuty()

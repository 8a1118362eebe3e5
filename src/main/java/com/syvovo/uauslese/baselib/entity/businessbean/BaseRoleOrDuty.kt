/*
 * Open base holding a selection flag; JvmOverloads also gives Java a no-argument constructor
 * defaulting to false.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

open class BaseRoleOrDuty @JvmOverloads constructor(var isSelected: Boolean = false)

/*
 * Carries one nullable cipherText string for the log settings.
 */
package com.syvovo.uauslese.modulelinker.bean

data class LogSettingResponseBean(
    var cipherText: String?

)

package com.syvovo.uauslese.baselib.entity.businessbean

/**
 * 配置变量
 */
data class ConfigurationBean(
    var key: String?,
    var value: String?
) {

}

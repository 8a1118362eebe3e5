/*
 * Holds a nullable, mutable list of configuration key-value entries.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ConfigListBean(
    var values: MutableList<ConfigurationBean>?
)

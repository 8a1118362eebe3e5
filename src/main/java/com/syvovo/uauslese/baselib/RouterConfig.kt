/*
 * Returns the string stored under the given tag in PropertiesUtils.urlProperties, or the one under
 * "default" when the tag is absent; the properties must already be loaded.
 */
package com.syvovo.uauslese.baselib

import com.syvovo.uauslese.baselib.utils.PropertiesUtils

import java.util.Properties

class RouterConfig{
    companion object {
        fun getUrl(tag: String): String {
            val urlProperties: Properties = PropertiesUtils.urlProperties!!
            return if (urlProperties.containsKey(tag)) {
                urlProperties[tag] as String
            } else {
                urlProperties["default"] as String
            }
        }
    }
}

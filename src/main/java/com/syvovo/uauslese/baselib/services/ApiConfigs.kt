/*
 * Holds a shared string prefix as a compile-time constant.
 */
package com.syvovo.uauslese.baselib.services

class ApiConfigs {
    companion object {
        const val APICODE_PREFIX = "apiCode:"
    }
}

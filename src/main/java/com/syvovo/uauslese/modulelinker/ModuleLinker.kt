/*
 * Holds a process-wide map from string keys to API objects; registering an existing key replaces
 * the earlier object.
 */
package com.syvovo.uauslese.modulelinker

class ModuleLinker {
    companion object{
        private val mutableMap = mutableMapOf<String, Any>()
        fun registerApi(key: String, api: Any) {
            mutableMap[key] = api
        }

        fun <T : Any> getApi(key: String): T {
            return mutableMap[key] as T
        }

    }

}

/*
 * Receives the result of one StaticRouter.loadConfig lookup for a key.
 */
package com.syvovo.uauslese.baselib

interface StaticRouterCallback {
    fun onData(success:Boolean,errorMsg:String,key:String,data:String)
}

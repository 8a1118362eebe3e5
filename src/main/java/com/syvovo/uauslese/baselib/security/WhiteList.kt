/*
 * Holds a single, globally shared list of web host names that any code can read, change or
 * replace.
 */
package com.syvovo.uauslese.baselib.security

class WhiteList{
    companion object {
        /**
         * WhiteList 支持白名单
         */
        var webWhiteList: ArrayList<String> = arrayListOf("dev.app.example","test-h5.shop.example","pre-h5.shop.example","h5.shop.example")
    }
}

/*
 * Single-method callback that receives a boolean login result.
 */
package com.syvovo.uauslese.baselib.base

interface ImLoginCallBack {

    fun callBack(isLogin:Boolean)
}

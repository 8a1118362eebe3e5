/*
 * Wraps a serializable request body with headers captured when the wrapper is created.
 */
package com.syvovo.uauslese.baselib.entity.networkbean

import java.io.Serializable

class RequestBean<T:Serializable>: Serializable {
    var Body:T?=null
    val Headers = RequestHeadBean()
}

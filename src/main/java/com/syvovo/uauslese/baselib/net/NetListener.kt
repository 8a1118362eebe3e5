/*
 * Hook that takes a request and returns the request to use in its place.
 */
package com.syvovo.uauslese.baselib.net

import okhttp3.Request

interface NetListener {
    fun intercept(request: Request?): Request?
}

/*
 * Shared network constants: an Accept header string, reused as the API-version header, and a JSON
 * media type.
 */
package com.syvovo.uauslese.baselib.base

import okhttp3.MediaType

const val ACCEPT_TYPE = "Accept:application/json;"

const val HEADER_API_VERSION = ACCEPT_TYPE
val GENERAL_MEDIATYPE = MediaType.parse("application/json; charset=utf-8")

/*
 * A headline with a nullable list of description lines for an order header.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

data class OrderHeaderBlockBean (
    var descList:ArrayList<String>?,
    var headline:String
)

/*
 * Holds a single goods label whose name may be null.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class GoodLabelVM(var goodsLabelName: String?)

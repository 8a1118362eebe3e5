/*
 * Single-picker request read from JSON by parseJson, which fills a missing title with an empty
 * string.
 */
package com.syvovo.uauslese.modulelinker.bean

import com.google.gson.Gson

 data class SinglePickerRequestParams(var firstSelectIndex: Int = 0, var data: List<SingerPickerArrayEntity>, var title: String?){
    companion object {
        fun parseJson(json:String): SinglePickerRequestParams {
            val bean = Gson().fromJson(json,SinglePickerRequestParams::class.java)
            // Callers can then treat the title as non-null.
            if (bean.title == null)
                bean.title = ""
            return bean
        }
    }
}

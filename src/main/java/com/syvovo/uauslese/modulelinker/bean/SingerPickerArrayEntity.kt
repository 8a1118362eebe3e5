/*
 * Picker option pairing a required title with an optional value; create demands both values.
 */
package com.syvovo.uauslese.modulelinker.bean

data class SingerPickerArrayEntity(var title: String, var value: String?) {
    companion object {
        fun create(title: String, value: String): SingerPickerArrayEntity {
            return SingerPickerArrayEntity(title,value)
        }
    }
}

/*
 * Supplies the picker with first-level data, labels and second-level lists, and receives the
 * chosen item with both unpadded indices.
 */
package com.syvovo.uauslese.baselib.widget.picker

abstract class DataPickerAdapter<T>(data: List<T>){
    abstract fun getFirstName(t: T): String
    abstract fun getSecondList(t: T): List<Any>?

    abstract fun getSecondName(t: Any): String
    var firstPosition = 3
    var secondPosition = 3
    var data: List<T>? = data
    abstract fun onResult(t: T, firstPosition: Int, secondPosition: Int)
}

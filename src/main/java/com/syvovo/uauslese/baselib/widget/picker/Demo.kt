/*
 * Builds sample picker data: ten first-level entries with twenty second-level entries each, except
 * the third, whose list is emptied, so padding skips it.
 */
package com.syvovo.uauslese.baselib.widget.picker

class Demo{
        var data = ArrayList<FirstData>()
        init {
            for (i: Int in 1..10) {
                val first = FirstData()
                first.id ="$i"
                first.name = "FirstData $i"
                for (j: Int in 1..20) {
                    val second = SecondData()
                    second.id = "$j"
                    second.name = "${i} SecondData $j"
                    first.seconds.add(second)
                }
                data.add(first)
            }
            data[2].seconds.clear()
        }

}

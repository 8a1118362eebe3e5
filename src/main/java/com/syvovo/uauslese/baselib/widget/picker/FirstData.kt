/*
 * Sample first-level entry with a label, an id and its second-level items.
 */
package com.syvovo.uauslese.baselib.widget.picker

class FirstData{
    var name=""
    var id=""
    var seconds = ArrayList<SecondData>()
}

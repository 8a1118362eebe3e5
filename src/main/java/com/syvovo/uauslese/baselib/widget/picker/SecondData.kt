/*
 * Sample second-level entry holding a label and an id.
 */
package com.syvovo.uauslese.baselib.widget.picker

class SecondData{
    var name=""
    var id=""
}

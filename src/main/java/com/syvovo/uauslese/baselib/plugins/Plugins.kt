package com.syvovo.uauslese.baselib.plugins

/** The tag a page is tracked under: its class name. */
fun getTag(any: Any): String = any.javaClass.name

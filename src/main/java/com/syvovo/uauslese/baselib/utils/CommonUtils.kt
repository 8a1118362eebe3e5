package com.syvovo.uauslese.baselib.utils

/** The value, or a NullPointerException when there is none. */
fun <T> assertNotNull(value: T?): T = value!!

@JvmName("assertNotNullReceiver")
fun <T> T?.assertNotNull(): T = this!!

/** The current time as sent in the postTime header and signed with each request. */
fun getDateString(): String = dateString

/** An empty body, for callbacks that have nothing to do. */
fun doNothing() {}

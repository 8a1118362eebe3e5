package com.syvovo.uauslese.baselib.base

/**
 * A file-level constant, so it can be reached without a BaseActivity instance.
 */
const val FREQUENCY_FLOATING: Long = 60

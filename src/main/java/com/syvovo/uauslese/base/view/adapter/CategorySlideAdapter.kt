/*
 * Declares the package-level constant SLIDE_LIMIT_SIZE, fixed at 15.
 */
package com.syvovo.uauslese.base.view.adapter

const val SLIDE_LIMIT_SIZE = 15

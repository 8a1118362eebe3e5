/*
 * Holds one mutable integer state value as a data class.
 */
package com.syvovo.uauslese.base.view.adapter

data class CategoryState(
        var state: Int
)

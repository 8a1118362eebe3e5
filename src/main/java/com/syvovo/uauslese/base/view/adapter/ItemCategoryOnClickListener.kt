/*
 * Callback that reports a tapped item's position together with an integer type.
 */
package com.syvovo.uauslese.base.view.adapter

public interface ItemCategoryOnClickListener {
    fun onItemOnClick(position: Int, type: Int)
}

/*
 * Callback that reports a tapped item's string id and its list position.
 */
package com.syvovo.uauslese.base.view.adapter

public interface ItemClickListener {
    fun onItemClicked(id: String, position: Int)
}

package com.syvovo.uauslese.base.view.adapter

public interface TitleClickedListenner {
    /**
     * Gets the tapped row, the first right-hand position of its section and the left adapter.
     */
    fun onTitleClicked(position: Int, leftTitlePosition: Int, adapter: CategoriesLeftAdapter)
}

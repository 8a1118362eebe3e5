/*
 * Callbacks for adding, enlarging or deleting a photo, given its url, position and shopPos.
 */
package com.syvovo.uauslese.base.view.adapter

interface PhotoItemOnClickListener {

    fun onAddPhotoClick(url: String, position: Int,shopPos: Int)

    fun onEnlargePhotoClick(url: String, position: Int, shopPos: Int)

    fun onDeleteClick(url: String, position: Int, shopPos: Int)

}

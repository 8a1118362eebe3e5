/*
 * Callback through which city lists report a tapped region's id and name.
 */
package com.syvovo.uauslese.base.view.fragment

interface OnLocationItemClickListener {
    fun onItemClicked(regionId: String,regionName: String)
}

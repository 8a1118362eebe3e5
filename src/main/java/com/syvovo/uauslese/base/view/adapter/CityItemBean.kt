/*
 * Pairs a city with the row view type used to show it.
 */
package com.syvovo.uauslese.base.view.adapter

import com.syvovo.uauslese.baselib.entity.businessbean.CityBean

data class CityItemBean(
        val type:Int,
        val city: CityBean
)

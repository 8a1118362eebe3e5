package com.syvovo.uauslese.base.view.adapter

import com.syvovo.uauslese.baselib.entity.businessbean.CategoryItemBean

/**
 * 选择类别切换接口

 */
interface CategorySubClassSwitcher {
    /**
     * 选择需要切换商品列表的类别[data]
     */
    fun onCategorySwitched(data:CategoryItemBean)
}

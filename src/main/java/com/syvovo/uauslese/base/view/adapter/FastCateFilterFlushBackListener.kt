/*
 * Reports selected filter labels, either for one filter id or for all of them at once, keyed by
 * filter id.
 */
package com.syvovo.uauslese.base.view.adapter

import com.syvovo.uauslese.baselib.entity.businessbean.DicFilterlabelsBean

/**
 * push 竖直列表的筛选标签标记的选中项
 */
interface FastCateFilterFlushBackListener{
    fun onFlushBack(filterId:String,items:List<DicFilterlabelsBean>);
    fun onAllFlushBack(maps:Map<String,List<DicFilterlabelsBean>>);

}

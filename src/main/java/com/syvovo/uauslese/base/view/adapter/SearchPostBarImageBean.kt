package com.syvovo.uauslese.base.view.adapter

/**
 * 搜索结果
 */
data class SearchPostBarImageBean(val url:String,val isVideo:Boolean)

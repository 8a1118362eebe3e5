/*
 * Supplies what FlexGridView reads during layout: the views, their count, the column count and the
 * gap. setParent, called by FlexGridView.setAdapter, must run before notifyDatasetChanged, or the
 * lateinit access throws.
 */
package com.syvovo.uauslese.base.widgets.view

import android.view.View
import android.view.ViewGroup

abstract class FlexGridViewAdapter {

    fun setParent(parentView: FlexGridView) {
        this.parentView = parentView
    }

    /**
     * 根据给定的container创建一个子类View，通过position判断当前view的数据
     */
    abstract fun getView(parentView: ViewGroup, position: Int): View

    /**
     * 子元素间的间隔
     */
    abstract fun getGapSize(): Int

    /**
     * View的总数
     */
    abstract fun getViewCount(): Int

    /**
     * 列数
     */
    abstract fun getColunm(): Int


    private lateinit var parentView: FlexGridView

    /**
     * 更新列表
     */
    fun notifyDatasetChanged() {
        parentView.show()
    }
}

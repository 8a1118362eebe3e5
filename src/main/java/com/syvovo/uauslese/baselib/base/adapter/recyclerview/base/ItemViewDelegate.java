/*
 * Contract for one list item kind: its layout, which items it claims, and data binding.
 */
package com.syvovo.uauslese.baselib.base.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    //layout ID
    int getItemViewLayoutId();

    //判断Item类型
    boolean isForViewType(T item, int position);

    //数据与View绑定
    void convert(ViewHolder holder, T t, int position);
}

/*
 * Adapts MultiItemTypeAdapter to a single layout. The constructor adds one delegate that accepts
 * every item, so each position gets view type 0 and layoutId. Binding is forwarded to the
 * subclass's convert.
 */
package com.syvovo.uauslese.baselib.base.adapter.recyclerview;

import android.content.Context;

import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate;
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose items all use one layout; subclasses bind an item in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // This is the first delegate, so it gets key 0.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Claims every item, so a delegate added later is never chosen, because the first
                // match wins.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}

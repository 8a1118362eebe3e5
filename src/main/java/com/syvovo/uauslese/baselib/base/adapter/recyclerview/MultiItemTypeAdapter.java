/*
 * RecyclerView adapter that routes each position through the delegate registry. getItemViewType
 * picks a delegate, onCreateViewHolder inflates that delegate's layout through
 * ViewHolder.createViewHolder, and onBindViewHolder hands the item to the delegate's convert. The
 * view type is the delegate's key, which ties the three calls together.
 */
package com.syvovo.uauslese.baselib.base.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ItemViewDelegate;
import com.syvovo.uauslese.baselib.base.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter over a list whose items are drawn by the delegates added to it: each item takes the first
 * delegate that claims it (isForViewType); the delegate's index is the view type.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final SparseArray<ItemViewDelegate<T>> mDelegates = new SparseArray<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // The key is the current count, so delegates get 0, 1, 2 in the order they are added. Keys
        // stay dense because nothing removes a delegate.
        mDelegates.put(mDelegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // Checked in key order, so the earlier delegate wins when two accept the same item. An
        // item no delegate accepts throws.
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(item, position)) {
                return mDelegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType always comes from getItemViewType, so it names an existing key.
        int layoutId = mDelegates.get(viewType).getItemViewLayoutId();
        return ViewHolder.createViewHolder(mContext, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the holder's own view type, so the delegate that created the view also binds it.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }
}

// Stand-in for the NIM UIKit's BaseMultiItemFetchLoadAdapter: a RecyclerView adapter over chat
// messages whose rows are MsgViewHolderBase subclasses, one class per view type (addItemType),
// the type of each message given by getViewType.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Keeps only the message list and the mapping from view type to holder class; each holder class
 * needs a public constructor that takes this adapter. The library's adapter also offers fetch-more
 * and load-more, which this one lacks.
 */
public abstract class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<IMMessage> data;
    private final SparseArray<Class<? extends MsgViewHolderBase>> holderClasses = new SparseArray<>();

    public BaseMultiItemFetchLoadAdapter(List<IMMessage> data) {
        this.data = data;
    }

    protected void addItemType(int viewType, Class<? extends MsgViewHolderBase> holderClass) {
        holderClasses.put(viewType, holderClass);
    }

    protected abstract int getViewType(IMMessage message);

    public List<IMMessage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(data.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends MsgViewHolderBase> holderClass = holderClasses.get(viewType);
        if (holderClass == null) {
            throw new IllegalArgumentException("no view holder added for view type " + viewType);
        }
        MsgViewHolderBase holder;
        try {
            holder = holderClass.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        }
        return new Row(holder.createView(parent), holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((Row) viewHolder).holder.bind(data.get(position));
    }

    static class Row extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        Row(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}

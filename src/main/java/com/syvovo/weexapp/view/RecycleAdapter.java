/*
 * RecyclerView adapter base that additionally requires a clearData method.
 */
package com.syvovo.weexapp.view;

import android.support.v7.widget.RecyclerView;

public abstract class RecycleAdapter<S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    abstract public void clearData();
}

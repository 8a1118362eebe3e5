// Stand-in for the NIM UIKit's MsgViewHolderBase: a chat row that inflates getContentResId() into its
// own frame, then lets the subclass find its views (inflateContentView), fill them from the message
// (bindContentView) and answer a tap on the row (onItemClick).
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /** Makes the row's view for parent: a frame holding the content layout. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        FrameLayout frame = new FrameLayout(context);
        view = frame;
        LayoutInflater.from(context).inflate(getContentResId(), frame, true);
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        inflateContentView();
        return frame;
    }

    /** Shows message in the row made by createView. */
    public void bind(IMMessage message) {
        this.message = message;
        bindContentView();
    }

    public View getView() {
        return view;
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }
}

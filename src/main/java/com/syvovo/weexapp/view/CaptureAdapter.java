/*
 * Lists the capture choices from the capture_methods string array as plain text rows in a
 * RecyclerView. Every row is a centred TextView built in code and wired to the single click
 * listener passed in. onBindViewHolder stores the row's position as the view's tag, so that
 * listener can tell which choice was tapped by reading getTag().
 */
package com.syvovo.weexapp.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yiguo.ygweexlib.R;

/**
 * 捕获拍照的item
 */
public class CaptureAdapter extends RecycleAdapter<CaptureAdapter.TextViewHolder> {
    String[] values ;
    DisplayMetrics dm ;
    View.OnClickListener listener ;
    public CaptureAdapter(Context context, View.OnClickListener listener, DisplayMetrics dm){
        values = context.getResources().getStringArray(R.array.capture_methods);
        this.dm = dm ;
        this.listener = listener ;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView v = new TextView(parent.getContext().getApplicationContext());
        // 44 dp converted to pixels with the supplied DisplayMetrics, e.g. 88 px at density 2.0.
        int itemheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, dm);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        v.setTextColor(Color.BLACK);
        v.setBackgroundResource(R.drawable.bg_whitelistitem);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemheight));
        v.setGravity(Gravity.CENTER);
        // All rows share one listener; the position tag set in onBindViewHolder is what tells them
        // apart.
        v.setOnClickListener(listener);
        TextViewHolder holder = new TextViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CaptureAdapter.TextViewHolder holder, int position) {
        holder.setText(values[position]);
        // Stored on both the holder and the TextView; the view tag is what the shared click
        // listener receives.
        holder.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed by the resource array loaded in the constructor.
        return values.length;
    }

    /**
     * Does nothing; values stays as loaded in the constructor.
     */
    @Override
    public void clearData() {

    }

    class TextViewHolder extends RecyclerView.ViewHolder{
        TextView mTextView ;
        Object tag ;
        public TextViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
        }

        public void setText(String text){
            mTextView.setText(text);
        }

        public void setTag(Object tag){
            this.tag =tag;
            mTextView.setTag(tag);
        }

        public String getText(){
            return mTextView.getText().toString();
        }
    }
}

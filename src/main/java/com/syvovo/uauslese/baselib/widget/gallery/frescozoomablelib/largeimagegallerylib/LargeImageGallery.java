/*
 * A full-screen ViewPager of image urls with a "position/count" counter above it. setImages
 * replaces the adapter, whose pages come from the overridable createPage, and jumps to a clamped
 * start index. The counter is updated there and by a page listener on every swipe. Tapping a
 * default page calls close, which hands off to whatever Closable was bound, if any.
 */
package com.syvovo.uauslese.baselib.widget.gallery.frescozoomablelib.largeimagegallerylib;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of large images with a "position/count" counter. A tap on an image asks the
 * bound Closable to close the gallery.
 */
public class LargeImageGallery extends FrameLayout {

    /**
     * Told when the gallery wants to be closed.
     */
    public interface Closable {
        void onClose();
    }

    /**
     * Fills the frame; it is added first, so the counter is drawn above it.
     */
    protected final ViewPager mPager;
    protected final TextView mIndicator;
    /**
     * Null until bindClosable; close does nothing while it is null.
     */
    protected Closable mClosable;
    /**
     * Shared by the adapter and the counter; kept as given, not copied.
     */
    protected List<String> mUrls = new ArrayList<>();

    public LargeImageGallery(Context context) {
        this(context, null);
    }

    public LargeImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(0xffffffff);
        mIndicator.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 24 dp below the top, e.g. 72 px at density 3.
        lp.topMargin = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void bindClosable(Closable closable) {
        mClosable = closable;
    }

    protected void close() {
        if (mClosable != null) {
            mClosable.onClose();
        }
    }

    /**
     * Shows the images and starts at index (kept within the list).
     */
    public void setImages(List<String> urls, int index) {
        // A null list is shown as an empty gallery.
        mUrls = urls == null ? new ArrayList<String>() : urls;
        // A new adapter on each call drops the old pages and builds pages for the new list.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(container.getContext(), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps into 0..size-1, e.g. index 7 with 3 urls gives 2, -1 gives 0, and an empty list
        // gives 0.
        int start = Math.max(0, Math.min(index, mUrls.size() - 1));
        // false jumps without the scroll animation.
        mPager.setCurrentItem(start, false);
        // The counter is set here too, so it shows start as soon as setImages returns.
        showIndicator(start);
    }

    public int getCurrentIndex() {
        return mPager.getCurrentItem();
    }

    /**
     * One page: the image fitted to the screen; a tap closes.
     */
    protected View createPage(Context context, int position) {
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        image.setImageURI(mUrls.get(position));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return image;
    }

    private void showIndicator(int position) {
        // One-based, e.g. position 0 of 5 reads "1/5"; an empty list shows nothing.
        mIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }
}

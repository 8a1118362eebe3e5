/*
 * A LargeImageGallery whose pages are comment or commodity items, each either an image or a video.
 * setData stores the items and passes their urls to the parent's pager. The overridden createPage
 * then uses the same position to pick either a parent image page or a video player. A save button
 * laid over the pager stores the current image in the shared Pictures folder through FrescoUtils
 * and reports the outcome in a toast.
 */
package com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovo.uauslese.baselib.R;
import com.syvovo.uauslese.baselib.utils.FrescoUtils;
import com.syvovo.uauslese.baselib.widget.gallery.frescozoomablelib.largeimagegallerylib.LargeImageGallery;
import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * The gallery of a comment or commodity: images and videos side by side, with an optional button
 * that saves the shown image.
 */
public class CommentGallery extends LargeImageGallery {

    /**
     * Save button, hidden until showButton(true).
     */
    private final TextView mSave;
    /**
     * Items in pager order; each index matches the url list given to setImages.
     */
    private List<CommentGalleryIVBean> mItems = new ArrayList<>();

    public CommentGallery(Context context) {
        this(context, null);
    }

    public CommentGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSave = new TextView(context);
        mSave.setText(R.string.gallery_save);
        mSave.setTextColor(0xffffffff);
        mSave.setTextSize(15);
        // 16 dp in pixels, e.g. 48 at density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        mSave.setPadding(pad, pad, pad, pad);
        mSave.setVisibility(GONE);
        // Added after the parent's pager and counter, so it is drawn over them, in the
        // bottom-right corner.
        addView(mSave, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        mSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrent();
            }
        });
    }

    /**
     * Shows the container's items, starting at index.
     */
    public void setData(CommentGalleryContainer container, int index) {
        // mItems must be set before setImages, because the adapter's pages are built by
        // createPage, which reads mItems by position.
        mItems = container == null || container.getItems() == null ? new ArrayList<CommentGalleryIVBean>() : container.getItems();
        List<String> urls = new ArrayList<>();
        for (CommentGalleryIVBean bean : mItems) {
            urls.add(bean.url);
        }
        setImages(urls, index);
    }

    /**
     * Shows or hides the save button; it saves images only, never videos.
     */
    public void showButton(boolean show) {
        mSave.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    protected View createPage(Context context, int position) {
        CommentGalleryIVBean bean = mItems.get(position);
        // Images get the parent's page, which closes the gallery on a tap. Videos get a player
        // with an empty title, and no close listener is added to them.
        if (!bean.isVideo) {
            return super.createPage(context, position);
        }
        JzvdStd video = new JzvdStd(context);
        video.setUp(bean.url, "", Jzvd.SCREEN_NORMAL);
        return video;
    }

    private void saveCurrent() {
        if (mItems.isEmpty()) {
            return;
        }
        // The pager's current index picks the item, so it is the one on screen.
        final CommentGalleryIVBean bean = mItems.get(getCurrentIndex());
        final Context context = getContext();
        if (bean.isVideo) {
            Toast.makeText(context, R.string.gallery_save_video, Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The name carries the current time in milliseconds.
        final File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        FrescoUtils.SaveImageFromDataSource(bean.url, file.getAbsolutePath(), new ExternalDataCallBack() {
            @Override
            public void onData(Object data) {
                // post runs the toast on the view's UI thread, whatever thread the save callback
                // arrives on.
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, context.getString(R.string.gallery_saved) + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onFailed() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.gallery_save_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

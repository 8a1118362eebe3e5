/*
 * Full-screen image and video gallery with two launch modes. If the intent carries a data URI, its
 * "url" query parameter becomes a single-item gallery with the button shown. Otherwise it reads a
 * serialized CommentGalleryContainer, a start index and a save-button flag from the extras that
 * startWithElement writes. Video playback from Jzvd gets the back press first, is released on
 * pause, and has its saved progress cleared for each shown URL on destroy. The gallery's close
 * callback finishes the activity.
 */
package com.syvovo.uauslese.baselib.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.Jzvd;

import com.syvovo.uauslese.baselib.R;
import com.syvovo.uauslese.baselib.base.BaseStatusBarActivity;
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGallery;
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryContainer;
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryIVBean;
import com.syvovo.uauslese.baselib.widget.gallery.frescozoomablelib.largeimagegallerylib.LargeImageGallery;

import java.util.ArrayList;
import java.util.List;

public class CommentGalleryActivity extends BaseStatusBarActivity implements LargeImageGallery.Closable {

    public static final String COMMENT_LIST = "COMMENT_LIST";
    public static final String CLICK_INDEX = "CLICK_INDEX";
    public static final String SHOW_SAVE = "SHOW_SAVE";

    private CommentGallery mGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        if (getIntent().getData() != null) {
            String url = getIntent().getData().getQueryParameter("url");
            ArrayList<String> list = new ArrayList<>();
            list.add(url);
            mGallery = (CommentGallery) findViewById(R.id.comment_gallery);
            //设置关闭
            mGallery.bindClosable(this);
            // Index 0 because this mode always holds exactly one item.
            mGallery.setData(new CommentGalleryContainer(CommentGalleryIVBean.convertItems(list, list)), 0);
            mGallery.showButton(true);
        } else {
            //是否显示保存按钮，默认不显示
            Boolean isShowSave = getIntent().getBooleanExtra(SHOW_SAVE, false);
            mGallery = (CommentGallery) findViewById(R.id.comment_gallery);
            //设置关闭
            mGallery.bindClosable(this);
            // A missing CLICK_INDEX makes getInt return 0, so the gallery opens at the first item.
            mGallery.setData((CommentGalleryContainer) getIntent().getSerializableExtra(COMMENT_LIST), getIntent().getExtras().getInt(CLICK_INDEX));
            // isShowSave is false unless the launcher set SHOW_SAVE to true.
            mGallery.showButton(isShowSave);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations after finish turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 从小细节处开始
     *
     * @param context              the context
     * @param elements             the bean
     * @param position
     * @param isAllowDownloadImage the is allow download image
     */
    public static void startWithElement(Activity context, ArrayList<CommentGalleryIVBean> elements, int position, boolean isAllowDownloadImage) {
        // A null or empty list returns without launching anything.
        if (elements == null || elements.size() == 0) return;
        Intent intent = new Intent();
        intent.putExtra(CLICK_INDEX, position);
        intent.putExtra(COMMENT_LIST, new CommentGalleryContainer(elements));
        intent.putExtra(SHOW_SAVE, isAllowDownloadImage);
        intent.setClass(context, CommentGalleryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Stops every playing video before the activity leaves the foreground.
        Jzvd.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A missing COMMENT_LIST extra would make getItems throw here; the catch only prints the
        // error so destroy still finishes.
        try {
            if (getIntent().getData() != null) {
                Jzvd.clearSavedProgress(this, getIntent().getData().getQueryParameter("url"));
            } else {


                List<CommentGalleryIVBean> itmes = ((CommentGalleryContainer)getIntent().getSerializableExtra(COMMENT_LIST)).getItems();
                for(CommentGalleryIVBean bean:itmes){
                    // Clears the stored playback position per URL so reopening a video starts from
                    // the beginning.
                    Jzvd.clearSavedProgress(this, bean.url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        finish();
    }
}

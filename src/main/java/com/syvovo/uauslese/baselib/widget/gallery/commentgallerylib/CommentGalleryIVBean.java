/*
 * Builds gallery items, each holding a URL, a thumbnail and a video flag, from parallel string
 * lists or from MediaBean objects. The MediaBean path splits beans into two lists and hands them
 * to the string-list converter, which marks video by file extension.
 */
package com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib;

import android.text.TextUtils;

import com.syvovo.uauslese.baselib.entity.businessbean.MediaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentGalleryIVBean implements Serializable {

    public String url;

    public boolean isVideo;

    public String thumbNail;

    public CommentGalleryIVBean(String url, String thumbNail, boolean isVideo) {
        this.url = url;
        this.thumbNail = thumbNail;
        this.isVideo = isVideo;
    }

    /**
     * The suffix check is case-sensitive, so "clip.MP4" gives false, and a null url throws
     * NullPointerException.
     */
    public static boolean video(String url) {
        return (url.endsWith(".mp4") ||
                url.endsWith(".flv") ||
                url.endsWith(".mov") ||
                url.endsWith(".wmv") ||
                url.endsWith(".rmvb") ||
                url.endsWith(".avi"));
    }

    public static ArrayList<CommentGalleryIVBean> convertItems(List<String> urls, List<String> thumbNails) {
        ArrayList<CommentGalleryIVBean> itemBeanList = new ArrayList<>();
        int i = 0;
        for (String url : urls) {
            String thumbNail = "";
            try {
                // Thumbnails are matched by position; if thumbNails is shorter or null the lookup
                // throws and the item keeps an empty thumbnail, e.g. three urls and one thumbnail
                // fill index 0 only.
                thumbNail = thumbNails.get(i);
            } catch (Exception e) {
                // no thumbnail for this item, keep it empty
            }
            itemBeanList.add(new CommentGalleryIVBean(url, thumbNail, video(url)));
            i++;
        }
        return itemBeanList;
    }

    public static ArrayList<CommentGalleryIVBean> convertItems(List<MediaBean> urls) {
        ArrayList<String> urlList = new ArrayList<>();
        ArrayList<String> thumbNailList = new ArrayList<>();
        for (MediaBean bean : urls) {
            // Type "1" takes the video play URL; any other type, null included, takes the image
            // URL, which is also every bean's thumbnail.
            if (TextUtils.equals("1", bean.getType())) {
                //视频地址
                urlList.add(bean.getVideoPlayUrl());
            } else {
                urlList.add(bean.getImageUrl());
            }
            thumbNailList.add(bean.getImageUrl());
        }
        return convertItems(urlList, thumbNailList);
    }
}

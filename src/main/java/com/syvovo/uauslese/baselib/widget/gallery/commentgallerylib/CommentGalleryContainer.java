/*
 * Holds a list of gallery item beans in a Serializable object; the constructor keeps the given
 * list and getItems returns that same reference.
 */
package com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib;

import java.io.Serializable;
import java.util.List;

public class CommentGalleryContainer implements Serializable {
    private List<CommentGalleryIVBean> itemBeans;

    public CommentGalleryContainer(List<CommentGalleryIVBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    public List<CommentGalleryIVBean> getItems() {
        return itemBeans;
    }
}

/*
 * Checks that the imagebrowser bridge call starts the app's gallery activity with the tapped
 * index, the save-button flag and the image list as extras. With index 1, the gallery opens at
 * position 1, which holds the second url.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity;
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryContainer;

import org.junit.Test;

/** The page shows its images in the app's image browser. */
public class WebGalleryTest extends WebTestBase {

    @Test
    public void imageBrowserOpensTheGalleryAtTheTappedImage() throws Exception {
        Page page = open(page("bridge.html")).load();
        // Image urls are built from the test server's own url, so the listed items can be compared
        // with exactly what was sent.
        String img = server().getUrl() + "static/category/";
        page.call("imagebrowser", "{\"images\":[\"" + img + "1.png\",\"" + img + "2.png\"],\"index\":1,\"showsavebutton\":true}");

        Intent gallery = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(CommentGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra(CommentGalleryActivity.CLICK_INDEX, -1));
        assertEquals(true, gallery.getBooleanExtra(CommentGalleryActivity.SHOW_SAVE, false));
        CommentGalleryContainer items = (CommentGalleryContainer) gallery.getSerializableExtra(CommentGalleryActivity.COMMENT_LIST);
        // Position 1 of the passed list must hold 2.png, the image at the index the page asked
        // for.
        assertEquals(img + "2.png", items.getItems().get(1).url);
    }
}

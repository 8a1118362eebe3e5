/*
 * Checks that the imageupload bridge call opens a content picker, uploads what the user picks and
 * answers the page with one JSON entry per file. Each test logs in first and answers the picker
 * through Robolectric's started-for-result queue. It then waits on the main looper until the page
 * has an answer, since the upload finishes in the background.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The page has the user pick media, which the app uploads and answers with. */
public class WebMediaTest extends WebTestBase {

    @Test
    public void pickedImageIsUploadedAndItsUrlAnswered() throws Exception {
        login("13800000001", "123456");
        Page page = open(page("bridge.html")).load();
        String id = page.call("imageupload", "{\"maxselect\":3,\"croptype\":0,\"allowvideo\":false,\"allowimage\":true}");
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        File photo = new File(app.getCacheDir(), "cherry.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        // A single pick comes back as the result's data uri, not as clip data.
        shadowOf(page.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // await returns the first non-null answer, so it also waits out the upload before the
        // entries are read.
        JSONArray files = (JSONArray) await(() -> page.answer(id));
        JSONObject file = files.getJSONObject(0);
        // An uploaded image gets entry code 001 and type 1, and its url ends in .jpg like the
        // picked file.
        assertEquals("001", file.getString("code"));
        assertEquals("1", file.getJSONObject("data").getString("type"));
        assertTrue(file.getJSONObject("data").getString("url").endsWith(".jpg"));
    }

    @Test
    public void pickedImageAndVideoAreAnsweredWithTheirOwnTypes() throws Exception {
        login("13800000001", "123456");
        Page page = open(page("bridge.html")).load();
        // With video allowed as well, the result from pickedImageAndVideo carries a jpg and an mp4
        // as clip data.
        String id = page.call("imageupload", "{\"maxselect\":3,\"croptype\":0,\"allowvideo\":true,\"allowimage\":true}");
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();

        shadowOf(page.activity).receiveResult(pick.intent, Activity.RESULT_OK, pickedImageAndVideo());

        JSONArray files = (JSONArray) await(() -> page.answer(id));
        assertEquals(2, files.length());
        // Entries keep the pick order: the jpg comes first with type 1 and the mp4 second with
        // type 0.
        assertEquals("1", files.getJSONObject(0).getJSONObject("data").getString("type"));
        assertEquals("0", files.getJSONObject(1).getJSONObject("data").getString("type"));
    }
}

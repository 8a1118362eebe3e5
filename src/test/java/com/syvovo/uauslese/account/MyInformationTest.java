/*
 * Checks the profile page for a logged-in user. Both tests first wait for the profile to load,
 * which shows when a field no longer holds its placeholder. Choosing an avatar goes through a
 * content-picker intent whose result the test feeds back by hand, and the upload's outcome is read
 * from the runtime's last icon. Choosing a region in the picker dialog and confirming must show
 * the region in its field.
 */
package com.syvovo.uauslese.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.MyInformationActivity;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** My information — the profile, the avatar from the album, the region. */
public class MyInformationTest extends AccountTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndBecomesTheProfilePicture() throws Exception {
        login(EDITOR, "666666");
        MyInformationActivity info = open(MyInformationActivity.class, "yplpjingpin://userinfosetting").get();
        // The avatar row is clicked only after the nickname has left its placeholder, that is,
        // after the profile has loaded.
        await(() -> !text(info, R.id.nickname).equals("未设置"));

        info.findViewById(R.id.layout_head_portrait).performClick();
        // The avatar row opens a popup window, and its album entry starts the picker activity for
        // a result.
        info.getPopupWindow().getContentView().findViewById(R.id.select_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file is written under the cache directory, and its Uri is handed back as the
        // picker's result.
        File picture = new File(app.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        // Delivering RESULT_OK with the file's Uri resumes the page as though the picker had
        // returned that file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The lambda returns null until the last icon holds a path containing /files/, so the wait
        // continues until the upload has produced that path.
        String icon = await(() -> {
            String last = ApplicationRuntime.Companion.getLastIcon();
            return last != null && last.contains("/files/") ? last : null;
        });
        assertTrue(icon.endsWith(".png"));
    }

    @Test
    public void chosenRegionIsSavedAndShown() throws Exception {
        login(EDITOR, "666666");
        MyInformationActivity info = open(MyInformationActivity.class, "yplpjingpin://userinfosetting").get();
        // The test waits for both the province list and the saved region, so the picker has data
        // and a later change is visible.
        await(() -> !info.getRegionList_province().isEmpty() && !text(info, R.id.region).equals("未设置"));
        info.findViewById(R.id.layout_region).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without turning any wheel keeps the picker's initial positions, and the
        // expected text is the region those positions give.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        await(() -> "北京市 北京市 东城区".equals(text(info, R.id.region)));
    }
}

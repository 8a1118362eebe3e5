/*
 * Checks the settings screen, built fresh without an intent in each test. The screen shows the
 * version and a cache size measured from files in the cache directory, which a confirm popup
 * clears. Login-gated entries route a user with no session to login. Logging out goes through a
 * confirm dialog, then empties the stored user id and token and routes to login.
 */
package com.syvovo.uauslese.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.SettingActivity;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Settings (version, cache, login-gated entries) and logging out. */
public class SettingTest extends AccountTestBase {

    private static SettingActivity start() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        // A 4096-byte file is written before the screen starts, so the measured size cannot read
        // 0KB.
        File cached = new File(app.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = start();
        assertEquals("2.0.0", ((TextView) setting.findViewById(R.id.setting_version)).getText().toString());
        TextView size = setting.findViewById(R.id.cache_size);
        assertFalse("0KB".equals(size.getText().toString()));
        // the scanner is for dev builds only
        assertEquals(View.GONE, setting.findViewById(R.id.plus_icon).getVisibility());

        setting.findViewById(R.id.clear_cache).performClick();
        setting.getPopupWindow().getContentView().findViewById(R.id.confirm_clear).performClick();
        // The label reads 0KB right after the confirm, but the file may be removed later, so its
        // deletion is awaited separately.
        assertEquals("0KB", size.getText().toString());
        await(() -> !cached.exists());
    }

    @Test
    public void loggedOutUserIsSentToLoginAndSeesNoLogout() {
        SettingActivity setting = start();
        // With no session, the logout entry is hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.setting_logout).getVisibility());
        // Feedback is a login-gated entry, so with no session it routes to login with type=0.
        setting.findViewById(R.id.setting_feedback).performClick();
        assertEquals("yplpjingpin://login?type=0", nextRoute(setting));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        login(GROWER, "888888");
        SettingActivity setting = start();
        setting.findViewById(R.id.setting_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), "确定").performClick();
        String route = await(() -> nextRoute(setting));
        // Logout routes to login without the type parameter, unlike the gated entries.
        assertEquals("yplpjingpin://login", route);
        assertEquals("", ApplicationRuntime.Companion.getUserId());
        assertEquals("", ApplicationRuntime.Companion.getLoginToken());
    }
}

/*
 * Drives the login screen in both of its modes. On the SMS path the test takes a mark before
 * requesting a code, reads back the code for that phone and mark, and types it in. The screen must
 * then finish with the user id set, and the personal tab must show the name. On the password path
 * the test first flips the mode toggle, which swaps the visible input layouts. The failure tests
 * check that a wrong code or an empty phone leaves the screen open and the user id empty.
 */
package com.syvovo.uauslese.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.LoginActivity;
import com.syvovo.uauslese.baselib.core.ApplicationRuntime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone + SMS code or phone + password. */
public class LoginTest extends AccountTestBase {

    /**
     * The activity is built without a route intent and run through setup, so each test begins with
     * empty fields.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLoginShowsTheUserInThePersonalTab() throws Exception {
        LoginActivity login = start();
        type(login, R.id.input_phonenumber, OWNER);
        // The mark is taken before the click and passed to smsCodeFor together with the phone, to
        // read the code that this request produced.
        int mark = printedMark();
        click(login, R.id.get_code);
        String code = await(() -> smsCodeFor(OWNER, mark));
        // The button text turns into a countdown once a code is sent, so waiting for it shows the
        // send reached the button before the code is entered.
        await(() -> ((TextView) login.findViewById(R.id.get_code)).getText().toString().endsWith("秒后重发"));
        type(login, R.id.input_code, code);
        click(login, R.id.login_bt);
        await(login::isFinishing);
        assertEquals("10001", ApplicationRuntime.Companion.getUserId());

        Activity host = personalTab();
        TextView name = host.findViewById(R.id.fragment_personal_user_name);
        await(() -> "果园老张".equals(name.getText().toString()));
    }

    @Test
    public void passwordLoginAfterSwitchingMode() throws Exception {
        LoginActivity login = start();
        // Switching the mode shows the password layout and hides the code layout, as the next two
        // assertions check.
        click(login, R.id.isuse_password_login);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_password).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.layout_code).getVisibility());
        type(login, R.id.input_phonenumber, BUYER);
        type(login, R.id.input_password, "abc123");
        click(login, R.id.login_bt);
        await(login::isFinishing);
        assertEquals("10002", ApplicationRuntime.Companion.getUserId());
    }

    @Test
    public void wrongCodeKeepsTheUserLoggedOut() throws Exception {
        LoginActivity login = start();
        type(login, R.id.input_phonenumber, OWNER);
        int mark = printedMark();
        click(login, R.id.get_code);
        String code = await(() -> smsCodeFor(OWNER, mark));
        // The test types whichever of two fixed codes differs from the real one, so the code is
        // wrong even if the issued code is 000000.
        type(login, R.id.input_code, code.equals("000000") ? "000001" : "000000");
        click(login, R.id.login_bt);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // With no session, the runtime reports the user id as an empty string rather than null.
        assertEquals("", ApplicationRuntime.Companion.getUserId());
    }

    @Test
    public void emptyPhoneAsksForItAndSendsNoCode() throws Exception {
        LoginActivity login = start();
        // With no phone typed, the button only shows a toast and keeps its initial label, so no
        // countdown started.
        click(login, R.id.get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.get_code)).getText().toString());
        click(login, R.id.login_bt);
        assertTrue(!login.isFinishing());
    }
}

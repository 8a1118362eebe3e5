/*
 * One edit screen serves two fields, chosen by pageType in the route: 1 edits the nickname and 2
 * edits the signature. A filled field saved with the plus button finishes the screen. The new
 * value is then checked where it is read back, in the profile page for the nickname and in the
 * personal tab for the signature. An empty nickname is refused on the screen itself with a toast,
 * and the screen stays open.
 */
package com.syvovo.uauslese.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.ModifyNicknameActivity;
import com.syvovo.uauslese.base.view.activity.MyInformationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Editing the nickname or the signature. */
public class ModifyNicknameTest extends AccountTestBase {

    @Test
    public void newNicknameShowsInTheProfile() throws Exception {
        login(EDITOR, "666666");
        // The current nickname comes from the route's query and is prefilled into the edit field,
        // as the next assertion checks.
        ModifyNicknameActivity edit = open(ModifyNicknameActivity.class, "yplpjingpin://modifynickname?pageType=1&nickname=苹果小王").get();
        EditText field = edit.findViewById(R.id.nickname_edit);
        assertEquals("苹果小王", field.getText().toString());
        field.setText("小王果园");
        edit.findViewById(R.id.plus_tv).performClick();
        await(edit::isFinishing);
        // The success toast is read only after the screen has finished.
        assertEquals(edit.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());

        MyInformationActivity info = open(MyInformationActivity.class, "yplpjingpin://userinfosetting").get();
        await(() -> "小王果园".equals(((TextView) info.findViewById(R.id.nickname)).getText().toString()));
    }

    @Test
    public void newSignatureShowsInThePersonalTab() throws Exception {
        login(EDITOR, "666666");
        // An empty signature parameter still opens the signature page, which is told apart from
        // the nickname page by its title.
        ModifyNicknameActivity edit = open(ModifyNicknameActivity.class, "yplpjingpin://modifynickname?pageType=2&signature=").get();
        assertEquals("修改个性签名", ((TextView) edit.findViewById(R.id.page_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.nickname_edit)).setText("只收当季好果");
        edit.findViewById(R.id.plus_tv).performClick();
        await(edit::isFinishing);

        Activity host = personalTab();
        TextView hint = host.findViewById(R.id.fragment_personal_hint);
        await(() -> "只收当季好果".equals(hint.getText().toString()));
    }

    @Test
    public void anEmptyNicknameIsNotSentAndAsksForOne() throws Exception {
        // No login happens in this test, and the empty field is rejected before the screen can
        // finish.
        ModifyNicknameActivity edit = open(ModifyNicknameActivity.class, "yplpjingpin://modifynickname?pageType=1&nickname=").get();
        edit.findViewById(R.id.plus_tv).performClick();
        assertEquals(edit.getString(R.string.set_nickname), ShadowToast.getTextOfLatestToast());
        assertEquals(false, edit.isFinishing());
    }
}

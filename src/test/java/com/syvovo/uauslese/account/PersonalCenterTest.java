/*
 * Checks the personal-centre tab, which personalTab supplies as a host activity in each test, for
 * three kinds of user. An owner gets a three-item tool grid whose wallet entry routes to the
 * shop's account overview. A buyer with an incomplete profile sees the not-set reminders. A guest
 * gets two items, no wallet, and a header that routes to login.
 */
package com.syvovo.uauslese.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;

import org.junit.Test;

/** The personal-centre tab of the main screen. */
public class PersonalCenterTest extends AccountTestBase {

    @Test
    public void ownersGridLeadsToTheShopWallet() throws Exception {
        login(OWNER, "123456");
        Activity host = personalTab();
        RecyclerView grid = host.findViewById(R.id.fragment_personal_recycler);
        // The item count tells the owner's grid of three apart from the guest's grid of two, and
        // the adapter is null until the grid is filled.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        TextView wallet = await(() -> findText(grid, "店铺钱包"));
        ((View) wallet.getParent()).performClick();
        // The route carries the owner's shopId and asks for login.
        assertEquals("yplpjingpin://accountoverview?shopId=20001&isNeedLogin=1", nextRoute(host));
    }

    @Test
    public void headerRemindsOfWhatTheProfileLacks() throws Exception {
        login(BUYER, "abc123");
        Activity host = personalTab();
        TextView first = host.findViewById(R.id.not_set1);
        await(() -> "身份未设置".equals(first.getText().toString()));
        assertEquals("兴趣未设置", ((TextView) host.findViewById(R.id.not_set2)).getText().toString());
        // The interest marker is visible alongside the two reminders.
        assertEquals(View.VISIBLE, host.findViewById(R.id.hasInterest).getVisibility());
    }

    @Test
    public void guestSeesNoShopIconsAndTheHeaderOpensLogin() throws Exception {
        Activity host = personalTab();
        RecyclerView grid = host.findViewById(R.id.fragment_personal_recycler);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // For a guest, no wallet label is found anywhere in the grid.
        assertNull(findText(grid, "店铺钱包"));
        assertEquals("登录/注册", ((TextView) host.findViewById(R.id.fragment_personal_user_name)).getText().toString());
        host.findViewById(R.id.fragment_personal_header).performClick();
        // A guest's tap on the header routes to login with type=0.
        assertEquals("yplpjingpin://login?type=0", nextRoute(host));
    }
}

/*
 * Checks the firm home page opened by route for two logged-in users. For the owner, the test waits
 * for the shop name to load and reads its browse figures. Clicking the grand-total label changes
 * the number shown, and the wallet tool leads to the shop's account overview route. For a buyer, a
 * notice dialog appears, and confirming it finishes the page.
 */
package com.syvovo.uauslese.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.FirmHomePageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The firm centre of the user's shop. */
public class FirmCenterTest extends AccountTestBase {
    /**
     * Both tests open the page with this route, so both request the same iconId.
     */
    private static final String FIRM = "yplpjingpin://firmhomepage?iconId=203";

    private static String text(FirmHomePageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerSeesTheShopItsFiguresAndTools() throws Exception {
        login(OWNER, "123456");
        FirmHomePageActivity firm = open(FirmHomePageActivity.class, FIRM).get();
        // The name arrives asynchronously, so the figures are read only after the wait.
        await(() -> "栖霞红富士果园".equals(text(firm, R.id.fragment_personal_user_name)));
        assertEquals("35", text(firm, R.id.fragment_firm_browseNum_tv));
        // The grand-total label reuses the browse-number view, which changes from 35 to 1520 for
        // this owner.
        firm.findViewById(R.id.fragment_firm_last_grand_total_tv).performClick();
        assertEquals("1520", text(firm, R.id.fragment_firm_browseNum_tv));
        RecyclerView tools = firm.findViewById(R.id.fragment_personal_recycler);
        // The wallet label sits inside a tool row, so the click below goes to the label's parent
        // rather than to the label itself.
        TextView wallet = await(() -> findText(tools, "店铺钱包"));
        ((android.view.View) wallet.getParent()).performClick();
        assertEquals("yplpjingpin://accountoverview?shopId=20001&isNeedLogin=1", nextRoute(firm));
    }

    @Test
    public void userWithoutAShopIsToldAndThePageCloses() throws Exception {
        login(BUYER, "abc123");
        FirmHomePageActivity firm = open(FirmHomePageActivity.class, FIRM).get();
        // The notice is read from the most recent dialog once one exists.
        Dialog notice = await(ShadowDialog::getLatestDialog);
        assertTrue(findText(notice.getWindow().getDecorView(), "您还没有入驻企业，请先完成企业认证") != null);
        findText(notice.getWindow().getDecorView(), "确定").performClick();
        assertTrue(firm.isFinishing());
    }
}

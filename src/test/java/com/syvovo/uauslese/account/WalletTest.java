/*
 * Checks the shop wallet and the withdrawal flow for the owner of shop 20001. shownBalance reopens
 * the overview and parses the balance each time it is called, so a test can compare balances
 * before and after a withdrawal. The withdraw page previews the fee as the amount is typed and
 * refuses an amount above the balance. It also refuses a withdrawal of the whole balance, because
 * the fee would not fit. A successful withdrawal routes to a result container page, and a buyer is
 * refused the overview of a shop that is not theirs.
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
import com.syvovo.uauslese.base.view.activity.AccountOverviewActivity;
import com.syvovo.uauslese.base.view.activity.ContainerActivity;
import com.syvovo.uauslese.base.view.activity.WithDrawActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** The shop wallet, withdrawing with the fee preview, the result page. */
public class WalletTest extends AccountTestBase {
    /**
     * Unlike the route the tool grids produce, this route has no isNeedLogin parameter, so each
     * test logs in first.
     */
    private static final String WALLET = "yplpjingpin://accountoverview?shopId=20001";
    /**
     * This is also the route the overview's withdraw button is expected to produce.
     */
    private static final String WITHDRAW = "yplpjingpin://withdraw?shopId=20001";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The balance the wallet page shows, in yuan. */
    private static BigDecimal shownBalance() throws Exception {
        AccountOverviewActivity wallet = open(AccountOverviewActivity.class, WALLET).get();
        // The content view turns visible only once the account has loaded, so the text is read
        // after that.
        await(() -> wallet.findViewById(R.id.account_content).getVisibility() == View.VISIBLE);
        // substring(1) drops the leading yuan sign, so ¥35.50 parses to 35.50 with a scale of 2;
        // the scale matters because assertEquals on BigDecimal compares scale as well as value.
        return new BigDecimal(text(wallet, R.id.account_account).substring(1));
    }

    /** The withdraw page with its account loaded; paused again when the test ends its fee polling. */
    private static ActivityController<WithDrawActivity> withdrawPage() throws Exception {
        ActivityController<WithDrawActivity> page = open(WithDrawActivity.class, WITHDRAW);
        // The input is used only after the content view shows that the account has loaded.
        await(() -> page.get().findViewById(R.id.withdraw_content).getVisibility() == View.VISIBLE);
        // The controller is returned instead of the activity so that the caller can pause it.
        return page;
    }

    @Test
    public void overviewShowsTheAmountsAndLeadsToWithdraw() throws Exception {
        login(OWNER, "123456");
        AccountOverviewActivity wallet = open(AccountOverviewActivity.class, WALLET).get();
        await(() -> wallet.findViewById(R.id.account_content).getVisibility() == View.VISIBLE);
        // The unliquidated amount is fixed for this shop, while the balance is only checked for
        // its format, because other tests may have changed it.
        assertEquals("¥35.50", text(wallet, R.id.account_unliquidated));
        assertTrue(text(wallet, R.id.account_account).matches("¥\\d+\\.\\d{2}"));
        wallet.findViewById(R.id.account_withdraw).performClick();
        assertEquals(WITHDRAW, nextRoute(wallet));
    }

    @Test
    public void anotherUsersShopWalletIsRefused() throws Exception {
        login(BUYER, "abc123");
        AccountOverviewActivity wallet = open(AccountOverviewActivity.class, WALLET).get();
        await(() -> wallet.findViewById(R.id.account_error).getVisibility() == View.VISIBLE);
        assertEquals("无权查看该店铺账户", text(wallet, R.id.tv_error));
        assertEquals(View.GONE, wallet.findViewById(R.id.account_content).getVisibility());
    }

    @Test
    public void withdrawingTenTakesTenAndTheFeeFromTheBalance() throws Exception {
        login(OWNER, "123456");
        BigDecimal before = shownBalance();
        ActivityController<WithDrawActivity> page = withdrawPage();
        WithDrawActivity withdraw = page.get();
        ((EditText) withdraw.findViewById(R.id.withdraw_input)).setText("10");
        // For an amount of 10 the preview shows a fee of 1.00 and a deduction of 11.00, the amount
        // plus the fee, and the wait lasts until the preview catches up with the typed text.
        await(() -> text(withdraw, R.id.withdraw_hint).equals("手续费¥1.00，将从余额中扣除¥11.00"));
        withdraw.findViewById(R.id.withdraw_confirm).performClick();
        // A route is present only after the withdrawal is accepted, and it is captured before the
        // page is paused.
        String result = await(() -> nextRoute(withdraw));
        page.pause();
        assertEquals("yplpjingpin://multiplecontainer?type=1", result);
        assertTrue(withdraw.isFinishing());

        // The result route opens the container page in its withdrawal-result form.
        ContainerActivity done = open(ContainerActivity.class, result).get();
        assertEquals("提现", text(done, R.id.page_title));
        assertEquals("提现申请已提交", text(done, R.id.withdrawresult_title));
        // 10 withdrawn plus 1.00 fee means the balance must drop by exactly 11.00, which keeps the
        // scale of 2 that the parsed balance has.
        assertEquals(before.subtract(new BigDecimal("11.00")), shownBalance());
    }

    @Test
    public void amountOverTheBalanceCannotBeConfirmed() throws Exception {
        login(OWNER, "123456");
        ActivityController<WithDrawActivity> page = withdrawPage();
        WithDrawActivity withdraw = page.get();
        ((EditText) withdraw.findViewById(R.id.withdraw_input)).setText("100000");
        page.pause();
        // This assumes the balance is below 100000: the hint names the limit at once and the
        // confirm button is disabled.
        assertEquals("输入金额超过可提现金额", text(withdraw, R.id.withdraw_hint));
        assertFalse(withdraw.findViewById(R.id.withdraw_confirm).isEnabled());
    }

    @Test
    public void wholeBalanceLeavesNothingForTheFeeAndIsNotSent() throws Exception {
        login(OWNER, "123456");
        BigDecimal before = shownBalance();
        ActivityController<WithDrawActivity> page = withdrawPage();
        WithDrawActivity withdraw = page.get();
        ((EditText) withdraw.findViewById(R.id.withdraw_input)).setText(before.toPlainString());
        // With the whole balance typed, the amount plus the fee exceeds it, so the hint switches
        // to the insufficient-balance message.
        await(() -> text(withdraw, R.id.withdraw_hint).startsWith("余额不足"));
        withdraw.findViewById(R.id.withdraw_confirm).performClick();
        page.pause();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("余额不足"));
        // No route follows the click, and the balance is unchanged.
        assertNull(nextRoute(withdraw));
        assertEquals(before, shownBalance());
    }
}

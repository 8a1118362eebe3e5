/*
 * Tests the spec sheet on the goods detail screen. The add-to-cart and buy-now bar buttons open
 * the sheet, where a spec and a quantity are chosen, and confirm either adds to the cart or starts
 * order confirmation. DetailTestBase helpers log in, empty the cart and read it back, and
 * GoodDetailTest.detail opens a commodity by id. Each case checks the effect through the cart or
 * the started intent, including refusals for a login-less tap, low stock and a missing price.
 */
package com.syvovo.uauslese.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.CartActivity;
import com.syvovo.uauslese.base.view.activity.GoodDetailActivity;
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The spec sheet: add to cart, buy now. */
public class Add2CartTest extends DetailTestBase {

    /** Opens the sheet with the given bar button and waits for its views. */
    static View sheet(GoodDetailActivity a, int button) throws Exception {
        // The sheet lives in the window's decor view, so all lookups go through the decor rather
        // than the activity's content.
        a.findViewById(button).performClick();
        View decor = a.getWindow().getDecorView();
        // The spec container fills only after the specs load; waiting for a child avoids clicking
        // specs that aren't there yet.
        await(() -> decor.findViewById(R.id.commodity_specs) != null
                && ((ViewGroup) decor.findViewById(R.id.commodity_specs)).getChildCount() > 0);
        return decor;
    }

    /**
     * A successful confirm closes the sheet, so waiting for the confirm button to leave the decor
     * shows that the add has finished.
     */
    static void confirmAndWaitClosed(GoodDetailActivity a, View decor) throws Exception {
        decor.findViewById(R.id.confirm).performClick();
        await(() -> a.getWindow().getDecorView().findViewById(R.id.confirm) == null);
    }

    @Test
    public void twoSpecsAddedAreBothInTheCartWithTheirTotal() throws Exception {
        login("13800000003", "888888");
        emptyCart();
        GoodDetailActivity a = GoodDetailTest.detail("30001");

        // The first add confirms the sheet with the spec and quantity it opens with.
        confirmAndWaitClosed(a, sheet(a, R.id.shop_add2wishlist));

        View decor = sheet(a, R.id.shop_add2wishlist);
        ((ViewGroup) decor.findViewById(R.id.commodity_specs)).getChildAt(1).performClick();
        // After child 1 of the specs (the second spec, later seen as 40002) is chosen, two
        // increments from the starting quantity of 1 give 3.
        decor.findViewById(R.id.commodity_add).performClick();
        decor.findViewById(R.id.commodity_add).performClick();
        assertEquals("3", ((TextView) decor.findViewById(R.id.commodity_quantity)).getText().toString());
        confirmAndWaitClosed(a, decor);

        CartActivity cart = open(CartActivity.class, "yplpjingpin://shoppingcart");
        await(() -> cart.getShopList().size() == 1);
        assertEquals(2, cart.getShopList().get(0).getCommodityList().size());
        assertEquals("40002", cart.getShopList().get(0).getCommodityList().get(1).getCommoditySpecId());
        assertEquals(3, cart.getShopList().get(0).getCommodityList().get(1).getCommodityAmount());
        // The total covers both cart lines and is a string with two decimals.
        assertEquals("249.60", cart.cartInfo.getTotalCost());
    }

    @Test
    public void theTierPriceStartsAtItsMinimum() throws Exception {
        login("13800000003", "888888");
        GoodDetailActivity a = GoodDetailTest.detail("30001");
        View decor = sheet(a, R.id.shop_add2wishlist);
        // Nine increments from 1 reach 10; the price field then shows the tier price, formatted
        // with one decimal.
        for (int i = 1; i < 10; i++) decor.findViewById(R.id.commodity_add).performClick();
        assertEquals("10", ((TextView) decor.findViewById(R.id.commodity_quantity)).getText().toString());
        assertEquals("35.0", ((TextView) decor.findViewById(R.id.commodity_price)).getText().toString());
    }

    @Test
    public void addToCartNeedsLogin() throws Exception {
        // No login happens here, so the bar button starts the login activity instead of opening
        // the sheet.
        GoodDetailActivity a = GoodDetailTest.detail("30001");
        a.findViewById(R.id.shop_add2wishlist).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));
    }

    @Test
    public void stockBelowTheMinimumOrderAddsNothing() throws Exception {
        login("13800000003", "888888");
        emptyCart();
        GoodDetailActivity a = GoodDetailTest.detail("30011");
        View decor = sheet(a, R.id.shop_add2wishlist);
        // For commodity 30011 the confirm is refused with the shortage toast; the sheet stays open
        // and the emptied cart stays empty.
        decor.findViewById(R.id.confirm).performClick();
        assertEquals(a.getString(R.string.commodityinfo_shortage), ShadowToast.getTextOfLatestToast());
        assertTrue(decor.findViewById(R.id.confirm) != null);
        assertNull(cart());
    }

    @Test
    public void noPriceOffersToContactTheShop() throws Exception {
        login("13800000003", "888888");
        emptyCart();
        GoodDetailActivity a = GoodDetailTest.detail("30010");
        View decor = sheet(a, R.id.shop_add2wishlist);
        // For commodity 30010 the confirm opens an alert with the gift hint message, and nothing
        // is added.
        decor.findViewById(R.id.confirm).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(a.getString(R.string.gift_hint), shadowOf(dialog).getMessage().toString());
        assertNull(cart());
    }

    @Test
    public void buyNowHandsTheChosenSpecToOrderConfirmation() throws Exception {
        login("13800000003", "888888");
        GoodDetailActivity a = GoodDetailTest.detail("30001");
        View decor = sheet(a, R.id.shop_buyitnow);
        decor.findViewById(R.id.commodity_add).performClick();
        // With buy now, one increment makes quantity 2; confirm starts order confirmation with
        // spec 40001 and closes the sheet without any wait.
        decor.findViewById(R.id.confirm).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".ConfirmOrderActivity"));
        // The list travels as a Serializable extra, so the cast is unchecked.
        @SuppressWarnings("unchecked")
        List<CartSubmitItemBean> items = (List<CartSubmitItemBean>) next.getSerializableExtra("shoppingCartCommodityList");
        assertEquals(1, items.size());
        assertEquals(2, items.get(0).getCommodityAmount());
        assertEquals("40001", items.get(0).getCommoditySpecId());
        assertNull(a.getWindow().getDecorView().findViewById(R.id.confirm));
    }
}

/*
 * Tests the cart screen against a cart prepared through CartService. Before each case the account
 * logs in, the cart is emptied and two lines from two shops are added, so openCart can wait for
 * exactly two shop groups. The row and shopCheck helpers find views inside the nested lists, which
 * hold one commodity list per shop group. Each case drives checkboxes, quantity buttons, edit mode
 * or settle and reads the server cart back through cart(). The last case keeps two cart screens
 * alive to check that a paused one picks up a cart emptied on the other.
 */
package com.syvovo.uauslese.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.CartActivity;
import com.syvovo.uauslese.baselib.entity.businessbean.CartSubmitItemBean;
import com.syvovo.uauslese.baselib.entity.businessbean.ShoppingCartDetail;
import com.syvovo.uauslese.baselib.services.CartService;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The shopping cart. */
public class CartTest extends DetailTestBase {

    /**
     * Runs before every test, so each starts from two units of spec 40001 and one unit of spec
     * 40004, in different shops.
     */
    @Before
    public void twoShopsInTheCart() {
        login("13800000003", "888888");
        emptyCart();
        add("30001", "40001", 2);
        add("30003", "40004", 1);
    }

    /**
     * Adds through the service and blocks for the reply, so the cart is filled before any screen
     * opens.
     */
    void add(String commodity, String spec, int amount) {
        manager().getService(CartService.class).addCommodity(RequestBody.create(JSON,
                "{\"commodityAmount\":" + amount + ",\"commodityId\":\"" + commodity + "\",\"commoditySpecId\":\"" + spec + "\"}")).blockingFirst();
    }

    /**
     * Opens the cart by deep link and waits until both shop groups from the setup have loaded.
     */
    static CartActivity openCart() throws Exception {
        CartActivity cart = open(CartActivity.class, "yplpjingpin://shoppingcart");
        await(() -> cart.getShopList().size() == 2);
        return cart;
    }

    /** The view of commodity row `row` in shop group `shop`, once laid out. */
    static View row(CartActivity cart, int shop, int row, int id) throws Exception {
        // Each attempt idles the main looper for 20 ms to let both lists lay out, and it yields
        // null while the shop group or its line has no view yet.
        return await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // shop is a position in cart_list, and row is a position inside that group's own
            // commodity list.
            View group = ((RecyclerView) cart.findViewById(R.id.cart_list)).getLayoutManager().findViewByPosition(shop);
            if (group == null) return null;
            View line = ((RecyclerView) group.findViewById(R.id.cart_commodities_list)).getLayoutManager().findViewByPosition(row);
            return line == null ? null : line.findViewById(id);
        });
    }

    /**
     * Same layout wait as row, but it stops at the shop group's checkbox.
     */
    static View shopCheck(CartActivity cart, int shop) throws Exception {
        return await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View group = ((RecyclerView) cart.findViewById(R.id.cart_list)).getLayoutManager().findViewByPosition(shop);
            return group == null ? null : group.findViewById(R.id.checkbox_shop);
        });
    }

    @Test
    public void checkingAndQuantitiesDriveTheTotal() throws Exception {
        CartActivity cart = openCart();
        // All lines start checked: 2 × 39.90 = 79.80 plus 25.00 gives 104.80.
        assertEquals("104.80", cart.cartInfo.getTotalCost());

        // The select-all control unchecks everything, so the total drops to 0.00.
        cart.findViewById(R.id.linearlayout_checkbox).performClick();
        await(() -> "0.00".equals(cart().getTotalCost()));

        // Checking shop 0's only line brings back its two units, 2 × 39.90 = 79.80.
        row(cart, 0, 0, R.id.commodity_itemchecked).performClick();
        await(() -> "79.80".equals(cart().getTotalCost()));

        // Checking shop 1's group adds its 25.00 line for 104.80 and marks that group as all
        // checked.
        shopCheck(cart, 1).performClick();
        await(() -> "104.80".equals(cart().getTotalCost()));
        assertTrue(cart.getShopList().get(1).getCheckAll());

        // Plus raises the first line to 3, so the total becomes 3 × 39.90 + 25.00 = 144.70; the
        // amount is awaited before the total is read.
        row(cart, 0, 0, R.id.commodity_pluscart).performClick();
        await(() -> cart.getShopList().get(0).getCommodityList().get(0).getCommodityAmount() == 3);
        assertEquals("144.70", cart().getTotalCost());
    }

    @Test
    public void quantityDoesNotGoBelowOne() throws Exception {
        CartActivity cart = openCart();
        // Shop 1's line holds one unit, so minus is refused with a toast and the server amount
        // stays at 1.
        row(cart, 1, 0, R.id.commodity_minuscart).performClick();
        assertEquals(cart.getString(R.string.error_not_lowest_one), ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart().getShoppingCartCommodities().get(1).getCommodityList().get(0).getCommodityAmount());
    }

    @Test
    public void editModeRemovesTheCheckedLines() throws Exception {
        CartActivity cart = openCart();
        // Unchecking shop 1's line leaves only shop 0's line checked, for a total of 79.80.
        row(cart, 1, 0, R.id.commodity_itemchecked).performClick();
        await(() -> "79.80".equals(cart().getTotalCost()));

        // plus_tv switches to edit mode, where cart_submit removes the checked lines instead of
        // settling.
        cart.findViewById(R.id.plus_tv).performClick();
        cart.findViewById(R.id.cart_submit).performClick();
        await(() -> cart.getShopList().size() == 1);
        ShoppingCartDetail left = cart();
        assertEquals(1, left.getShoppingCartCommodities().size());
        assertEquals("30003", left.getShoppingCartCommodities().get(0).getCommodityList().get(0).getCommodityId());
    }

    @Test
    public void settleHandsTheCheckedLinesToOrderConfirmation() throws Exception {
        CartActivity cart = openCart();
        // Unchecking shop 0's line leaves only the 25.00 line of commodity 30003 checked for
        // settling.
        row(cart, 0, 0, R.id.commodity_itemchecked).performClick();
        await(() -> "25.00".equals(cart().getTotalCost()));

        cart.findViewById(R.id.cart_submit).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".ConfirmOrderActivity"));
        @SuppressWarnings("unchecked")
        List<CartSubmitItemBean> items = (List<CartSubmitItemBean>) next.getSerializableExtra("shoppingCartCommodityList");
        assertEquals(1, items.size());
        assertEquals("30003", items.get(0).getCommodityId());
        // The submitted item carries the cart line's id, which must not be zero.
        assertFalse(items.get(0).getShoppingCartCommodityId() == 0);
    }

    @Test
    public void aCartEmptiedOnAnotherCartScreenLeavesNothingToSettle() throws Exception {
        ActivityController<CartActivity> first = Robolectric.buildActivity(CartActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://shoppingcart"))).setup();
        CartActivity cart = first.get();
        await(() -> cart.getShopList().size() == 2);
        // The first screen stays paused while another screen empties the cart, and the checks
        // after resume show that it reloaded.
        first.pause();

        CartActivity other = openCart();
        other.findViewById(R.id.plus_tv).performClick();
        other.findViewById(R.id.cart_submit).performClick();
        // cart_failed becomes visible once the removal leaves the cart with no lines.
        await(() -> other.findViewById(R.id.cart_failed).getVisibility() == View.VISIBLE);

        first.resume();
        await(() -> cart.findViewById(R.id.cart_failed).getVisibility() == View.VISIBLE);
        assertTrue(cart.getShopList().isEmpty());
        cart.findViewById(R.id.cart_submit).performClick();
        // With an empty cart, settle starts no activity.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}

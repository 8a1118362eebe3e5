/*
 * Opens my orders, or a shop's order management, on a chosen tab by its route and hands that tab
 * back once it has loaded. myOrders and shopOrders wait until the pager shows the requested tab
 * and its fragment has listed something or shown its failure view, then wrap the activity and
 * fragment in a Tab. Tab reads order ids straight from the fragment and maps an id to its card by
 * list position. It can also tap a button on a card and wait for a reload through a predicate over
 * the ids. Every wait goes through OrdersTestBase.until.
 */
package com.syvovo.uauslese.orders;

import static com.syvovo.uauslese.orders.OrdersTestBase.until;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.OrderListPageActivity;
import com.syvovo.uauslese.base.view.activity.ShopOrderListPageActivity;
import com.syvovo.uauslese.base.view.adapter.OrderListPageAdapter;
import com.syvovo.uauslese.base.view.adapter.ShopOrderListPageAdapter;
import com.syvovo.uauslese.base.view.fragment.OrderListFragment;
import com.syvovo.uauslese.base.view.fragment.ShopOrderListFragment;
import com.syvovo.uauslese.baselib.entity.businessbean.AfterSaleOrderBean;
import com.syvovo.uauslese.baselib.entity.businessbean.OrderListItemBean;
import com.syvovo.uauslese.baselib.entity.businessbean.OrderShopListItemBean;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The order list screens as a user sees them: one tab's orders and the buttons on each card. */
final class OrdersScreens {
    /**
     * Only the static factories are used, so no instance is ever made.
     */
    private OrdersScreens() {
    }

    /** One tab of a list screen, loaded. */
    static final class Tab {
        /**
         * Package-visible so tests can read the intents this activity starts.
         */
        final android.app.Activity activity;
        private final android.support.v4.app.Fragment fragment;

        Tab(android.app.Activity activity, android.support.v4.app.Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** The ids of the orders (after-sales on the merchant's after-sale tab) listed now. */
        List<String> orderIds() {
            // Ids come from the fragment's data rather than its views, so cards scrolled out of
            // view count too.
            List<String> ids = new ArrayList<>();
            if (fragment instanceof OrderListFragment) {
                for (OrderListItemBean o : ((OrderListFragment) fragment).getData()) ids.add(o.getOrderId());
            } else {
                // Any fragment that is not the buyer list is cast as a shop fragment, and the cast
                // throws for anything else.
                ShopOrderListFragment shop = (ShopOrderListFragment) fragment;
                for (OrderShopListItemBean o : shop.getShopOrderList()) ids.add(o.getOrderId());
                // After-sale ids are appended after order ids, so a fragment holding both lists
                // yields orders first.
                for (AfterSaleOrderBean a : shop.getShopAfterSaleList()) ids.add(a.getAftersaleId());
            }
            return ids;
        }

        /** The card of that order, scrolled into view. */
        View card(String orderId) throws Exception {
            // The id's index is used as the card's adapter position; the third listed id, for
            // example, maps to position 2.
            int position = orderIds().indexOf(orderId);
            // The failure message shows which ids the tab held instead.
            if (position < 0) throw new AssertionError(orderId + " not listed in " + orderIds());
            RecyclerView list = fragment.getView().findViewById(R.id.orderlist_list);
            // Scrolling first gives an off-screen card a view holder; until then the lookup below
            // returns null.
            list.scrollToPosition(position);
            return until(() -> {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
                return holder == null ? null : holder.itemView;
            });
        }

        /** Taps the button with that text on the order's card. */
        void tap(String orderId, String text) throws Exception {
            // Only direct children of the button row are checked, so the label must sit on a child
            // TextView itself.
            ViewGroup buttons = card(orderId).findViewById(R.id.order_btnslayer);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                View b = buttons.getChildAt(i);
                if (b instanceof TextView && text.contentEquals(((TextView) b).getText())) {
                    b.performClick();
                    return;
                }
            }
            // Reached when no child carries the label.
            throw new AssertionError("no button " + text + " on " + orderId);
        }

        /** Waits for the tab to load again (after an action that refreshes it). */
        Tab reloaded(java.util.function.Predicate<List<String>> done) throws Exception {
            // The predicate is run against fresh ids on each poll, so it should test for the end
            // state rather than for a change.
            until(() -> done.test(orderIds()));
            // Returns this so the caller can keep using the same tab.
            return this;
        }
    }

    /** My orders opened by its route on that tab (0 all, 1 to pay, 2 to send, 3 to receive, 4 to evaluate). */
    static Tab myOrders(int tab) throws Exception {
        // The tab number doubles as the route's orderStatus: myOrders(3), for example, opens
        // orderStatus=3 and waits for fragment 3.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://myorderlist?orderStatus=" + tab));
        // setClass makes the route intent explicit so Robolectric can build the activity.
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), OrderListPageActivity.class);
        OrderListPageActivity activity = Robolectric.buildActivity(OrderListPageActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.orderlist_pager);
        OrderListFragment fragment = until(() -> {
            OrderListPageAdapter adapter = (OrderListPageAdapter) pager.getAdapter();
            // The adapter's fragment array can hold null until the pager creates that page, which
            // the check below covers.
            OrderListFragment f = (OrderListFragment) adapter.getFragmentList()[tab];
            // All four must hold at once: the fragment, its view, the pager on this tab, and a
            // finished load.
            return f != null && f.getView() != null && pager.getCurrentItem() == tab && loaded(f) ? f : null;
        });
        return new Tab(activity, fragment);
    }

    /** The merchant's order management of a shop on that tab (4 is the after-sale tab). */
    static Tab shopOrders(String shopId, int tab) throws Exception {
        // Built like myOrders, with the shop id added to the route.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://shoporderlist?shopId=" + shopId + "&orderStatus=" + tab));
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ShopOrderListPageActivity.class);
        ShopOrderListPageActivity activity = Robolectric.buildActivity(ShopOrderListPageActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.orderlist_pager);
        ShopOrderListFragment fragment = until(() -> {
            ShopOrderListPageAdapter adapter = (ShopOrderListPageAdapter) pager.getAdapter();
            ShopOrderListFragment f = (ShopOrderListFragment) adapter.getFragmentList()[tab];
            return f != null && f.getView() != null && pager.getCurrentItem() == tab && loaded(f) ? f : null;
        });
        return new Tab(activity, fragment);
    }

    private static boolean loaded(android.support.v4.app.Fragment f) {
        boolean listed = f instanceof OrderListFragment ? !((OrderListFragment) f).getData().isEmpty()
                : !((ShopOrderListFragment) f).getShopOrderList().isEmpty() || !((ShopOrderListFragment) f).getShopAfterSaleList().isEmpty();
        // An empty list with no failure view counts as still loading, so a tab that really has no
        // orders is never returned.
        return listed || f.getView().findViewById(R.id.orderlist_failed).getVisibility() == View.VISIBLE;
    }
}

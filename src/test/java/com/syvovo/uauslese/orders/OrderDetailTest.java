/*
 * Opens the buyer's and the merchant's order detail by route and reads their fields. The buyer
 * test confirms receipt through the bottom bar and its dialog, then waits for the status text to
 * change. The merchant test reads the buyer's details and follows the contact button to the chat
 * page.
 */
package com.syvovo.uauslese.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.OrderInfoActivity;
import com.syvovo.uauslese.base.view.activity.ShopOrderInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

/** The buyer's and the merchant's order detail. */
public class OrderDetailTest extends OrdersTestBase {

    private static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buyerConfirmsReceiptFromTheDetail() throws Exception {
        login(BUYER, "abc123");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://myorderdetail?orderId=80009"));
        intent.setClass(app, OrderInfoActivity.class);
        OrderInfoActivity detail = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().visible().get();
        // The status text shows that the detail has loaded; the checks after it read fields filled
        // by the same load.
        until(() -> "卖家已发货".equals(text(detail, R.id.orderdetail_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderdetail_deliverylayout).getVisibility());
        assertEquals("放门卫", text(detail, R.id.submitorder_userremark));
        assertEquals("¥105.00", text(detail, R.id.submitorder_totalcost));

        // The bottom bar and the dialog carry the same label, so each click is scoped to its own
        // root.
        OrderListTest.click(detail.findViewById(R.id.orderdetail_bottombar), "确认收货");
        Dialog ask = until(ShadowDialog::getLatestDialog);
        OrderListTest.click(ask.getWindow().getDecorView(), "确认收货");
        // The status changes in place, without reopening the screen.
        until(() -> "交易成功，待评价".equals(text(detail, R.id.orderdetail_status)));
    }

    @Test
    public void merchantSeesTheBuyerAndContactsThem() throws Exception {
        login(MERCHANT, "123456");
        // The merchant detail needs the shop id as well as the order id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://shoporderdetail?orderId=80006&shopId=20001"));
        intent.setClass(app, ShopOrderInfoActivity.class);
        ShopOrderInfoActivity detail = Robolectric.buildActivity(ShopOrderInfoActivity.class, intent).setup().visible().get();
        until(() -> "等待卖家发货".equals(text(detail, R.id.orderdetail_status)));
        // Name and phone are joined by two spaces.
        assertEquals("蔬菜批发王  13800000003", text(detail, R.id.customer_name_phone));
        assertEquals("已约上门取件", text(detail, R.id.txt_merchant_remark));
        // The expected text is read from resources, so it follows the app's string for the paid
        // fee.
        assertEquals(getString(R.string.have_paid_fee), text(detail, R.id.txt_totalcost));

        detail.findViewById(R.id.orderinfo_contactbuyer).performClick();
        Intent talk = shadowOf(detail).getNextStartedActivity();
        // The talk URL is encoded inside the route, so it is decoded before the suffix check.
        assertTrue(URLDecoder.decode(talk.getDataString(), "UTF-8").endsWith("talk.html?accid=im10003"));
    }

    private String getString(int id) {
        return app.getString(id);
    }
}

/*
 * Opens GoodDetailActivity through its commoditydetail deep link and checks the rendered
 * commodity, the sold-out page, favourites across logins, the share sheet, the QQ and Weibo share
 * intents, dialing, chat, changing the delivery area, and clicks on recommended goods and detail
 * images. Tests that affect the seller log in as the seller first and read the unread count of
 * interactive messages. They then act, possibly as another user, log back in as the seller, and
 * wait for that count to rise by exactly one.
 */
package com.syvovo.uauslese.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvovo.uauslese.R;
import com.syvovo.uauslese.base.view.activity.GoodDetailActivity;
import com.syvovo.uauslese.baselib.chat.ChatFactory;
import com.syvovo.uauslese.baselib.entity.businessbean.MessageCountBean;
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity;
import com.syvovo.uauslese.baselib.services.GeneralService;
import com.syvovo.uauslese.baselib.services.PersonalService;
import com.syvovo.uauslese.baselib.widget.CommentGalleryActivity;
import com.syvovo.uauslese.baselib.widget.gallery.commentgallerylib.CommentGalleryContainer;

import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Commodity detail. */
public class GoodDetailTest extends DetailTestBase {

    static GoodDetailActivity detail(String goodInfoId) throws Exception {
        // The commodity id goes into the goodInfoId query parameter that the activity reads from
        // its intent.
        GoodDetailActivity a = open(GoodDetailActivity.class, "yplpjingpin://commoditydetail?goodInfoId=" + goodInfoId);
        // Waits for either end state because a sold-out commodity shows the sold-out page and may
        // never fill the normal title. Waiting on the title alone would not end for 30009.
        await(() -> !text(a, R.id.activity_good_detail_title).isEmpty()
                || a.findViewById(R.id.good_detail_sole_out).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Casts to TextView, so the id must belong to a TextView or the call throws
     * ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewsACommodity() throws Exception {
        GoodDetailActivity a = detail("30001");
        assertEquals("栖霞红富士苹果 80#", text(a, R.id.activity_good_detail_title));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.activity_good_detail_spec)).getChildCount());
        assertEquals("¥ 39.90", text(a, R.id.activity_good_detail_price));
        assertEquals("1-9箱起批", text(a, R.id.activity_good_detail_pricecount));
        assertEquals("¥ 35.00", text(a, R.id.activity_good_detail_price2));
        assertEquals("共2条评价", text(a, R.id.activity_good_detail_commentcount));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.activity_good_detail_img_list)).getAdapter().getItemCount());
        // The store section becomes visible separately from the title, so it is awaited on its
        // own.
        await(() -> a.findViewById(R.id.activity_good_detail_store).getVisibility() == View.VISIBLE);
        assertEquals("栖霞红富士果园", text(a, R.id.activity_good_detail_store_name_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.commodityinfo_buybar).getVisibility());
    }

    @Test
    public void soldOutCommodityShowsTheSoldOutPage() throws Exception {
        GoodDetailActivity a = detail("30009");
        assertEquals(View.VISIBLE, a.findViewById(R.id.good_detail_sole_out).getVisibility());
        assertEquals(a.getString(R.string.detail_sale_out), text(a, R.id.good_detail_error_tv));
        assertEquals("栖霞秦冠苹果 75#", text(a, R.id.activity_good_detail_title_layout_sale_out_title));
        assertEquals(View.GONE, a.findViewById(R.id.good_detail_content_layout).getVisibility());
    }

    @Test
    public void favouriteNeedsLoginThenTogglesAndStays() throws Exception {
        GoodDetailActivity a = detail("30002");
        // While logged out, the click only starts LoginActivity, and nothing is toggled.
        a.findViewById(R.id.activity_good_detail_collect_btn).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));

        login("13800000002", "abc123");
        // A fresh activity after login picks up the new session before the click is made.
        GoodDetailActivity b = detail("30002");
        b.findViewById(R.id.activity_good_detail_collect_btn).performClick();
        await(() -> text(b, R.id.activity_good_detail_collect_tv).equals(b.getString(R.string.detail_collected)));

        // Reopening shows the favourite was kept, here through the second favourite control, which
        // also shows collected. Clicking that control sets the first control back to the collect
        // text.
        GoodDetailActivity c = detail("30002");
        assertEquals(c.getString(R.string.detail_collected), text(c, R.id.shop_addtofavorite_txt));
        c.findViewById(R.id.shop_addtofavorite).performClick();
        await(() -> text(c, R.id.activity_good_detail_collect_tv).equals(c.getString(R.string.detail_collect)));
    }

    @Test
    public void shareOpensTheSheetAndTellsTheSeller() throws Exception {
        login("13800000001", "123456");
        // The seller's count is read while logged in as the seller, and then the session is
        // cleared so the share happens logged out.
        int before = interactiveUnread();
        logout();

        GoodDetailActivity a = detail("30001");
        a.findViewById(R.id.activity_good_detail_share).performClick();
        // await polls until the latest popup is non-null and returns it.
        PopupWindow sheet = await(() -> shadowOf(app).getLatestPopupWindow());
        assertTrue(sheet.isShowing());
        assertTrue(sheet.getContentView().findViewById(R.id.share_wechat) != null);

        login("13800000001", "123456");
        // The seller has to be logged in again for the count request to return the seller's
        // messages.
        await(() -> interactiveUnread() == before + 1);
    }

    @Test
    public void sharingToQqCarriesTheBackendsTitleAndLinkAndCancelClosesTheSheet() throws Exception {
        // With QQ installed, its share button sends an intent aimed at that package. The subject
        // carries the title and the text ends with the commodity's h5 link.
        installApp("com.tencent.mobileqq");
        GoodDetailActivity a = detail("30001");
        a.findViewById(R.id.activity_good_detail_share).performClick();
        PopupWindow sheet = await(() -> shadowOf(app).getLatestPopupWindow());
        sheet.getContentView().findViewById(R.id.share_qq).performClick();
        Intent sent = await(() -> shadowOf(a).getNextStartedActivity());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("栖霞红富士苹果 80#", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/good/30001.html"));

        // Cancel dismisses the same popup that was shown.
        sheet.getContentView().findViewById(R.id.share_cancel).performClick();
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void aShareCancelledInWeiboIsToldCancelled() throws Exception {
        installApp("com.sina.weibo");
        GoodDetailActivity a = detail("30001");
        a.findViewById(R.id.activity_good_detail_share).performClick();
        await(() -> shadowOf(app).getLatestPopupWindow()).getContentView().findViewById(R.id.share_weibo).performClick();
        // Weibo is started for a result, so its answer comes back through receiveResult.
        ShadowActivity.IntentForResult sent = await(() -> shadowOf(a).getNextStartedActivityForResult());
        assertEquals("com.sina.weibo", sent.intent.getPackage());
        // the Weibo app comes back with its cancel code
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 1));
        await(() -> a.getString(R.string.detail_share_cancel).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callTheSellerDialsTheShopPhone() throws Exception {
        // A buyer is logged in. ACTION_DIAL only fills in the dialer, so the test checks the shop
        // number in the tel: URI and places no call.
        login("13800000002", "abc123");
        GoodDetailActivity a = detail("30001");
        a.findViewById(R.id.good_detail_call_btn).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void chatWithTheSellerLogsIntoImAndTellsTheSeller() throws Exception {
        login("13800000001", "123456");
        int before = interactiveUnread();
        login("13800000002", "abc123");
        GoodDetailActivity a = detail("30001");
        a.findViewById(R.id.good_detail_chat_btn).performClick();
        // The chat click logs the IM client in, and the test waits until its login name is
        // im10002.
        await(() -> "im10002".equals(ChatFactory.INSTANCE.getLoginName()));

        login("13800000001", "123456");
        await(() -> interactiveUnread() == before + 1);
    }

    @Test
    public void pickingADeliveryAreaReloadsDeliveryForIt() throws Exception {
        login("13800000002", "abc123");
        GoodDetailActivity a = detail("30003");
        // Commodity 30003 is not delivered to the starting area, so the buy bar is hidden until
        // another area is picked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.commodity_notsupported).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.commodityinfo_buybar).getVisibility());

        manager().getService(PersonalService.class).createMyAddress(RequestBody.create(JSON,
                "{\"provinceId\":\"370000\",\"cityId\":\"370200\",\"countyId\":\"370212\",\"receiveAddress\":\"松岭路1号\","
                        + "\"receiveName\":\"李明\",\"receiveContact\":\"13800000002\",\"defaultAddress\":false}")).blockingFirst();
        // If no address has cityId 370200, the returned extra is null. If several match, the last
        // one wins.
        MyAddressEntity qingdao = null;
        for (MyAddressEntity e : manager().getService(PersonalService.class)
                .loadMyAddressList(RequestBody.create(JSON, "{}")).blockingFirst().getData())
            if (e.getCityId().equals("370200")) qingdao = e;

        a.findViewById(R.id.commodityinfo_deliverdistrict).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("selectdeliveryarea", pick.intent.getData().getHost());
        // The activity must start the area picker with request code 134, and the returned address
        // is delivered under that code.
        assertEquals(134, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("address", qingdao));

        // Choosing the new address reloads delivery, which hides the not-supported notice and
        // shows the buy bar again.
        await(() -> a.findViewById(R.id.commodity_notsupported).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.commodityinfo_buybar).getVisibility());
        assertTrue(text(a, R.id.activity_good_detail_deliverto).contains("青岛市崂山区"));
    }

    @Test
    public void aRecommendedGoodOpensItsOwnDetail() throws Exception {
        GoodDetailActivity a = detail("30001");
        RecyclerView list = a.findViewById(R.id.activity_good_detail_recommended_list);
        View first = await(() -> {
            // Each poll advances the main looper by 20 ms so the recommended list can get its
            // layout manager and lay out its first row. The layout manager is null before that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(0);
        });
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        String id = next.getData().getQueryParameter("goodInfoId");
        GoodDetailActivity b = Robolectric.buildActivity(GoodDetailActivity.class, next).setup().get();
        await(() -> !text(b, R.id.activity_good_detail_title).isEmpty());
        // The detail opened from the recommendation reports the goodInfoId from the intent that
        // started it.
        assertEquals(id, b.getCommodityId());
    }

    @Test
    public void aDetailImageOpensTheGalleryAtIt() throws Exception {
        GoodDetailActivity a = detail("30001");
        RecyclerView images = a.findViewById(R.id.activity_good_detail_img_list);
        View second = await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Position 1 is the second image. Its row is null until laid out, so the poll returns
            // null and tries again.
            View row = images.getLayoutManager().findViewByPosition(1);
            return row == null ? null : row.findViewById(R.id.item_activity_good_detail_img);
        });
        second.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentGalleryActivity.class.getName(), next.getComponent().getClassName());
        // The gallery opens at the index of the clicked image.
        assertEquals(1, next.getIntExtra(CommentGalleryActivity.CLICK_INDEX, -1));
        CommentGalleryContainer items = (CommentGalleryContainer) next.getSerializableExtra(CommentGalleryActivity.COMMENT_LIST);
        // The image URL is the server's base URL with the static path appended.
        assertEquals(server().getUrl() + "static/good/30001-d2.png", items.getItems().get(1).url);
    }

    /** The seller's unread interactive messages (type 2), as the message centre counts them. */
    private int interactiveUnread() {
        // Blocks on the unread-count call and returns the count of the first entry with msgType 2,
        // or 0 when there is none.
        for (MessageCountBean m : manager().getService(GeneralService.class)
                .getUnreadCount(RequestBody.create(JSON, "{}")).blockingFirst().getData())
            if (m.getMsgType() == 2) return m.getCount();
        return 0;
    }
}

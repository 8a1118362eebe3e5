/*
 * Exercises the modules a Weex page's script reaches: each test opens the home.js bundle through
 * WeexTestBase, calls a module method by name under EVENT or HTTP, and checks a view, a started
 * intent or what an Answers callback received. Callbacks answered after a network round trip are
 * read through await, those answered during the call through last(). Activity results and popup
 * clicks are played back by hand with Robolectric shadows, so each step depends on the call before
 * it having started the right activity or popup.
 */
package com.syvovo.uauslese.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvovo.uauslese.baselib.entity.businessbean.MyAddressEntity;
import com.syvovo.uauslese.wxapi.WXPayEntryActivity;
import com.syvovo.weexapp.activity.WeexBlockModelPage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yiguo.ygweexlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.List;

/** What a page's script does through the registered modules. */
public class WeexModulesTest extends WeexTestBase {

    @Test
    public void pageSetsItsHeaderAndLoadingAndClosesWithItsResult() throws Exception {
        Page page = open(bundle("home.js"));
        // setTitle writes its argument straight into the header's text view.
        page.call(EVENT, "setTitle", "精品专题");
        assertEquals("精品专题", ((TextView) page.view(R.id.txt_main)).getText().toString());

        Answers right = new Answers();
        // hidenavbottomline true hides the line under the header, rightbuttontext labels the right
        // button, and the right callback is kept for its clicks.
        page.call(EVENT, "setnavbar", "{\"navbartitle\":\"专题\",\"rightbuttontext\":\"分享\",\"hidenavbottomline\":true}", right);
        assertEquals(View.GONE, page.view(R.id.layheaderline).getVisibility());
        TextView share = page.view(R.id.txtview_set);
        assertEquals("分享", share.getText().toString());
        share.performClick();
        // A click answers an empty string rather than null, so last() tells a click apart from no
        // click.
        assertEquals("", right.last());

        Answers back = new Answers();
        // Once a back target is set, the back button answers this callback instead of closing, so
        // the activity must stay open.
        page.call(EVENT, "setBackButtonTarget", back);
        page.view(R.id.imgview_back).performClick();
        assertEquals("", back.last());
        assertFalse(page.activity.isFinishing());

        page.call(EVENT, "showProgress", "show");
        assertEquals(View.VISIBLE, page.view(R.id.loadingdialog).getVisibility());
        page.call(EVENT, "showProgress", "hide");
        assertEquals(View.GONE, page.view(R.id.loadingdialog).getVisibility());

        // closePage finishes with RESULT_OK and hands the given JSON back unchanged as the
        // weexResult extra.
        page.call(EVENT, "closePage", "{\"saved\":true}");
        assertTrue(page.activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page.activity).getResultCode());
        assertEquals("{\"saved\":true}", shadowOf(page.activity).getResultIntent().getStringExtra("weexResult"));
    }

    @Test
    public void pageOpensRoutesWeexPagesAndAnAddressChoiceThatItHears() throws Exception {
        Page page = open(bundle("home.js"));
        // The route carries the bundle URL encoded as its url parameter, the same form
        // WeexTestBase.open builds.
        String other = "yplpjingpin://weex?url=" + URLEncoder.encode(bundle("home.js"), "utf-8");
        page.call(EVENT, "openrouter", "{\"routerurl\":\"" + other + "\",\"data\":{\"goodsId\":\"7\"}}");
        Intent next = shadowOf(page.activity).getNextStartedActivity();
        // The started intent is resolved through the package manager, so the check names the
        // activity that would handle it; the route's data object travels as a JSON string extra.
        assertEquals(WeexBlockModelPage.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals("7", JSON.parseObject(next.getStringExtra("data")).getString("goodsId"));

        page.call(EVENT, "gotoWeexPage", bundle("home.js"));
        // Opening and rendering the started intent shows gotoWeexPage built a route the Weex
        // screen can load.
        assertTrue(open(shadowOf(page.activity).getNextStartedActivity()).shown());

        page.call(EVENT, "openRouterforResult", other);
        // The route is started for a result under request code 119.
        assertEquals(119, shadowOf(page.activity).getNextStartedActivityForResult().requestCode);

        Answers address = new Answers();
        // For the address route the data's bsType is copied into the route query as "1" and the
        // pick is started for a result under request code 54.
        page.call(EVENT, "openrouter", "{\"routerurl\":\"yplpjingpin://selectdeliveryarea?isDefault=0\",\"data\":{\"bsType\":1}}", address);
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(54, pick.requestCode);
        assertEquals("1", pick.intent.getData().getQueryParameter("bsType"));
        MyAddressEntity chosen = new MyAddressEntity("370600", "烟台市", "370686", "栖霞市", true, "370000", "山东省",
                "庄园路1号", "80009", "13800000002", "王五", "山东省烟台市栖霞市庄园路1号");
        // The entity is passed with 80009 as its address id; after the result is delivered, the
        // callback's JSON object carries that value as receiveAddressId.
        shadowOf(page.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("address", chosen));
        assertEquals("80009", ((JSONObject) address.last()).getString("receiveAddressId"));
    }

    @Test
    public void singleColumnPickerAnswersTheChosenRow() throws Exception {
        Page page = open(bundle("home.js"));
        Answers picked = new Answers();
        // firstSelectIndex 1 preselects the second of three rows, so confirming without scrolling
        // must answer index 1.
        page.call(EVENT, "showSingleComponentsPicker", "{\"firstSelectIndex\":1,\"title\":\"配送时间\",\"data\":["
                + "{\"title\":\"上午\",\"value\":\"am\"},{\"title\":\"下午\",\"value\":\"pm\"},{\"title\":\"晚上\",\"value\":\"night\"}]}", picked);
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("配送时间", ((TextView) sheet.findViewById(R.id.bottomsheet_title)).getText().toString());
        // The sheet is measured at a 1080 pixel width and at most 1920 high, then laid out, before
        // OK is clicked, so its views have real sizes when the click reads the selection.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        sheet.findViewById(R.id.bottomsheet_ok).performClick();
        assertEquals(1, ((JSONObject) picked.last()).getIntValue("firstSelectIndex"));
    }

    @Test
    public void pickedImageIsUploadedAndItsUrlAnswered() throws Exception {
        login("13800000001", "123456");
        Page page = open(bundle("home.js"));
        Answers uploaded = new Answers();
        page.call(EVENT, "imageupload", "{\"maxselect\":3,\"croptype\":0,\"allowvideo\":false,\"allowimage\":true}", uploaded);
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // A short file named with .jpg is written to the cache and returned as the picked photo's
        // file URI.
        File photo = new File(app.getCacheDir(), "cherry.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        shadowOf(page.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The upload runs as the logged-in user and answers later, so the value is awaited; it is
        // a list holding one result per file, here with code 001 and a url ending in .jpg.
        JSONObject file = (JSONObject) ((List<?>) await(uploaded::last)).get(0);
        assertEquals("001", file.getString("code"));
        assertTrue(file.getJSONObject("data").getString("url").endsWith(".jpg"));
    }

    @Test
    public void pickedImageAndVideoAreAnsweredWithTheirOwnTypes() throws Exception {
        login("13800000001", "123456");
        Page page = open(bundle("home.js"));
        Answers uploaded = new Answers();
        page.call(EVENT, "imageupload", "{\"maxselect\":3,\"croptype\":0,\"allowvideo\":true,\"allowimage\":true}", uploaded);
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();

        // The result intent from pickedImageAndVideo is handed back as the picker's answer.
        shadowOf(page.activity).receiveResult(pick.intent, Activity.RESULT_OK, pickedImageAndVideo());

        List<?> files = (List<?>) await(uploaded::last);
        // With both kinds allowed, each answered file carries its own type: "1" for the first
        // entry and "0" for the second.
        assertEquals("1", ((JSONObject) files.get(0)).getJSONObject("data").getString("type"));
        assertEquals("0", ((JSONObject) files.get(1)).getJSONObject("data").getString("type"));
    }

    @Test
    public void shareMenuAnswersTheTargetAndSharingAnswersHowItWent() throws Exception {
        Page page = open(bundle("home.js"));
        Answers menu = new Answers();
        page.call(EVENT, "showsharemenu", "{\"title\":\"精品专题\",\"content\":\"快来看看\"}", menu);
        // Clicking the moments button answers the menu callback with a JSON string whose shareTo
        // names that target.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.wechat_circle).performClick();
        assertEquals("wechat_moment", JSON.parseObject((String) menu.last()).getString("shareTo"));

        Answers shared = new Answers();
        // A weixintimeline share fails as the web bridge's WeChat share does: a JSON string answer
        // with code 0 and the share module's not-installed message.
        page.call(EVENT, "sharedto", "{\"type\":\"weixintimeline\",\"title\":\"精品专题\",\"content\":\"快来看看\",\"imgurl\":\"\",\"linkurl\":\"" + bundle("home.js") + "\"}", shared);
        JSONObject answer = JSON.parseObject((String) await(shared::last));
        assertEquals(0, answer.getIntValue("code"));
        assertEquals(app.getString(com.syvovo.uauslese.share.R.string.wx_notinstalled), answer.getString("msg"));
    }

    @Test
    public void sharingToQqHandsItThePagesLinkAndPicture() throws Exception {
        // QQ is installed here, so the share goes ahead and an intent is started; it is awaited
        // because it is not started during the call itself.
        installApp("com.tencent.mobileqq");
        Page page = open(bundle("home.js"));
        String link = server().getUrl() + "h5/good/30002.html";
        page.call(EVENT, "sharedto", "{\"type\":\"qq\",\"title\":\"精品专题\",\"content\":\"快来看看\",\"imgurl\":\""
                + server().getUrl() + "static/good/30002.png\",\"linkurl\":\"" + link + "\"}", new Answers());
        Intent sent = await(() -> shadowOf(page.activity).getNextStartedActivity());
        // The text is the content, one space, then the link, for example "快来看看 " followed by the
        // page URL.
        assertEquals("快来看看 " + link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void payResultOfARefusedOrderIsAnswered() throws Exception {
        login("13800000001", "123456");
        Page page = open(bundle("home.js"));
        Answers paid = new Answers();
        // The refused order is answered as on the web bridge: payState -1 and the backend error
        // message.
        page.call(EVENT, "payOrder", "{\"orderId\":\"nosuchorder\",\"payType\":1}", paid);
        JSONObject result = (JSONObject) await(paid::last);
        assertEquals(-1, result.getIntValue("payState"));
        assertEquals("接口报错", result.getString("payMsg"));
    }

    @Test
    public void weChatPayAnswerLeavesAPageThatPaysNothingOpen() throws Exception {
        Page page = open(bundle("home.js"));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // A successful WeChat pay response is delivered while this page, which started no payment,
        // is open; after the looper drains, the page must neither finish nor lose its rendered
        // view.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.activity.isFinishing());
        assertTrue(page.shown());
    }

    @Test
    public void signedRequestReachesTheBackendAsTheUserAndMd5IsAnswered() throws Exception {
        login("13800000001", "123456");
        Page page = open(bundle("home.js"));
        Answers ok = new Answers();
        Answers failed = new Answers();
        // requestData takes a path, a JSON body and success and failure callbacks; success answers
        // the raw response string, whose data here is a list.
        page.call(HTTP, "requestData", "api/imusermsg/getMsgCount", "{}", ok, failed);
        JSONObject answer = JSON.parseObject((String) await(ok::last));
        assertEquals("001", answer.getString("code"));
        assertTrue(answer.get("data") instanceof List);

        // An unknown path answers the failure callback, and its errMsg contains the HTTP status
        // 404.
        page.call(HTTP, "requestData", "api/nosuchapi", "{}", ok, failed);
        assertTrue(JSON.parseObject((String) await(failed::last)).getString("errMsg").contains("404"));

        Answers md5 = new Answers();
        // encrypt answers during the call with the hex MD5 digest of its input, so last() needs no
        // await.
        page.call(HTTP, "encrypt", "123456", md5);
        assertEquals("e10adc3949ba59abbe56e057f20f883e", md5.last());
    }

    @Test
    public void deviceInfoKeyboardAndPhoneCall() throws Exception {
        Page page = open(bundle("home.js"));
        Answers info = new Answers();
        page.call(EVENT, "getdeviceinfo", info);
        JSONObject device = (JSONObject) info.last();
        // getdeviceinfo answers during the call with width equal to the display's pixel width and
        // a positive status bar height.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, device.getIntValue("width"));
        assertTrue(device.getIntValue("statusbarheight") > 0);

        Answers typed = new Answers();
        // maxtextlength 5 cuts the six characters typed to their first five when the send button
        // is clicked.
        page.call(EVENT, "showkeyboard", "{\"placeholder\":\"说点什么\",\"maxtextlength\":5,\"maxvisiblelines\":3}", typed);
        View box = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.layout_input_et)).setText("很新鲜的樱桃");
        box.findViewById(R.id.layout_input_btn).performClick();
        assertEquals("很新鲜的樱", typed.last());

        // callPhone opens the dialer with the given tel: URI through ACTION_DIAL instead of
        // placing the call.
        page.call(EVENT, "callPhone", "tel:4008001234");
        Intent dial = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}

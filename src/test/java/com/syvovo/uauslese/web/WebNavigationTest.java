/*
 * Exercises the page bridge's navigation calls. openrouter starts screens from deep links, and a
 * login opened from the page answers once the user has logged in. closewindow finishes the page,
 * and pagepassvalue hands a value to the page below it. A delivery address picked from the address
 * list is answered to the page. Screens started by the page are read from Robolectric's
 * started-activity queues and built by hand, and their results are handed back with receiveResult.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.LoginActivity;
import com.syvovo.uauslese.base.view.activity.MyAddressActivity;
import com.syvovo.uauslese.base.view.activity.SearchActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The page navigates, closes windows and passes values back. */
public class WebNavigationTest extends WebTestBase {

    @Test
    public void openRouterOpensTheSearchScreen() throws Exception {
        Page page = open(page("bridge.html")).load();
        page.call("openrouter", "{\"routerurl\":\"yplpjingpin://search\"}");
        Intent next = shadowOf(page.activity).getNextStartedActivity();
        // The started intent is resolved through the package manager to find which activity the
        // deep link names.
        assertEquals(SearchActivity.class.getName(),
                app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void pageOpeningLoginHearsWhenTheUserHasLoggedIn() throws Exception {
        Page page = open(page("bridge.html")).load();
        String id = page.call("openrouter", "{\"routerurl\":\"yplpjingpin://login?type=1\"}");
        Intent next = shadowOf(page.activity).getNextStartedActivity();
        // The started login intent is built into a real LoginActivity, so the test can fill in and
        // submit the form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((TextView) login.findViewById(R.id.input_phonenumber)).setText("13800000001");
        ((TextView) login.findViewById(R.id.input_password)).setText("123456");
        // Filling in the form is not enough; the call stays unanswered until the login button is
        // pressed.
        assertNull(page.answer(id));

        login.findViewById(R.id.login_bt).performClick();
        // Once the button is pressed, the call is answered with 1 after the background login
        // returns, so the test waits for it.
        assertEquals("1", await(() -> page.answer(id)));
    }

    @Test
    public void closeWindowOneFinishesThePage() throws Exception {
        Page page = open(page("bridge.html")).load();
        String id = page.call("closewindow", "{\"index\":1}");
        // Closing with index 1 finishes this activity during the call and answers it at once.
        assertTrue(page.activity.isFinishing());
        assertEquals("返回", page.answer(id));
    }

    @Test
    public void valuePassedBackReachesThePreviousPageWhenItShowsAgain() throws Exception {
        Page first = open(page("bridge.html")).load();
        // The first page is paused as if covered by the second, so resuming it later is what
        // delivers the passed value.
        first.controller.pause();
        Page second = open(page("interest.html")).load();
        second.call("pagepassvalue", "{\"interests\":[\"goods\"]}");
        second.call("closewindow", "{\"index\":1}");
        // The second page is torn down before the first resumes, as it would be on going back.
        second.controller.pause().stop().destroy();

        first.controller.resume();
        // The value arrives as a reversepassvalue event whose data field is JSON text holding the
        // interests array.
        JSONObject value = new JSONObject(first.event("reversepassvalue").getString("data"));
        assertEquals("goods", value.getJSONArray("interests").getString(0));
    }

    @Test
    public void pickedDeliveryAddressIsAnsweredToThePage() throws Exception {
        login("13800000002", "abc123");
        Page page = open(page("bridge.html")).load();
        // bsType is given next to the router url. The app starts the address screen for a result
        // and adds bsType to its uri, as the checks below show.
        String id = page.call("openrouter", "{\"routerurl\":\"yplpjingpin://selectdeliveryarea?isDefault=0&isClose=1\",\"bsType\":1}");
        ShadowActivity.IntentForResult pick = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(54, pick.requestCode);
        assertEquals("1", pick.intent.getData().getQueryParameter("bsType"));

        // The address list is built from a copy of the pick intent, so it sees the same uri and
        // extras.
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, new Intent(pick.intent)).setup().get();
        RecyclerView rows = list.findViewById(R.id.myaddress_list);
        await(() -> rows.getAdapter().getItemCount() > 0);
        // Laid out so the address rows exist as children that can be searched and clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // other tests may add addresses for this user: pick the seeded one
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, "建国路88号", View.FIND_VIEWS_WITH_TEXT);
            // Clicking a row sets the list activity's result. Only rows showing the seeded address
            // text are clicked.
            if (!found.isEmpty()) rows.getChildAt(i).performClick();
        }
        // The list's result code and intent are handed back to the page activity as the picker's
        // answer, and this is what answers the page's call.
        shadowOf(page.activity).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // The answer is JSON text carrying the seeded address's id and its address text.
        JSONObject address = new JSONObject((String) page.answer(id));
        assertEquals("80001", address.getString("receiveAddressId"));
        assertEquals("建国路88号", address.getString("receiveAddress"));
    }
}

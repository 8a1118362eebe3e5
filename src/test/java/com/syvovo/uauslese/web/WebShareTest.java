/*
 * Shares a link to WeChat through the bridge's sharedto handler without installing WeChat first.
 */
package com.syvovo.uauslese.web;

import static org.junit.Assert.assertEquals;

import com.syvovo.uauslese.share.R;

import org.json.JSONObject;
import org.junit.Test;

/** The page shares to a platform and hears how it went. */
public class WebShareTest extends WebTestBase {

    @Test
    public void shareToWechatWithoutTheAppAnswersTheFailure() throws Exception {
        Page page = open(page("bridge.html")).load();
        String link = page("bridge.html");
        String id = page.call("sharedto", "{\"type\":\"wechat\",\"title\":\"精品活动\",\"content\":\"快来看看\",\"linkurl\":\"" + link + "\",\"imgurl\":\"\"}");

        JSONObject answer = (JSONObject) await(() -> page.answer(id));
        // The answer under the call's id carries code "0", the share module's not-installed
        // message, and the shared link unchanged as data.
        assertEquals("0", answer.getString("code"));
        assertEquals(app.getString(R.string.wx_notinstalled), answer.getString("msg"));
        assertEquals(link, answer.getString("data"));
    }
}

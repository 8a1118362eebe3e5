package com.syvovo.uauslese.web;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvovo.uauslese.base.R;
import com.syvovo.uauslese.base.view.activity.X5WebViewActivity;
import com.syvovo.uauslese.baselib.jsbridge.BridgeWebView;
import com.syvovo.uauslese.testing.AppTestBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Opens H5 pages of the backend stand-in in the app's web screen. Robolectric's WebView runs no
 * script: a test loads the page, then sends the bridge what the page's script would post and reads
 * what the bridge sends back into the page.
 */
@Config(shadows = RecordingWebView.class)
public abstract class WebTestBase extends AppTestBase {

    static String page(String name) {
        return server().getUrl() + "h5/" + name;
    }

    static Page open(String url) throws Exception {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://webview?url=" + URLEncoder.encode(url, "utf-8"))));
    }

    /** The web screen as the intent of a route opens it. */
    static Page open(Intent route) throws Exception {
        String url = URLDecoder.decode(route.getData().getQueryParameter("url"), "utf-8");
        return new Page(Robolectric.buildActivity(X5WebViewActivity.class, route).setup(), url);
    }

    /** The WebView's request for the page itself. */
    static class MainFrameRequest implements WebResourceRequest {
        private final String url;

        MainFrameRequest(String url) {
            this.url = url;
        }

        @Override public Uri getUrl() { return Uri.parse(url); }
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }

    /** One web screen and its page. */
    static class Page {
        final ActivityController<X5WebViewActivity> controller;
        final X5WebViewActivity activity;
        final String url;
        BridgeWebView bridge;
        android.webkit.WebView view;
        String html;
        private int ids;

        Page(ActivityController<X5WebViewActivity> controller, String url) {
            this.controller = controller;
            this.activity = controller.get();
            this.url = url;
            FrameLayout frame = activity.findViewById(R.id.webView_frameLayout);
            if (frame != null && frame.getChildCount() > 0) {
                bridge = (BridgeWebView) frame.getChildAt(0);
                view = (android.webkit.WebView) bridge.getView();
            }
        }

        /** The page comes from the stand-in and has loaded: the WebView tells its clients so. */
        Page load() throws Exception {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            int status = http.getResponseCode();
            try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
                html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            WebViewClient client = shadowOf(view).getWebViewClient();
            client.onPageStarted(view, url, null);
            if (status >= 400) {
                client.onReceivedHttpError(view, new MainFrameRequest(url),
                        new WebResourceResponse("text/plain", "utf-8", status, "Error", null, null));
            }
            client.onPageFinished(view, url);
            return this;
        }

        String title() {
            return html.replaceAll("(?s).*<title>(.*?)</title>.*", "$1");
        }

        String headerTitle() {
            return ((TextView) activity.findViewById(R.id.header_title_tv)).getText().toString();
        }

        /** What the page's script posts for JsBridge.callHandler(name, data, callback); its id. */
        String call(String handler, String data) {
            String id = "cb_" + (++ids);
            bridge.handleMessage("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"" + id + "\"}");
            return id;
        }

        /** The messages the bridge sent into the page, oldest first. */
        List<JSONObject> sent() throws Exception {
            List<JSONObject> messages = new ArrayList<>();
            for (String script : ((RecordingWebView) Shadow.extract(view)).scripts) {
                if (!script.startsWith("JsBridge._handleMessageFromNative(")) continue;
                String quoted = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
                messages.add(new JSONObject(new JSONArray("[" + quoted + "]").getString(0)));
            }
            return messages;
        }

        /** The answer to the page's call with this id, or null while there is none. */
        Object answer(String id) throws Exception {
            for (JSONObject m : sent()) {
                if (id.equals(m.optString("responseId"))) return m.get("responseData");
            }
            return null;
        }

        /** The last event of this name the app sent into the page, or null. */
        JSONObject event(String name) throws Exception {
            JSONObject found = null;
            for (JSONObject m : sent()) {
                if (name.equals(m.optString("handlerName"))) found = m;
            }
            return found;
        }
    }
}

package com.syvovo.uauslese.weex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.syvovo.uauslese.testing.AppTestBase;
import com.syvovo.weexapp.activity.WeexBlockModelPage;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.yiguo.ygweexlib.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Weex pages whose bundles the backend stand-in serves, opened in the app. The engine stand-in runs
 * no script: a test opens a bundle, then calls the registered modules by name as its script would.
 */
public abstract class WeexTestBase extends AppTestBase {
    static final String EVENT = "yiguoevent";
    static final String HTTP = "utihttp";

    static String bundle(String name) {
        return server().getUrl() + "weex/" + name;
    }

    /** The page as the route yplpjingpin://weex?url=<bundle url> opens it, once it has rendered or failed. */
    static Page open(String bundleUrl) throws Exception {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("yplpjingpin://weex?url=" + URLEncoder.encode(bundleUrl, "utf-8")));
        return open(route);
    }

    static Page open(Intent intent) throws Exception {
        Page page = new Page(Robolectric.buildActivity(WeexBlockModelPage.class, intent).setup());
        await(() -> page.view(R.id.loadingdialog).getVisibility() == View.GONE);
        return page;
    }

    /** One Weex page. */
    static class Page {
        final ActivityController<WeexBlockModelPage> controller;
        final WeexBlockModelPage activity;
        final WXSDKInstance instance;

        Page(ActivityController<WeexBlockModelPage> controller) throws Exception {
            this.controller = controller;
            this.activity = controller.get();
            Field field = WeexBlockModelPage.class.getDeclaredField("mWXSDKInstance");
            field.setAccessible(true);
            this.instance = (WXSDKInstance) field.get(activity);
        }

        <T extends View> T view(int id) {
            return activity.findViewById(id);
        }

        /** The bundle's view is in the page. */
        boolean shown() {
            return ((ViewGroup) view(R.id.container)).getChildCount() > 0;
        }

        /** What the page's script does with weex.requireModule(module)[method](args...). */
        Object call(String module, String method, Object... args) {
            return WXSDKEngine.callModuleMethod(instance, module, method, args);
        }
    }

    /** A script function handed to a module: what it was called with, oldest first. */
    static class Answers implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        /** The latest answer, or null while there is none. */
        Object last() {
            return values.isEmpty() ? null : values.get(values.size() - 1);
        }
    }
}

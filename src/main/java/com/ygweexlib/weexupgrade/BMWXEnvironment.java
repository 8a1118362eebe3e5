package com.ygweexlib.weexupgrade;

import android.content.Context;

import com.syvovo.uauslese.baselib.RouterConfig;

/** Where the Weex pages come from, and the pages of it kept in the local cache (CacheLoad). */
public class BMWXEnvironment {

    public static String getJsServer(Context context) {
        return RouterConfig.Companion.getUrl("default");
    }

    /** pagePath: the page's path on the js server, with or without its query. */
    public static boolean hasPageByUrl(Context context, String pagePath) {
        return CacheLoad.queryPageByName(context, pageName(pagePath));
    }

    public static String loadPageJs(Context context, String pagePath) {
        return CacheLoad.loadPageJsByName(context, pageName(pagePath));
    }

    private static String pageName(String pagePath) {
        int q = pagePath.indexOf('?');
        String path = q < 0 ? pagePath : pagePath.substring(0, q);
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.endsWith(".js") ? name.substring(0, name.length() - 3) : name;
    }
}

/*
 * Renders a Weex page by downloading its bundle through CacheLoad.fetchPage rather than the
 * engine's own URL loading, then passing the text to render. cacheLoadFlg decides whether the
 * download is written to the page cache; it must be set before renderByUrl, because its value is
 * passed when the fetch starts. A failed download ends as a render error.
 */
package com.ygweexlib.weexupgrade;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.ygweexlib.weexupgrade.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/** A Weex page whose bundle is fetched through the page cache: kept there unless told not to. */
public class YGWXSDKInstance extends WXSDKInstance {
    private boolean cacheLoadFlg = true;

    public YGWXSDKInstance(Context context) {
        super(context);
    }

    public void setCacheLoadFlg(boolean cacheLoadFlg) {
        this.cacheLoadFlg = cacheLoadFlg;
    }

    @Override
    public void renderByUrl(final String pageName, String url, final Map<String, Object> options,
                            final String jsonInitData, final WXRenderStrategy flag) {
        CacheLoad.fetchPage(getContext(), pageName, url, cacheLoadFlg, new StringCallback() {
            @Override
            public void onResponse(String js, int id) {
                // OkHttpUtils posts its callbacks to the main looper, so render runs on the main
                // thread.
                render(pageName, js, options, jsonInitData, flag);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onRenderError(ERR_BUNDLE_DOWNLOAD, e.getMessage());
            }
        });
    }
}

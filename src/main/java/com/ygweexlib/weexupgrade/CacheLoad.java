package com.ygweexlib.weexupgrade;

import android.content.Context;
import android.text.TextUtils;

import com.ygweexlib.weexupgrade.okhttp.OkHttpUtils;
import com.ygweexlib.weexupgrade.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/** The local cache of Weex page bundles, one file per page name, filled from the pages' server. */
public class CacheLoad {

    private static File pageFile(Context context, String pageName) {
        return new File(new File(context.getFilesDir(), "weexpages"), pageName + ".js");
    }

    public static boolean queryPageByName(Context context, String pageName) {
        return !TextUtils.isEmpty(pageName) && pageFile(context, pageName).isFile();
    }

    /** The cached bundle of the page, or null when there is none. */
    public static String loadPageJsByName(Context context, String pageName) {
        try (BufferedSource in = Okio.buffer(Okio.source(pageFile(context, pageName)))) {
            return in.readUtf8();
        } catch (IOException e) {
            return null;
        }
    }

    /** Downloads the page's bundle, keeps it in the cache when keep is set, and hands it on. */
    public static void fetchPage(final Context context, final String pageName, String url, final boolean keep,
                                 final StringCallback callback) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String js, int id) {
                if (keep && !TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(js)) {
                    File file = pageFile(context, pageName);
                    file.getParentFile().mkdirs();
                    try (BufferedSink out = Okio.buffer(Okio.sink(file))) {
                        out.writeUtf8(js);
                    } catch (IOException e) {
                        file.delete();
                    }
                }
                callback.onResponse(js, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, id);
            }
        });
    }
}

// Stand-in for the Weex SDK's WXSDKInstance. No script engine runs: render() hands the listener an
// empty view and reports success on the main thread (onException for an empty bundle), renderByUrl
// first downloads the bundle with OkHttp. Lifecycle calls are accepted; after onActivityDestroy
// nothing more is reported. Each instance keeps its own module objects (see WXSDKEngine) and the
// options of its last render (what the page's script reads as weex.config).
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WXSDKInstance {
    public static final String ERR_EMPTY_BUNDLE = "wx_empty_bundle";
    public static final String ERR_BUNDLE_DOWNLOAD = "wx_bundle_download_failed";

    private static OkHttpClient http;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> modules = new HashMap<>();
    private IWXRenderListener renderListener;
    private Map<String, Object> renderOptions;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getRenderOptions() {
        return renderOptions;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    /**
     * pageName, jsonInitData and flag are ignored in this stub, while the Weex SDK hands them to
     * its JS framework when it creates the page, so no init data reaches a page here.
     */
    public void render(String pageName, final String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        renderOptions = options;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IWXRenderListener listener = renderListener;
                if (destroyed || listener == null) return;
                if (TextUtils.isEmpty(template)) {
                    listener.onException(WXSDKInstance.this, ERR_EMPTY_BUNDLE, "the page's bundle is empty");
                    return;
                }
                View view = new FrameLayout(context);
                listener.onViewCreated(WXSDKInstance.this, view);
                // The new view has not been laid out, so the size reported is 0 by 0 in this stub,
                // where the Weex SDK reports the size of the rendered page.
                listener.onRenderSuccess(WXSDKInstance.this, view.getWidth(), view.getHeight());
            }
        });
    }

    public void renderByUrl(final String pageName, final String url, final Map<String, Object> options,
                            final String jsonInitData, final WXRenderStrategy flag) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            onRenderError(ERR_BUNDLE_DOWNLOAD, "not an http(s) url: " + url);
            return;
        }
        client().newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRenderError(ERR_BUNDLE_DOWNLOAD, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        onRenderError(ERR_BUNDLE_DOWNLOAD, "HTTP " + response.code() + " for " + url);
                        return;
                    }
                    render(pageName, response.body().string(), options, jsonInitData, flag);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Tells the page's listener that rendering failed. */
    public void onRenderError(final String errCode, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && renderListener != null) renderListener.onException(WXSDKInstance.this, errCode, msg);
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (http == null) http = new OkHttpClient();
        return http;
    }

    /** The module object this page uses for a registered module name, made on first use. */
    synchronized WXModule getModule(String moduleName) {
        WXModule module = modules.get(moduleName);
        if (module == null) {
            Class<? extends WXModule> moduleClass = WXSDKEngine.getModuleClass(moduleName);
            if (moduleClass == null) {
                throw new IllegalArgumentException("no module registered as " + moduleName);
            }
            try {
                module = moduleClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create module " + moduleName, e);
            }
            module.mWXSDKInstance = this;
            modules.put(moduleName, module);
        }
        return module;
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public synchronized void onActivityDestroy() {
        destroyed = true;
        renderListener = null;
        modules.clear();
    }
}

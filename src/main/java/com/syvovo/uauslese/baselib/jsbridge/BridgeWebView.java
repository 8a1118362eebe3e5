/*
 * Carries messages between page JavaScript and native handlers on the X5 WebView. Page messages
 * arrive on a JavaScript binding thread and are moved to the main thread. handleMessage then sends
 * each one either to a waiting native callback, by responseId, or to a handler by name, and wraps
 * the handler's answer as a response. Every outgoing message goes through queueMessage, which
 * holds it in startupMessages until the first onPageFinished injects BRIDGE_JS and flushes the
 * queue. From then on startupMessages is null and messages are sent straight away.
 */
package com.syvovo.uauslese.baselib.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's JS bridge on Tencent X5's WebView.
 * <p>
 * Page to app: the page posts a JSON message to the interface {@link #JS_INTERFACE}
 * ({@code postMessage}): {@code {"handlerName":..,"data":{..},"callbackId":..}} calls the handler
 * registered under that name (else the default handler), and what the handler answers goes back
 * to the page as {@code {"responseId":callbackId,"responseData":..}};
 * {@code {"responseId":..,"responseData":..}} answers a call of {@link #callHandler}.
 * <p>
 * App to page: {@link #callHandler} sends {@code {"handlerName":..,"data":..,"callbackId":..}} to
 * the page's {@code JsBridge._handleMessageFromNative}; until the first page has loaded such
 * messages wait and are sent after it.
 * <p>
 * The page side ({@code window.JsBridge} with {@code registerHandler} and {@code callHandler}) is
 * put into each page when it has loaded.
 */
public class BridgeWebView extends WebView {
    /**
     * This name is what the page sees on window, and BRIDGE_JS's post uses the same name, so the
     * two must change together.
     */
    public static final String JS_INTERFACE = "JsBridgeNative";

    /**
     * The window.JsBridge guard makes repeated injection into one document do nothing. A new
     * document starts with empty handler and callback tables. A page callHandler without a
     * callback sends no callbackId, so native sends no reply. The JsBridgeReady event tells page
     * scripts that the bridge now exists.
     */
    static final String BRIDGE_JS = "(function(){if(window.JsBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "function post(m){window." + JS_INTERFACE + ".postMessage(JSON.stringify(m));}"
            + "window.JsBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data||{}};"
            + "if(cb){m.callbackId='cb_'+(++uid)+'_'+Date.now();callbacks[m.callbackId]=cb;}post(m);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var h=handlers[m.handlerName];if(!h)return;"
            + "h(m.data,function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:d});});}};"
            + "var e=document.createEvent('Events');e.initEvent('JsBridgeReady',false,false);document.dispatchEvent(e);"
            + "})();";

    public interface OnWebViewScrollChanged {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * shouldOverrideUrlLoading returning true stops the load; returning false leaves the decision
     * to the default client.
     */
    public interface OnWebViewClientListener {
        boolean shouldOverrideUrlLoading(WebView webView, String url);

        void onPageFinished(WebView webView, String url);

        void onPageStarted(WebView webView, String url, Bitmap bitmap);

        void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error);

        void onReceiveHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse);
    }

    /**
     * start is called with the URL when a page begins loading. end is called after the page has
     * finished, the bridge has been injected and the queue has been flushed.
     */
    public interface IPageState {
        void start(String url);

        void end();
    }

    /**
     * Registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Callbacks of native calls waiting for the page's answer. Each is removed when answered; one
     * that is never answered stays here.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Used so that handleMessage and the handlers it calls run on the main thread instead of the
     * binding thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Gets calls whose name has no registered handler. Set to null, such calls are dropped without
     * an answer.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Non-null until the first page finishes; meanwhile outgoing messages wait here in send order.
     */
    private List<String> startupMessages = new ArrayList<>();
    /**
     * Together with the timestamp, this counter keeps callback ids unique within this view.
     */
    private long uniqueId = 0;
    private OnWebViewScrollChanged scrollChangedListener;
    private OnWebViewClientListener clientListener;
    private IPageState pageState;

    public BridgeWebView(Context context) {
        super(context);
        // Both BRIDGE_JS and the interface need JavaScript on. Setting a different WebViewClient
        // later would stop injection and the queue flush.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient());
    }

    public BridgeHandler getDefaultHandler() {
        return defaultHandler;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, and any handler already under that name is kept.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        messageHandlers.remove(handlerName);
    }

    /** Calls the handler the page registered under the name; its answer comes to the callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            // data is sent as a JSON string, not an object. With null data the key is left out,
            // and the page side uses {} instead.
            if (data != null) {
                message.put("data", data);
            }
            if (callBack != null) {
                // The third such call gives an id of native_cb_3_ followed by the current
                // milliseconds.
                String callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        queueMessage(message.toString());
    }

    public void setOnWebViewScrollChangedListener(OnWebViewScrollChanged listener) {
        scrollChangedListener = listener;
    }

    public void setOnWebViewClientListener(OnWebViewClientListener listener) {
        clientListener = listener;
    }

    public void setPageState(IPageState pageState) {
        this.pageState = pageState;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Takes one message the page posted (the entry point of {@link #JS_INTERFACE}), on the main
     * thread.
     */
    public void handleMessage(String json) {
        JSONObject message;
        try {
            // Malformed JSON is dropped without reply.
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        // A message carrying a responseId is an answer to a native call and is never dispatched as
        // a call.
        String responseId = message.optString("responseId");
        if (!responseId.isEmpty()) {
            // Removed so each answer fires at most once; an unknown or repeated id is ignored.
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.opt("responseData"));
            }
            return;
        }
        // Captured for the reply. A call sent without a callbackId gets no reply, because
        // onCallBack returns early.
        final String callbackId = message.optString("callbackId");
        CallBackFunction function = new CallBackFunction() {
            @Override
            public void onCallBack(Object data) {
                if (callbackId.isEmpty()) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    // wrap turns collections, arrays and maps into JSON, e.g. a List becomes a
                    // JSONArray, and null becomes JSONObject.NULL.
                    response.put("responseData", JSONObject.wrap(data));
                } catch (JSONException e) {
                    return;
                }
                // A reply is queued like any other message, so it is held too while
                // startupMessages exists.
                queueMessage(response.toString());
            }
        };
        BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler == null) {
            // Unknown names fall back to the default handler, which is DefaultHandler unless it
            // has been replaced.
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(dataOf(message), function);
        }
    }

    /** The data of a message as a JSON object: sent as an object, or as a string holding one. */
    private static JSONObject dataOf(JSONObject message) {
        // An object such as {"a":1} is used as it is, and the string "{\"a\":1}" is parsed into
        // one. A number, an array, an unparsable string or missing data yields {}.
        Object data = message.opt("data");
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        if (data instanceof String) {
            try {
                return new JSONObject((String) data);
            } catch (JSONException e) {
                // not an object: the handler gets empty data
            }
        }
        return new JSONObject();
    }

    private void queueMessage(String json) {
        // Before the first page finishes, messages wait in order; after that, they are sent at
        // once.
        if (startupMessages != null) {
            startupMessages.add(json);
        } else {
            dispatchMessage(json);
        }
    }

    private void dispatchMessage(String json) {
        // quote turns the JSON into a JavaScript string literal, which the page side then reads
        // with JSON.parse.
        evaluateJavascript("JsBridge._handleMessageFromNative(" + JSONObject.quote(json) + ");", null);
    }

    private class JsInterface {
        @JavascriptInterface
        public void postMessage(final String json) {
            // postMessage runs on a JavaScript binding thread; posting moves handleMessage to the
            // main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(json);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The listener can claim a URL first; otherwise the base client decides.
            if (clientListener != null && clientListener.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pageState != null) {
                pageState.start(url);
            }
            if (clientListener != null) {
                clientListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Injected on every finished page, because each new document starts without the
            // previous window.JsBridge.
            evaluateJavascript(BRIDGE_JS, null);
            if (startupMessages != null) {
                // Set to null before the flush, so later messages are sent directly. Only the
                // first finished page flushes the queue.
                List<String> messages = startupMessages;
                startupMessages = null;
                for (String json : messages) {
                    dispatchMessage(json);
                }
            }
            if (clientListener != null) {
                clientListener.onPageFinished(view, url);
            }
            // end runs after the bridge is in place and the listener has seen the finish.
            if (pageState != null) {
                pageState.end();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (clientListener != null) {
                clientListener.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (clientListener != null) {
                // The listener's method name differs from the client callback's name:
                // onReceiveHttpError.
                clientListener.onReceiveHttpError(view, request, errorResponse);
            }
        }
    }
}

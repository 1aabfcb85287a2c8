// Stand-in for JsBridge's BridgeWebView: a WebView that keeps named handlers. The page sends a message
// {"handlerName", "data", "callbackId"} (or {"responseId", "responseData"} answering a call from here), either
// through handleMessage(json) or by loading SCHEME + url-encoded json (see BridgeWebViewClient); handleMessage calls the
// handler registered under that name (else the default handler) with the data and a function whose answer
// goes back to the page. Calls and answers to the page are loaded as
// "javascript:WebViewJavascriptBridge._handleMessageFromNative(<json>);".
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    public static final String SCHEME = "yy://message/";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private int lastCallbackId;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Registers a handler the page can call by name. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Calls the page's handler with data; its answer goes to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        if (callback != null) {
            String callbackId = "java_cb_" + (++lastCallbackId);
            callbacks.put(callbackId, callback);
            message.addProperty("callbackId", callbackId);
        }
        sendToPage(message);
    }

    /** The bridge's entry for a message the page sends. */
    public void handleMessage(String json) {
        JsonObject message = new JsonParser().parse(json).getAsJsonObject();
        if (message.has("responseId")) {
            callbacks.remove(message.get("responseId").getAsString()).onCallBack(text(message.get("responseData")));
            return;
        }
        String callbackId = text(message.get("callbackId"));
        CallBackFunction function = data -> {
            if (callbackId != null) {
                JsonObject response = new JsonObject();
                response.addProperty("responseId", callbackId);
                response.addProperty("responseData", data);
                sendToPage(response);
            }
        };
        BridgeHandler handler = handlers.get(text(message.get("handlerName")));
        (handler != null ? handler : defaultHandler).handler(text(message.get("data")), function);
    }

    /** A string value as it is, any other JSON value as its JSON text. */
    private static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private void sendToPage(JsonObject message) {
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }
}

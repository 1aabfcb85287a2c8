// Stand-in for JsBridge's WebViewClient (com.github.lzyzsd.jsbridge.BridgeWebViewClient): a url the page loads under
// BridgeWebView.SCHEME carries a bridge message (url-encoded JSON), which goes to the bridge's dispatch.
package com.github.lzyzsd.jsbridge;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.SCHEME)) {
            webView.handleMessage(Uri.decode(url.substring(BridgeWebView.SCHEME.length())));
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}

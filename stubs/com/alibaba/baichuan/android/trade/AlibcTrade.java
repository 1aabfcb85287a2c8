// Stand-in for the Alibaba trade SDK's page opener (com.alibaba.baichuan.android.trade.AlibcTrade): showing a
// page loads its URL into the given WebView with the given clients; no trade happens, so the callback is not called.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;

public class AlibcTrade {
    public static void show(Activity activity, WebView webView, WebViewClient client, WebChromeClient chromeClient,
                            AlibcBasePage page, AlibcTradeCallback callback) {
        if (client != null) webView.setWebViewClient(client);
        if (chromeClient != null) webView.setWebChromeClient(chromeClient);
        webView.loadUrl(page.getUrl());
    }
}

package cn.com.iv.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewConfigurer {

    /**
     * Settings a shop page needs: JavaScript, DOM storage, images, and fitting the page width.
     */
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}

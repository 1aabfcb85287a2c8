/*
 * Generated view binding: the constructor looks up the WebView under R.id.webview and writes it
 * into the activity's field, and unbind clears that field and the target reference.
 */
package cn.com.iv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

/**
 * Binds the WebView the trade pages load into.
 */
public class AliSdkWebViewProxyActivity_ViewBinding implements Unbinder {
  private AliSdkWebViewProxyActivity target;

  @UiThread
  public AliSdkWebViewProxyActivity_ViewBinding(AliSdkWebViewProxyActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliSdkWebViewProxyActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

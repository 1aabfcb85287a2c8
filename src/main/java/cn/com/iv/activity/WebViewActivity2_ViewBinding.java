/*
 * Binds the R.id.webview view from the given source to WebViewActivity2.mWebView, failing if the
 * view is missing or of another type. unbind clears that field, and the base class handles the
 * toolbar bindings.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import cn.com.iv.R;

public class WebViewActivity2_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private WebViewActivity2 target;

  @UiThread
  public WebViewActivity2_ViewBinding(WebViewActivity2 target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}

/*
 * At construction, finds R.id.state_view and R.id.webview in the source view and assigns them to
 * WebViewActivity's mStateView and mWebView, failing if either is missing or of the wrong type.
 * unbind nulls both fields and then lets the base class clear its own bindings.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.iv.R;
import cn.com.iv.view.StateView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebViewActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mWebView = null;

    super.unbind();
  }
}

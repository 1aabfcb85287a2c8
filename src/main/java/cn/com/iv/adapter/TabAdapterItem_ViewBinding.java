/*
 * Connects TabAdapterItem.tvName to the tv_name view, and releases it on unbind.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class TabAdapterItem_ViewBinding implements Unbinder {
  private TabAdapterItem target;

  @UiThread
  public TabAdapterItem_ViewBinding(TabAdapterItem target, View source) {
    this.target = target;

    // This lookup is required, so the row must contain a TextView with the id tv_name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAdapterItem target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}

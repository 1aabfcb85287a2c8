/*
 * Assigns the name TextView of a HotKeyAdapterItem row by id and sets it back to null on unbind.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class HotKeyAdapterItem_ViewBinding implements Unbinder {
  private HotKeyAdapterItem target;

  @UiThread
  public HotKeyAdapterItem_ViewBinding(HotKeyAdapterItem target, View source) {
    this.target = target;

    // Throws when R.id.tv_name is absent from source or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotKeyAdapterItem target = this.target;
    // Unbinding twice throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}

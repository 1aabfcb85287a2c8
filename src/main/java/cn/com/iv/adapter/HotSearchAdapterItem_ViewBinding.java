/*
 * Looks up the icon, title and subtitle views of a HotSearchAdapterItem row by id and assigns them
 * to its fields. unbind clears them and works only once.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class HotSearchAdapterItem_ViewBinding implements Unbinder {
  private HotSearchAdapterItem target;

  @UiThread
  public HotSearchAdapterItem_ViewBinding(HotSearchAdapterItem target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from source or has the wrong type, and
    // the error names the quoted field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchAdapterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}

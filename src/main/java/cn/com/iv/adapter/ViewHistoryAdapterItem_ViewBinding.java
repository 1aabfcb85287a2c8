/*
 * Looks up the image, title and price views of a view-history row by id and assigns them to the
 * target's fields. On unbind it drops the target and then nulls those fields.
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

public class ViewHistoryAdapterItem_ViewBinding implements Unbinder {
  private ViewHistoryAdapterItem target;

  @UiThread
  public ViewHistoryAdapterItem_ViewBinding(ViewHistoryAdapterItem target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id or a mismatched class stops holder creation
    // with an error naming the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHistoryAdapterItem target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}

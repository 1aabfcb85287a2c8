/*
 * Assigns SaleAdapterItem's three view fields from an inflated item_sale row by id. unbind undoes
 * this by clearing the target and nulling the fields.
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

public class SaleAdapterItem_ViewBinding implements Unbinder {
  private SaleAdapterItem target;

  @UiThread
  public SaleAdapterItem_ViewBinding(SaleAdapterItem target, View source) {
    this.target = target;

    // All three lookups are required, so a row that lacks any of these ids, or holds the wrong
    // view type, fails when the holder is created.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleAdapterItem target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}

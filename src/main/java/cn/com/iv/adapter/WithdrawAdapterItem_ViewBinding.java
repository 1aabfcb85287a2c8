/*
 * Assigns WithdrawAdapterItem's two text views from a row, and clears them on unbind. The row's
 * root view is stored by WithdrawAdapterItem itself, not here.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class WithdrawAdapterItem_ViewBinding implements Unbinder {
  private WithdrawAdapterItem target;

  @UiThread
  public WithdrawAdapterItem_ViewBinding(WithdrawAdapterItem target, View source) {
    this.target = target;

    target.tvGoldValue = Utils.findRequiredViewAsType(source, R.id.tv_gold_value, "field 'tvGoldValue'", TextView.class);
    // Both lookups are required, so a row lacking either id fails when ButterKnife.bind runs.
    target.tvGoldFlag = Utils.findRequiredViewAsType(source, R.id.tv_gold_flag, "field 'tvGoldFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAdapterItem target = this.target;
    // A double unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoldValue = null;
    target.tvGoldFlag = null;
  }
}

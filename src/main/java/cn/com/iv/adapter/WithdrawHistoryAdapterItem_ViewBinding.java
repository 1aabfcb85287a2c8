/*
 * Connects the time, source, amount and status text views of a withdraw-history row to
 * WithdrawHistoryAdapterItem. unbind clears its own target reference and then nulls all four
 * fields.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class WithdrawHistoryAdapterItem_ViewBinding implements Unbinder {
  private WithdrawHistoryAdapterItem target;

  @UiThread
  public WithdrawHistoryAdapterItem_ViewBinding(WithdrawHistoryAdapterItem target, View source) {
    this.target = target;

    // All four lookups are required. Each error message carries the field name, such as "field
    // 'tvCold'" for tv_cold.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvCold = Utils.findRequiredViewAsType(source, R.id.tv_cold, "field 'tvCold'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHistoryAdapterItem target = this.target;
    // A cleared target means the bindings are already gone, so a second pass throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvFrom = null;
    target.tvCold = null;
    target.tvStatus = null;
  }
}

/*
 * Binds the radio group field of a CouponListFragment.ConditionViewHolder from the condition
 * header view when the holder calls ButterKnife.bind, and clears it again on unbind.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class CouponListFragment$ConditionViewHolder_ViewBinding implements Unbinder {
  private CouponListFragment.ConditionViewHolder target;

  @UiThread
  public CouponListFragment$ConditionViewHolder_ViewBinding(CouponListFragment.ConditionViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so if R.id.rg is missing or is not a RadioGroup, binding fails with
    // an error naming the field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment.ConditionViewHolder target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
  }
}

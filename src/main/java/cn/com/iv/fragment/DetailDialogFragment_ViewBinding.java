/*
 * Fills the six view fields of a DetailDialogFragment from its inflated dialog layout, and clears
 * them on unbind. ButterKnife.bind in the fragment's onCreateView returns this object, which the
 * fragment keeps as its unbinder.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class DetailDialogFragment_ViewBinding implements Unbinder {
  private DetailDialogFragment target;

  @UiThread
  public DetailDialogFragment_ViewBinding(DetailDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here, with the quoted
    // field name in the error, before bindViews runs.
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogoImageView'", ImageView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTextView'", TextView.class);
    target.mCouponTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mCouponTextView'", TextView.class);
    target.mCouponPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mCouponPriceTextView'", TextView.class);
    target.mRewardTextView = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mRewardTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.spinning_wheel_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw, rather than clearing the fields twice.
    this.target = null;

    // From here on, the fragment's view fields stay null until the next onCreateView binds them
    // again.
    target.mLogoImageView = null;
    target.mPriceTextView = null;
    target.mCouponTextView = null;
    target.mCouponPriceTextView = null;
    target.mRewardTextView = null;
    target.mImageView = null;
  }
}

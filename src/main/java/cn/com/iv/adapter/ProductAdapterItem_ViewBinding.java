/*
 * Connects ProductAdapterItem's view fields to the views of an inflated row, and detaches them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * target field. unbind clears the target reference first and then nulls every field, so a second
 * unbind fails.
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

public class ProductAdapterItem_ViewBinding implements Unbinder {
  private ProductAdapterItem target;

  @UiThread
  public ProductAdapterItem_ViewBinding(ProductAdapterItem target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is missing or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This lookup is optional: tvPrice becomes null when the row has no tv_price, which matches
    // the null check in bind.
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPromotionPrice = Utils.findRequiredViewAsType(source, R.id.tv_promotion_price, "field 'tvPromotionPrice'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.mCouponTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mCouponTextView'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mRewardTextView = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mRewardTextView'", TextView.class);
    target.mPlayImageView = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapterItem target = this.target;
    // A null target means unbind has already run, so throwing here makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPromotionPrice = null;
    target.tvSaleCount = null;
    target.mCouponTextView = null;
    target.iv = null;
    target.mRewardTextView = null;
    target.mPlayImageView = null;
  }
}

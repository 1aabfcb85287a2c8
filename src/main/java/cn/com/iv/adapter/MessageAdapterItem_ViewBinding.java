/*
 * Assigns the seven optional views of a MessageAdapterItem row by id and clears them on unbind.
 * Optional lookups let one binding serve both item_message and item_notice, whatever subset of ids
 * each one holds.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageAdapterItem_ViewBinding implements Unbinder {
  private MessageAdapterItem target;

  @UiThread
  public MessageAdapterItem_ViewBinding(MessageAdapterItem target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent rather than throwing, but it still
    // throws if the view it finds has another type.
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAvatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMessage = Utils.findOptionalViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findOptionalViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPromotionPrice = Utils.findOptionalViewAsType(source, R.id.tv_promotion_price, "field 'tvPromotionPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    // Every field is reset, including those already null because the layout lacked their id.
    target.tvTime = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.ivMessage = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvPromotionPrice = null;
  }
}

/*
 * Connects WithdrawSelectorAdapterItem's icon, name and description fields to a row's iv, tv_title
 * and tv_description views, and disconnects them on unbind.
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

public class WithdrawSelectorAdapterItem_ViewBinding implements Unbinder {
  private WithdrawSelectorAdapterItem target;

  @UiThread
  public WithdrawSelectorAdapterItem_ViewBinding(WithdrawSelectorAdapterItem target, View source) {
    this.target = target;

    // The field names differ from the ids, for example mIconImageView is found at iv and
    // mNameTextView at tv_title. The lookup uses the id, and the string only labels error
    // messages.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIconImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNameTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSelectorAdapterItem target = this.target;
    // Throws on a repeated unbind. The target is nulled before its fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mNameTextView = null;
    target.mDescriptionTextView = null;
  }
}

/*
 * Fills SettingAdapterItem's icon, title and subtitle fields from a row by id, and clears them on
 * unbind.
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

public class SettingAdapterItem_ViewBinding implements Unbinder {
  private SettingAdapterItem target;

  @UiThread
  public SettingAdapterItem_ViewBinding(SettingAdapterItem target, View source) {
    this.target = target;

    // Every lookup here is optional, so a missing id leaves that field null instead of failing.
    // bind then relies on type 0 rows containing all three views.
    target.ivIcon = Utils.findOptionalViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findOptionalViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAdapterItem target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}

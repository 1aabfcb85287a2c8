/*
 * Looks up the image, icon and title views of a HomeMenuAdapterItem row by id and assigns them to
 * its fields. unbind clears them and may be called only once.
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

public class HomeMenuAdapterItem_ViewBinding implements Unbinder {
  private HomeMenuAdapterItem target;

  @UiThread
  public HomeMenuAdapterItem_ViewBinding(HomeMenuAdapterItem target, View source) {
    this.target = target;

    // Every lookup is required, so the bound view must contain all three ids with matching view
    // types, or construction throws.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconImageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuAdapterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw.
    this.target = null;

    target.iv = null;
    target.mIconImageView = null;
    target.tvTitle = null;
  }
}

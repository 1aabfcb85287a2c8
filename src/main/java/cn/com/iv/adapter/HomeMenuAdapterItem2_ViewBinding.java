/*
 * Binds the single image view of a HomeMenuAdapterItem2 row by id and sets it back to null on
 * unbind.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class HomeMenuAdapterItem2_ViewBinding implements Unbinder {
  private HomeMenuAdapterItem2 target;

  @UiThread
  public HomeMenuAdapterItem2_ViewBinding(HomeMenuAdapterItem2 target, View source) {
    this.target = target;

    // Throws if R.id.iv is absent from source or is not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuAdapterItem2 target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}

/*
 * Assigns the icon, label and title views of a MenuAdapterItem row by id and sets them back to
 * null on unbind.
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

public class MenuAdapterItem_ViewBinding implements Unbinder {
  private MenuAdapterItem target;

  @UiThread
  public MenuAdapterItem_ViewBinding(MenuAdapterItem target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or has another type, and the quoted field name
    // appears in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.labelImageView = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'labelImageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind call throws.
    this.target = null;

    target.icon = null;
    target.labelImageView = null;
    target.title = null;
  }
}

/*
 * Looks up the two views of a CategoryAdapterItem row by id and assigns them to its fields, then
 * sets them back to null on unbind.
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

public class CategoryAdapterItem_ViewBinding implements Unbinder {
  private CategoryAdapterItem target;

  @UiThread
  public CategoryAdapterItem_ViewBinding(CategoryAdapterItem target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from source or names a view of another type, and
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapterItem target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv = null;
  }
}

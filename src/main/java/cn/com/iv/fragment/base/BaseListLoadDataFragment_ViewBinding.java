/*
 * Binds the list fragment's RecyclerView on top of the bindings made by
 * BaseLoadDataFragment_ViewBinding. The parent constructor runs first, and unbind nulls this
 * class's field before handing on to the parent.
 */
package cn.com.iv.fragment.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.iv.R;

public class BaseListLoadDataFragment_ViewBinding extends BaseLoadDataFragment_ViewBinding {
  private BaseListLoadDataFragment target;

  @UiThread
  public BaseListLoadDataFragment_ViewBinding(BaseListLoadDataFragment target, View source) {
    super(target, source);
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListLoadDataFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

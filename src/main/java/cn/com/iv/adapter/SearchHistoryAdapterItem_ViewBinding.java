/*
 * Connects SearchHistoryAdapterItem.tvName to the tv_name view of a row, and clears it on unbind.
 */
package cn.com.iv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class SearchHistoryAdapterItem_ViewBinding implements Unbinder {
  private SearchHistoryAdapterItem target;

  @UiThread
  public SearchHistoryAdapterItem_ViewBinding(SearchHistoryAdapterItem target, View source) {
    this.target = target;

    // This lookup is required: a layout without a TextView at tv_name fails as soon as
    // ButterKnife.bind runs.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapterItem target = this.target;
    // Prevents the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}

/*
 * Binds the state view and the swipe-refresh layout of a BaseLoadDataFragment by id and clears
 * them again on unbind. It is the root of the binding chain that the list binding classes extend.
 */
package cn.com.iv.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;
import cn.com.iv.view.StateView;

public class BaseLoadDataFragment_ViewBinding implements Unbinder {
  private BaseLoadDataFragment target;

  @UiThread
  public BaseLoadDataFragment_ViewBinding(BaseLoadDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated layout has no view with this id or the view
    // has another type, so the layout must contain both views.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mSwipeRefreshLayout = null;
  }
}

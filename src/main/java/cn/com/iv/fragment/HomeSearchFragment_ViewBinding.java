/*
 * Binds HomeSearchFragment's two RecyclerView fields and sends debounced clicks on rl_search to
 * search(). unbind() nulls the fields and removes the listener. The required lookups make
 * construction fail if a view ID is missing or has the wrong type.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class HomeSearchFragment_ViewBinding implements Unbinder {
  private HomeSearchFragment target;

  private View viewSearch;

  @UiThread
  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mHotSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'mHotSearchRecyclerView'", RecyclerView.class);
    target.mCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mCategoryRecyclerView'", RecyclerView.class);
    // rl_search has no field in the fragment. Only its listener is bound, and viewSearch keeps the
    // view so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null marks the binding as used up, so any later unbind() throws.
    this.target = null;

    target.mHotSearchRecyclerView = null;
    target.mCategoryRecyclerView = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}

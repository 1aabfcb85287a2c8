/*
 * Binds SearchActivity's seven view fields by id. It attaches click handlers to the search, delete
 * and back views and keeps those three views so unbind() can detach their listeners. It implements
 * Unbinder directly with no superclass bindings, so unbind() is the whole teardown. The back view
 * is bound for its click only and has no field on the activity.
 */
package cn.com.iv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchView;

  private View deleteView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description names both the field and the method and appears in the error thrown when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'search'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    // Debounced, so a burst of taps runs search() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'deleteTextView' and method 'deleteHistory'");
    target.deleteTextView = Utils.castView(view, R.id.tv_delete, "field 'deleteTextView'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteHistory();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentLayout'", FrameLayout.class);
    target.hotKeyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_key, "field 'hotKeyRecyclerView'", RecyclerView.class);
    // Looked up without a cast, since only its click is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind() fails here because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.deleteTextView = null;
    target.recyclerview = null;
    target.searchLayout = null;
    target.mContentLayout = null;
    target.hotKeyRecyclerView = null;

    // The listeners capture the activity through target, so detaching them drops that reference
    // along with the view.
    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

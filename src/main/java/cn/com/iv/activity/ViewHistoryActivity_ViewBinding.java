/*
 * Binds ViewHistoryActivity's recycler and state views after the superclass binds the toolbar.
 * unbind() clears them before passing on to the superclass, and a second unbind() fails with
 * IllegalStateException.
 */
package cn.com.iv.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.com.iv.R;
import cn.com.iv.view.StateView;

public class ViewHistoryActivity_ViewBinding extends BaseToolBarActivity_ViewBinding {
  private ViewHistoryActivity target;

  @UiThread
  public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", StateView.class);
  }

  @Override
  public void unbind() {
    ViewHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateView = null;

    super.unbind();
  }
}

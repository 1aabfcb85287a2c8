/*
 * Writes the toolbar views into a BaseToolBarActivity and clears them again on unbind; a second
 * unbind throws because the first one nulls target.
 */
package cn.com.iv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;

/**
 * Binds the toolbar (required) and the close image (optional) of layout/toolbar.xml.
 */
public class BaseToolBarActivity_ViewBinding implements Unbinder {
  private BaseToolBarActivity target;

  @UiThread
  public BaseToolBarActivity_ViewBinding(BaseToolBarActivity target, View source) {
    this.target = target;

    // A layout without R.id.toolbar makes this lookup throw.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The optional lookup leaves the field null when the layout lacks iv_close, which is why
    // BaseToolBarActivity null-checks it before adding the close listener.
    target.mCloseImageView = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'mCloseImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolBarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCloseImageView = null;
  }
}

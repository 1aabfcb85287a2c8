/*
 * Binds HomeAdPopupDialogFragment's views. iv_activity is both the image field and a click target
 * for showActivity(), and iv_close sends clicks to close(). Both clicks go through debouncing
 * listeners. unbind() nulls the field, detaches both listeners and rejects a second call.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class HomeAdPopupDialogFragment_ViewBinding implements Unbinder {
  private HomeAdPopupDialogFragment target;

  private View viewActivity;

  private View viewClose;

  @UiThread
  public HomeAdPopupDialogFragment_ViewBinding(final HomeAdPopupDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A single required lookup serves both the field and the click binding. The cast then checks
    // that the view is an ImageView, and the description text names both uses so an error message
    // shows which one failed.
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mActivityImageView' and method 'showActivity'");
    target.mActivityImageView = Utils.castView(view, R.id.iv_activity, "field 'mActivityImageView'", ImageView.class);
    viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    // Kept so unbind() can remove the listener. iv_close has no field in the fragment, so this
    // reference is the only one held.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdPopupDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything else makes a repeated call fail at the check above
    // instead of clearing views twice.
    this.target = null;

    target.mActivityImageView = null;

    viewActivity.setOnClickListener(null);
    viewActivity = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

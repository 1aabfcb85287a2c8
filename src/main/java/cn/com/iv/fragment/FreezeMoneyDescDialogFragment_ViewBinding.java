/*
 * Connects FreezeMoneyDescDialogFragment to its inflated views. The constructor looks up the
 * required content text view and sends taps on tv_know to target.know() through a debouncing click
 * listener. unbind() undoes both steps. It nulls target first, so a second unbind() call throws
 * IllegalStateException.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

public class FreezeMoneyDescDialogFragment_ViewBinding implements Unbinder {
  private FreezeMoneyDescDialogFragment target;

  /**
   * Holds the view that received the click listener, so unbind() can detach the listener from that
   * same view.
   */
  private View viewKnow;

  @UiThread
  public FreezeMoneyDescDialogFragment_ViewBinding(final FreezeMoneyDescDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'know'");
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.know();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeMoneyDescDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTextView = null;

    viewKnow.setOnClickListener(null);
    viewKnow = null;
  }
}

/*
 * Connects GuideActivity's pager, page indicator and start text from the root view. Clicks on both
 * the start and skip views go to enterHome through debounced listeners. It has no parent binding.
 * Unbind clears the three fields and both listeners, and throws if it is called a second time.
 */
package cn.com.iv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.iv.R;

import com.rd.PageIndicatorView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity mTarget;

  /**
   * Kept separately from mStartTextView so the listener can be removed after that field is nulled.
   */
  private View mStartView;

  private View mSkipView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.mTarget = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    View view;
    // The start view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mStartTextView' and method 'enterHome'");
    target.mStartTextView = Utils.castView(view, R.id.tv_start, "field 'mStartTextView'", TextView.class);
    mStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterHome();
      }
    });
    // Skip has no activity field; it is held only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'enterHome'");
    mSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.mTarget;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;
    target.mViewPager = null;
    target.pageIndicatorView = null;
    target.mStartTextView = null;

    mStartView.setOnClickListener(null);
    mStartView = null;
    mSkipView.setOnClickListener(null);
    mSkipView = null;
  }
}

/*
 * Binds NineFragment's ViewPager and SegmentTabLayout fields to the source view and nulls them in
 * unbind(). No click listeners are attached.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;
import cn.com.iv.view.SegmentTabLayout;

public class NineFragment_ViewBinding implements Unbinder {
  private NineFragment target;

  @UiThread
  public NineFragment_ViewBinding(NineFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NineFragment target = this.target;
    // After the first unbind(), target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

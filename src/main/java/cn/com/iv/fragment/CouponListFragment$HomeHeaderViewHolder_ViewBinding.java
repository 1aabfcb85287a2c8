/*
 * Fills the eight home header view fields of a CouponListFragment.HomeHeaderViewHolder from the
 * inflated home header layout, and nulls them again on unbind. The constructor runs when the
 * holder calls ButterKnife.bind. Each lookup is required, so a missing id or a view of the wrong
 * type fails at bind time, with the quoted field name in the error.
 */
package cn.com.iv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.iv.R;
import cn.com.iv.view.StepPagerStrip;

import com.tmall.ultraviewpager.UltraViewPager;

public class CouponListFragment$HomeHeaderViewHolder_ViewBinding implements Unbinder {
  private CouponListFragment.HomeHeaderViewHolder target;

  @UiThread
  public CouponListFragment$HomeHeaderViewHolder_ViewBinding(
      CouponListFragment.HomeHeaderViewHolder target, View source) {
    this.target = target;

    // The lookups are independent of each other, and each one searches the source view by id, so
    // their order here has no effect.
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'ultraViewPager'", UltraViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerview3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerview4, "field 'recyclerView4'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", StepPagerStrip.class);
    target.noviceRedImageView = Utils.findRequiredViewAsType(source, R.id.iv_novice_red, "field 'noviceRedImageView'", ImageView.class);
    target.miaoShaTextView = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'miaoShaTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListFragment.HomeHeaderViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of silently clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are dropped, the holder no longer keeps the header views alive through
    // this binding.
    target.ultraViewPager = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.indicator = null;
    target.noviceRedImageView = null;
    target.miaoShaTextView = null;
  }
}

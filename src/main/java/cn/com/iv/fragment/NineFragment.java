/*
 * Shows a ViewPager of pages from NineTabAdapter, driven by a SegmentTabLayout. Two listeners keep
 * the tabs and pages in step: swiping selects the matching tab, and selecting a tab moves the
 * pager. getChildFragmentManager holds the page fragments, so they are nested inside this
 * fragment.
 */
package cn.com.iv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.adapter.NineTabAdapter;
import cn.com.iv.fragment.base.BaseFragment;
import cn.com.iv.view.SegmentTabLayout;

public class NineFragment extends BaseFragment {

  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  @BindView(R.id.tablayout)
  SegmentTabLayout mTabLayout;


  @Override public int getLayoutId() {
    return R.layout.fragment_nine;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    NineTabAdapter adapter = new NineTabAdapter(getChildFragmentManager());
    mViewPager.setAdapter(adapter);
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        super.onPageSelected(position);
        mTabLayout.setCurrentTab(position);
      }
    });
    // The tab labels come from NineTabAdapter.titles. They are assumed to be in the same order as
    // the adapter's pages, so tab index and page index match.
    mTabLayout.setTabData(NineTabAdapter.titles);
    mTabLayout.setOnTabSelectListener(new SegmentTabLayout.OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
      }

      // Tapping the tab that is already selected does nothing.
      @Override public void onTabReselect(int position) {

      }
    });

  }
}

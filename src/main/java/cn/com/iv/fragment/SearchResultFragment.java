/*
 * Shows search results for a keyword in two pages. A RadioGroup switches the pages, because
 * swiping is turned off. onCreate reads the keyword from the arguments. onViewCreated attaches a
 * pager adapter whose pages are SearchProductFragment instances for that keyword. rb_1 selects
 * page 0 and rb_2 selects page 1, each without animation.
 */
package cn.com.iv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.iv.R;
import cn.com.iv.fragment.base.BaseFragment;
import cn.com.iv.view.CustomViewPager;

public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.rg)
    RadioGroup rg;

    String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("keyword");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this fragment's fields to the view that the base class returns, before
        // onViewCreated uses viewpager and rg.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With paging off, the radio buttons are the only way to change pages.
        viewpager.setPagingEnabled(false);
        final SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId){
                case R.id.rb_1:
                    viewpager.setCurrentItem(0, false);
                    break;
                case R.id.rb_2:
                    viewpager.setCurrentItem(1, false);
                    break;

            }
        });

    }

    /**
     * Always two pages. getItem passes the keyword and the position as a string, "0" or "1", so
     * each page knows which result type it shows. keyword is set in onCreate before this adapter
     * is built in onViewCreated.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return SearchProductFragment.newInstance(keyword, position + "");
        }
    }
}

/*
 * Shows a tab strip over a pager whose pages come from a categories list shared with the adapter.
 * The fetch and the database write run on an io thread. The results are appended to that list on
 * the main thread, and the adapter is then notified. If both the request and the fallback read
 * fail, a toast shows the error.
 */
package cn.com.iv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.adapter.CategoryPagerAdapter;
import cn.com.iv.db.AppDatabase;
import cn.com.iv.fragment.base.BaseFragment;
import cn.com.iv.model.Category;
import cn.com.iv.network.ApiClient;
import cn.com.iv.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: category tabs over one product page per category. "首页" (id "0") comes first; the
 * backend's categories follow, stored in the database and read back from it when the request
 * fails.
 */
public class CouponFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<Category> categories;
    private CategoryPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categories = new ArrayList<>();
        // Added before the adapter is built, so the pager has this one page even while the request
        // is pending or if both sources fail.
        categories.add(new Category("0", "首页", 0, null));
        adapter = new CategoryPagerAdapter(getChildFragmentManager(), categories);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        loadCategories();
    }

    private void loadCategories() {
        addDisposable(ApiClient.getApi().getCategories()
                .map(list -> {
                    // The write runs inside map, on the io thread chosen by subscribeOn, before
                    // the list reaches the screen.
                    AppDatabase.getInstance(getActivity()).categoryDao().insertCategories(list);
                    return list;
                })
                .onErrorResumeNext(throwable -> {
                    // Only the first emission of the stored categories is taken. If none arrives,
                    // nothing is appended.
                    return AppDatabase.getInstance(getActivity()).categoryDao().loadCategories().firstElement().toObservable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Appends to the list the adapter already holds, so calling loadCategories
                    // again would add the categories a second time after the first ones.
                    categories.addAll(list);
                    adapter.notifyDataSetChanged();
                }, throwable -> ToastUtils.show(getActivity(), throwable.getMessage())));
    }

    public void selectPage(int position) {
        mViewPager.setCurrentItem(position);
    }
}

/*
 * Shows one CouponListFragment per Category, built from the category's id and titled with its
 * name. Pages leaving the pager are hidden in a separate transaction rather than removed, and
 * instantiateItem shows the fragment again after the superclass has found or recreated it, so the
 * two overrides must stay paired. Both transactions use commitAllowingStateLoss, so they still
 * commit after the host's state has been saved, but such a change is not kept in that saved state.
 */
package cn.com.iv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.com.iv.fragment.CouponListFragment;
import cn.com.iv.model.Category;

import java.util.List;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter
{
    private FragmentManager fragmentManager;
    private List<Category> categories;

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Hides the page's fragment instead of removing it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        Fragment fragment = (Fragment) object;
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public CategoryPagerAdapter(FragmentManager fm, List<Category> categories)
    {
        super(fm);
        fragmentManager = fm;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position)
    {
        Category category = categories.get(position);
        return CouponListFragment.newInstance(category.getId());
    }

    @Override
    public int getCount()
    {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return categories.get(position).getName();
    }
}

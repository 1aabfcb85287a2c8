/*
 * Provides two pages, counted from titles; each page is a NineListFragment built from the
 * categoryIds entry at the same index, so both arrays must keep the same length.
 */
package cn.com.iv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.iv.fragment.NineListFragment;

public class NineTabAdapter extends FragmentPagerAdapter
{
    public static final String[] titles={"9.9包邮","19.9包邮"};
    public static final String [] categoryIds = {"48","49"};
    public NineTabAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return NineListFragment.newInstance(categoryIds[position], null);
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}

/*
 * Provides two tabs whose count and titles come from the titles array; each page is a new
 * MessageListFragment built from its tab position, so only 0 and 1 are ever passed.
 */
package cn.com.iv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.com.iv.fragment.MessageListFragment;

public class MessageTabAdapter extends FragmentPagerAdapter
{
    private String[] titles = {"消息","公告"};

    public MessageTabAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        return MessageListFragment.newInstance(position);
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }
}

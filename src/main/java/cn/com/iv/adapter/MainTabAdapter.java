/*
 * Builds the main tabs as three parallel lists of titles, icons and fragments, all read by tab
 * position. The constructor replaces the field initializers' lists with new ones holding three
 * tabs. When showSearchTab is true, it inserts the search tab at index 1 in every list, so the
 * lists stay aligned. getTabView builds a custom tab view from the same index, and setPrimaryItem
 * records the fragment now shown for getCurrentFragment.
 */
package cn.com.iv.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.iv.R;
import cn.com.iv.fragment.CouponFragment;
import cn.com.iv.fragment.HomeSearchFragment;
import cn.com.iv.fragment.NineFragment;
import cn.com.iv.fragment.UserCenterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter
{
    public List<String> titles=Arrays.asList("首页","找券","9.9包邮","我的");
    public List<Integer> icons=Arrays.asList(R.drawable.tab_coupon_selector,R.drawable.tab_search_selector,R.drawable.tab_nine_selector,R.drawable.tab_usercenter_selector);
    public List<Fragment> fragments=Arrays.asList(new CouponFragment(),new HomeSearchFragment(),new NineFragment(),new UserCenterFragment());
    private Context context;
    private boolean showSearchTab;
    private Fragment currentFragment;
    public MainTabAdapter(FragmentManager fm,Context context,boolean showSearchTab)
    {
        super(fm);
        this.showSearchTab = showSearchTab;
        titles=new ArrayList<>();
        icons=new ArrayList<>();
        fragments=new ArrayList<>();
        titles.add("首页");
        titles.add("9.9包邮");
        titles.add("我的");
        icons.add(R.drawable.tab_coupon_selector);
        icons.add(R.drawable.tab_nine_selector);
        icons.add(R.drawable.tab_usercenter_selector);
        fragments.add(new CouponFragment());
        fragments.add(new NineFragment());
        fragments.add(new UserCenterFragment());
        // With the flag on, CouponFragment, HomeSearchFragment, NineFragment and
        // UserCenterFragment sit at positions 0 to 3; with it off, NineFragment is at 1 and
        // UserCenterFragment at 2.
        if(this.showSearchTab){
            titles.add(1,"找券");
            icons.add(1,R.drawable.tab_search_selector);
            fragments.add(1,new HomeSearchFragment());
        }
        this.context=context;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
    public View getTabView(int position){
        // The view is inflated with no parent; its title and icon come from the same position in
        // the parallel lists.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(titles.get(position));
        ImageView tabIcon = view.findViewById(R.id.icon);
        tabIcon.setImageResource(icons.get(position));
        return view;
    }
    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The fragment is stored before super is called; getCurrentFragment returns null until the
        // pager first sets a primary item.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}

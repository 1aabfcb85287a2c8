/*
 * Shows messages as a tabbed pager whose pages and tab titles come from MessageTabAdapter; the
 * toolbar gets a title and an up button.
 */
package cn.com.iv.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.adapter.MessageTabAdapter;

public class MessageActivity extends BaseToolBarActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;

    @Override
    public int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MessageTabAdapter adapter = new MessageTabAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(adapter);
        // setupWithViewPager links both ways, so swiping moves the tab and tapping a tab moves the
        // pager.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void setupToolBar() {
        setTitle("消息");
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
